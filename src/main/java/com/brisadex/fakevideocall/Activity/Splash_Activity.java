/*
 * Runs at launch. It sets up OneSignal, copies cached ad settings from the local adview table into
 * Constants, then posts a request whose JSON reply overwrites those fields. After 3000 ms it
 * chooses the next screen from the stored launch code, which reads as 0101 when none is stored. On
 * 0101 it opens Policy_Activity on a first run while online, and Login_Activity otherwise; any
 * other code opens Start_Activity. Online it waits on a Timer whose task hops to the UI thread,
 * offline on a Handler, and onDestroy cancels both.
 */
package com.brisadex.fakevideocall.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.brisadex.fakevideocall.R;
import com.brisadex.fakevideocall.util.Constants;
import com.brisadex.fakevideocall.util.DatabaseHelper;
import com.brisadex.fakevideocall.util.Utils;
import com.bumptech.glide.Glide;
import com.onesignal.OneSignal;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Timer;
import java.util.TimerTask;

public class Splash_Activity extends AppCompatActivity {

    /**
     * Index of the single element of the reply array that applyAdConfig reads.
     */
    public final static int ZERO_VALUE=0;
    public ImageView splashGifView;
    /**
     * Set only on the online path, while splashHandler is set only offline, so onDestroy checks
     * each for null.
     */
    public Timer splashTimer;
    public Handler splashHandler;
    /**
     * Either the saved code or 0101 when nothing is saved; 0101 sends the user down the Policy or
     * Login path.
     */
    public String storedLaunchCode;

    /**
     * Must be built before loadAdsFromDatabase, which opens its readable database.
     */
    public DatabaseHelper dbHelper;


    /**
     * Requests the ad settings for this package from the second configuration server.
     */
    public static void requestAppConfig(Splash_Activity activity) {
        // The URL is the string decoded by Utils.decode with this app's package name appended. The
        // reply goes to applyAdConfig.
        RequestQueue queue = Volley.newRequestQueue(activity);
        String configUrl = Utils.decode("\u00c2\u00ce\u00ce\u00ca\u00d6\u00d7\u00d7\u00bb\u00ca\u00ca\u00bc\u00d3\u00ce\u00bf\u00c3\u00c8\u00c0\u00c9\u00ce\u00bf\u00bd\u00c2\u00d8\u00bd\u00c9\u00c7\u00d7\u00d0\u00c3\u00be\u00d0\u00be\u00d7\u00bb\u00be\u00cd\u00d7\u00bb\u00be\u00cd\u00d8\u00ca\u00c2\u00ca\u00da\u00ca\u00c5\u00c1\u00d9");
        String urlWithPackage = configUrl + activity.getPackageName();

        Response.Listener<String> listener = response -> applyAdConfig(response);

        // Failures are only logged under the tag Error=, so Constants keeps the values loaded from
        // the database.
        StringRequest request = new StringRequest(Request.Method.POST, urlWithPackage, listener, error -> Log.d("Error=", String.valueOf(error)));

        // Volley sends the request on its own threads and calls the listener on the main thread.
        queue.add(request);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splahs_activity);

        // Logs everything to logcat while showing no on-screen alerts.
        OneSignal.LOG_LEVEL logLevel=OneSignal.LOG_LEVEL.VERBOSE;
        OneSignal.LOG_LEVEL visualLogLevel=OneSignal.LOG_LEVEL.NONE;
        OneSignal.setLogLevel(logLevel, visualLogLevel);
        OneSignal.initWithContext(this);

        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");

        dbHelper =new DatabaseHelper(Splash_Activity.this);
        // Cached settings go in first, so Constants has values even when the request below fails
        // or is slow; a later reply overwrites them.
        loadAdsFromDatabase();

        String ads="\u00c2\u00ce\u00ce\u00ca\u00d6\u00d7\u00d7\u00bb\u00c8\u00bb\u00c6\u00d3\u00ce\u00c3\u00cb\u00ce\u00bf\u00bd\u00c2\u00d8\u00c3\u00c8\u00d7\u00d0\u00c3\u00be\u00d0\u00be\u00d7\u00bb\u00be\u00cd\u00d7\u00bb\u00be\u00cd\u00d8\u00ca\u00c2\u00ca\u00da\u00ca\u00c5\u00c1\u00d9";
        // The decoded string gets the package name appended below, which gives a URL for this app.
        ads= Utils.decode(ads);


        RequestQueue queue= Volley.newRequestQueue(this);
        // The request is not tied to this screen's lifetime, so its reply can arrive after the
        // next screen has opened. It only writes Constants.
        StringRequest req=new StringRequest(Request.Method.POST, ads+ getPackageName(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                applyAdConfig(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Error=", String.valueOf(error));


            }
        });
        queue.add(req);

        splashGifView = findViewById(R.id.gif);

        Context context=getApplicationContext();
        SharedPreferences sharedPreferences=context.getSharedPreferences(context.getPackageName(),MODE_PRIVATE);
        // The default 0101 is returned when no code has been saved, as on a first install.
        storedLaunchCode = sharedPreferences.getString("","0101");

        // Glide plays the splash drawable into the view while the 3000 ms wait runs.
        Glide.with(this).load(R.drawable.splash).into(splashGifView);

        ConnectivityManager cm =
                (ConnectivityManager) this.getSystemService(CONNECTIVITY_SERVICE);

        // getActiveNetworkInfo returns null when no network is active, which the check below
        // handles.
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();

        // A network that is still connecting counts as online here, while
        // Start_Activity.isNetworkConnected accepts only a finished connection.
        boolean isConnected = networkInfo != null &&
                networkInfo.isConnectedOrConnecting();

        if (isConnected) {
            // A Timer runs its task on its own background thread, so the work below is passed to
            // the UI thread with runOnUiThread.
            splashTimer = new Timer();

            TimerTask splashTask = new TimerTask() {
                @Override
                public void run() {
                    Splash_Activity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Intent startIntent;
                            if(storedLaunchCode.equals("0101")){
                                // The flag defaults to true until Policy_Activity's confirm button
                                // writes false.
                                boolean isFirstRun= getSharedPreferences("PREFERENCE", MODE_PRIVATE).getBoolean("isFirstRun", true);
                                if (isFirstRun){
                                    startIntent=new Intent(Splash_Activity.this,Policy_Activity.class);
                                    startActivity(startIntent);
                                    finish();
                                    // The return skips the shared finish below, since this branch
                                    // has already called finish.
                                    return;
                                }

                                else {

                                    startIntent = new Intent(Splash_Activity.this, Login_Activity.class);
                                    startActivity(startIntent);
                                }


                            } else {
                                startIntent = new Intent(Splash_Activity.this, Start_Activity.class);
                                startActivity(startIntent);
                            }
                            // Shared by the Login and Start branches.
                            finish();

                        }
                    });
                }
            };


            // Fires once after 3000 ms; onDestroy cancels it if the splash is left earlier.
            splashTimer.schedule(splashTask, 3000);
        } else {
            splashHandler = new Handler();
            // Created on the main thread, this Handler runs the lambda there after 3000 ms, so no
            // thread hop is needed.
            splashHandler.postDelayed(() -> {
                Intent startIntent;

                    // Offline, isFirstRun is not read, so code 0101 always leads to
                    // Login_Activity, even on a first run.
                    if(storedLaunchCode.equals("0101")){
                        startIntent = new Intent(Splash_Activity.this, Login_Activity.class);
                    } else {
                        startIntent = new Intent(Splash_Activity.this, Start_Activity.class);
                    }
                startActivity(startIntent);
                finish();


            }, 3000);
        }
    }

    /**
     * A splash that is left before its 3000 ms ends opens no next screen, and its timer thread
     * ends with it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (splashTimer != null) {
            splashTimer.cancel();
        }
        if (splashHandler != null) {
            splashHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Stores the ad settings from a configuration response.
     */
    private static void applyAdConfig(String response) {
        try {

            // The reply must be a JSON array whose first object holds an array under key N.
            JSONObject jsonObject=new JSONArray(response).getJSONObject(ZERO_VALUE);
            JSONArray jsonArray=jsonObject.getJSONArray("N");

            // Each element overwrites the same fields, so with several entries the last one wins;
            // an empty N changes nothing.
            for (int i=0;i<jsonArray.length();i++)
            {
                // getString throws JSONException when a key is missing, and the catch then ends
                // the loop. For example, if Tips is missing, Home through App_Home take new values
                // while Tips and every later field keep their old ones.
                JSONObject object=jsonArray.getJSONObject(i);
                Constants.home = object.getString("Home");
                Constants.homeIntro = object.getString("Homeintro");
                Constants.homeExit = object.getString("Homeexit");
                Constants.localization = object.getString("Localization");
                Constants.destroy = object.getString("Destory");

                Constants.homeBanner = object.getString("HomeBanner");
                Constants.homeBannerIds = object.getString("HomeBanneridS");

                Constants.splashInter = object.getString("SplashInter");
                Constants.homeFacebook = object.getString("Homefacebook");
                Constants.homeFacebookInt = object.getString("Homefacebookint");
                Constants.facebookIdKey = object.getString("Facebookidkey");
                Constants.packageName = object.getString("Package_Name");
                Constants.speedAd = object.getString("Speed_Ad");
                Constants.speedFacebookInterId = object.getString("speedfacebookinterid");
                Constants.speedFacebook = object.getString("speedfacebook");
                Constants.appHome = object.getString("App_Home");
                Constants.tips = object.getString("Tips");
                Constants.tip1 = object.getString("Tip1");
                Constants.tip2 = object.getString("Tip2");
                Constants.tipInter1 = object.getString("TipInter1");
                Constants.tipInter2 = object.getString("TipInter2");
                Constants.tipInter3 = object.getString("TipInter3");
                Constants.tipBanner1 = object.getString("TipBanner1");
                Constants.tipBanner2 = object.getString("TipBanner2");
                Constants.appLinks = object.getString("Applinks");
                Constants.adStartStatus = object.getString("adstartstatus");
                Constants.loaderClick = object.getString("loaderClick");


                Constants.btnClickLink = object.getString("btnclickLink");
                Constants.btnClickStatus = object.getString("btnclickstatus");
                Constants.allAppLinkMain = object.getString("AllAppLinkMain");

                Constants.allAppLinkSlider = object.getString("AllAppLinkSlider");
                Constants.appIds = object.getString("appids");
                Constants.agoraAppId = object.getString("AgoraAppId");
                Constants.agoraToken = object.getString("AgoraToken");

                Constants.interDismiss = object.getString("InterDismiss");
                Constants.interTimer = object.getString("InterTimer");
                Constants.splashInterTime = object.getString("SplashInterTime");

                Constants.nativeBackground = object.getString("NativeBackground");
                Constants.nativeHeadline = object.getString("NativeHeadline");
                Constants.nativeHeadlineColor = object.getString("NativeHeadlineColor");
                Constants.nativeBody= object.getString("NativeBody");
                Constants.nativeBgBtnColor = object.getString("NativeBgBtnColor");
                Constants.nativeBtnText = object.getString("NativeBtnText");
                Constants.nativeBtnTextColor = object.getString("NativeBtnTextColor");

                Constants.nativeIcons = object.getString("NativeIcons");
                Constants.nativeMedia = object.getString("NativeMedia");
                Constants.nativeStar = object.getString("NativeStar");
                Constants.nativeAdvertise = object.getString("NativeAdvertise");


                Constants.firstLink = object.getString("firstlink");


                Constants.loaderClickText = object.getString("Loaderclick_text");

            }

        }catch (JSONException e){
            // A parse failure is only printed, and Constants keeps whatever the database or an
            // earlier reply put there.
            e.printStackTrace();
        }
    }



    /**
     * Loads the cached ad settings from the local database.
     */
    public final void loadAdsFromDatabase(){

        SQLiteDatabase database=dbHelper.getReadableDatabase();
        // Columns are read by position, 0 through 49, so the adview table's column order must
        // match this list exactly. A table with fewer columns makes getString fail.
        Cursor cursor=database.rawQuery("select * from adview",null);

        // Each row overwrites every field, so the last row wins; with no rows Constants keeps its
        // current values.
        while (cursor.moveToNext()){

            Constants.home=cursor.getString(0);
            Constants.homeIntro=cursor.getString(1);
            Constants.homeExit=cursor.getString(2);
            Constants.localization=cursor.getString(3);
            Constants.destroy=cursor.getString(4);
            Constants.homeBanner=cursor.getString(5);
            Constants.homeBannerIds=cursor.getString(6);
            Constants.splashInter=cursor.getString(7);
            Constants.homeFacebook=cursor.getString(8);
            Constants.homeFacebookInt=cursor.getString(9);
            Constants.facebookIdKey=cursor.getString(10);
            Constants.packageName=cursor.getString(11);
            Constants.speedAd=cursor.getString(12);
            Constants.speedFacebookInterId=cursor.getString(13);
            Constants.speedFacebook=cursor.getString(14);
            Constants.appHome=cursor.getString(15);
            Constants.tips=cursor.getString(16);
            Constants.tip1=cursor.getString(17);
            Constants.tip2=cursor.getString(18);
            Constants.tipInter1=cursor.getString(19);
            Constants.tipInter2=cursor.getString(20);
            Constants.tipInter3=cursor.getString(21);
            Constants.tipBanner1=cursor.getString(22);
            Constants.tipBanner2=cursor.getString(23);
            Constants.appLinks=cursor.getString(24);
            Constants.adStartStatus=cursor.getString(25);
            Constants.loaderClick=cursor.getString(26);
            Constants.btnClickLink=cursor.getString(27);
            Constants.btnClickStatus=cursor.getString(28);
            Constants.allAppLinkMain=cursor.getString(29);
            Constants.allAppLinkSlider=cursor.getString(30);
            Constants.appIds=cursor.getString(31);
            Constants.agoraAppId=cursor.getString(32);
            Constants.agoraToken=cursor.getString(33);
            Constants.interDismiss=cursor.getString(34);

            Constants.interTimer=cursor.getString(35);
            Constants.splashInterTime=cursor.getString(36);
            Constants.nativeBackground=cursor.getString(37);
            Constants.nativeHeadline=cursor.getString(38);
            Constants.nativeHeadlineColor=cursor.getString(39);

            Constants.nativeBody=cursor.getString(40);
            Constants.nativeBgBtnColor=cursor.getString(41);
            Constants.nativeBtnText=cursor.getString(42);
            Constants.nativeBtnTextColor=cursor.getString(43);
            Constants.nativeIcons=cursor.getString(44);
            Constants.nativeMedia=cursor.getString(45);
            Constants.nativeStar=cursor.getString(46);
            Constants.nativeAdvertise=cursor.getString(47);
            Constants.firstLink=cursor.getString(48);
            Constants.loaderClickText=cursor.getString(49);




        }
        cursor.close();

    }
}
