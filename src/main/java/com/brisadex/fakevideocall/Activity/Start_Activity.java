/*
 * Serves as the main screen. It loads a banner, handles camera permission, and on Start shows a
 * loading HUD for 1000 ms before handing Call_Now_Activity to AdHelper. Online it fetches a JSON
 * list from Constants.firstLink into Constants.linkItems and Constants.links, which
 * Second_Activity steps through. Offline it shows a dialog that cannot be dismissed; its button
 * restarts Splash_Activity once a network is back. A camera refusal after which the system no
 * longer offers its prompt sets ALLOWED in camera_pref, and later launches then point the user to
 * the app settings.
 */
package com.brisadex.fakevideocall.Activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.brisadex.fakevideocall.R;
import com.brisadex.fakevideocall.util.AdHelper;
import com.brisadex.fakevideocall.util.AdMobManager;
import com.brisadex.fakevideocall.util.Constants;
import com.brisadex.fakevideocall.util.LinkItem;
import com.kaopiz.kprogresshud.KProgressHUD;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Start_Activity extends AppCompatActivity {

    public final static int DEFAULT_INT=0;
    public Button startButton;
    public AdHelper adHelper;
    /**
     * Holds the HUD from the last Start tap so the delayed task can dismiss it.
     */
    public KProgressHUD loadingDialog;


    @Override
    public void onBackPressed() {

        // Closes this screen and all below it in the task, then calls ExitHandler.onExit.
        finishAffinity();
        ExitHandler.onExit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_screen);
        adHelper =new AdHelper(Start_Activity.this);

        AdMobManager adMobManager =new AdMobManager(this,findViewById(R.id.adMobView11));
        adMobManager.loadAd();

        // Nothing about the camera is shown once the permission is granted.
        if(ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED)
        {
            // onRequestPermissionsResult sets ALLOWED to true after a denial that gives no
            // rationale, meaning the system prompt will not appear again; from then on only the
            // settings screen can grant the permission.
            boolean camera_perm= getSharedPreferences( "camera_pref",MODE_PRIVATE).getBoolean("ALLOWED", false);

            if(camera_perm)
            {
                AlertDialog alertDialog = new AlertDialog.Builder(this).create();
                alertDialog.setTitle("Alert");
                alertDialog.setMessage("App needs to access the Camera.");

                // Refusing here finishes this screen.
                alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE,"DONT ALLOW",(dialog, which) -> finish());
                // Opens this package's system details page, where the user can grant the camera;
                // this screen stays open.
                alertDialog.setButton(DialogInterface.BUTTON_POSITIVE,"SETTINGS",(dialog, which) -> {

                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);

                });


                alertDialog.show();

            }
            else
            {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    // This is true after an earlier denial without a request not to ask again, so
                    // the app explains its need before asking.
                    if (ActivityCompat.
                            shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {

                        showCameraPermissionDialog();
                    } else {
                        // Show permission request popup for the first time
                        ActivityCompat.requestPermissions(this,
                                new String[]{Manifest.permission.CAMERA},
                                100);
                    }
                }
            }
        }

        startButton=findViewById(R.id.start);
        startButton.setOnClickListener((v)->{

            KProgressHUD hud = new KProgressHUD(this);
            hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
            hud.setLabel("Loading Ad.. ");
            // Not cancellable, so the user cannot dismiss the HUD before the delayed task does.
            hud.setCancellable(false);
            hud.setAnimationSpeed(2);
            hud.setDimAmount(0.5f);
            hud.show();
           loadingDialog =hud;
            // After 1000 ms the HUD is dismissed, which it does only while this screen is not
            // finishing. Then Call_Now_Activity is started through adHelper and this screen
            // finishes.
            new Handler().postDelayed(() -> {
                loadingDialog.dismiss();
                Intent intent = new Intent(Start_Activity.this,Call_Now_Activity.class);
                adHelper.startWithAd(intent);
                finish();


            }, 1000);
        });

        // This check only accepts a finished connection.
        if (isNetworkConnected()) {

            RequestQueue queue= Volley.newRequestQueue(this);
            // Constants.firstLink comes from the adview table or from the config reply, whichever
            // last wrote it before this request was made.
            StringRequest req=new StringRequest(Request.Method.GET, Constants.firstLink, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // A reply replaces the links that an earlier one loaded.
                    Constants.linkItems.clear();
                    Constants.links.clear();
                    try{
                        JSONObject jsonObject=new JSONObject(response);
                        // The reply must be an object with a message array whose elements each
                        // carry id and link.
                        JSONArray jsonArray=jsonObject.getJSONArray("message");
                        for (int i=0;i<jsonArray.length();i++){

                            JSONObject linkobject=jsonArray.getJSONObject(i);

                            LinkItem link=new LinkItem();

                            // The id value is dropped. A missing id still throws, which ends the
                            // first loop and skips the copy loop. For example, if element 3 lacks
                            // an id, linkItems keeps elements 0 to 2 while links stays empty.
                            linkobject.getString("id");
                            link.link= linkobject.getString("link");
                            Constants.linkItems.add(link);
                        }

                        // Copies the links in order into Constants.links, the list Second_Activity
                        // indexes.
                        for (int i=0;i<Constants.linkItems.size();i++){

                            Constants.links.add(Constants.linkItems.get(i).link);
                        }

                    }catch (JSONException e){
                        // After a parse failure, links keeps only what was copied before the
                        // exception, which is nothing when the failure hit the first loop.
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On a network error nothing is cleared, so links from an earlier reply stay
                    // in use.
                    Log.d("Error=", String.valueOf(error));
                }
            });
            queue.add(req);
        }

        else {

            Dialog dialog = new Dialog(this);
            // The transparent window background lets the inflated layout's own shape show.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            LayoutInflater l = getLayoutInflater();
            View dv = l.inflate(R.layout.nointernet_dialouge, null);
            Rect displayRectangle = new Rect();
            Window window = getWindow();
            window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
            // 90% of the visible window width
            dv.setMinimumWidth((int) (displayRectangle.width() * 0.9f));
            dialog.setContentView(dv);
            dialog.setCanceledOnTouchOutside(false);
            // The dialog ignores Back and outside touches, so the exit button is its only way out.
            dialog.setCancelable(false);
            Button exitBTN = dv.findViewById(R.id.exit);



            exitBTN.setOnClickListener(v -> {
               // Checks the network again at tap time, and only a live connection restarts the
               // splash flow.
               if (isNetworkConnected()) {

                   Intent i = new Intent(Start_Activity.this, Splash_Activity.class);
                   startActivity(i);
                    finish();
                   dialog.dismiss();
               } else {

                   Toast.makeText(this, "Turn On Internet!!", Toast.LENGTH_SHORT).show();
               }

            });
            dialog.show();

        }




    }

    /**
     * Code 100 matches both requestPermissions calls.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Requests from this screen ask only for CAMERA with code 100, so this loop normally sees
        // one entry.
        if (requestCode == 100) {
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];

                // Only denials are handled; a grant leaves ALLOWED as it was.
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    boolean show_rationsls = ActivityCompat
                            .shouldShowRequestPermissionRationale(this, permission);
                    if (show_rationsls)
                    {
                        // The user denied but can still be asked, so the explanation dialog is
                        // shown again.
                        showCameraPermissionDialog();
                    }
                    else if (!show_rationsls)
                    {
                        SharedPreferences.Editor editors =getSharedPreferences( "camera_pref",MODE_PRIVATE).edit();
                        editors.putBoolean("ALLOWED",true);
                        // commit writes synchronously, so the flag is on disk before the next
                        // launch reads it.
                        editors.commit();
                    }


                }

            }

        }

    }

    /**
     * Explains why the camera is needed. DONT ALLOW finishes this screen, while ALLOW asks the
     * system again with code 100, and the answer returns to onRequestPermissionsResult.
     */
    public final void showCameraPermissionDialog() {

        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle("Alert");
        alertDialog.setMessage("App needs to access the Camera.");
        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE,"DONT ALLOW",(dialog, which) -> {
            dialog.dismiss();
            finish();
        });

        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE,"ALLOW",(dialog, which) -> {
            dialog.dismiss();
            ActivityCompat.requestPermissions(Start_Activity.this,
                    new String[]{Manifest.permission.CAMERA},
                    100);

        });

        alertDialog.show();

    }
    /**
     * Returns whether an active network connection exists.
     */
    public final boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // Null means no active network, and isConnected rejects a network that is still
        // connecting.
        return networkInfo != null && networkInfo.isConnected();
    }
}
