/*
 * Lets the user pick one of two images. Both taps save launch code 07 through
 * Utils.saveLaunchCode, open Start_Activity and finish this screen. Splash_Activity later reads a
 * stored launch code and compares it with 0101 to choose its next screen. Back closes the whole
 * task.
 */
package com.brisadex.fakevideocall.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.brisadex.fakevideocall.R;
import com.brisadex.fakevideocall.util.AdMobManager;
import com.brisadex.fakevideocall.util.Utils;

public class Login_Activity extends AppCompatActivity {

    public ImageView maleImage, femaleImage;

    @Override
    public void onBackPressed() {
    // finishAffinity closes this activity and every one below it in the task, so Back leaves the
    // app's screens instead of returning to an earlier one.
    finishAffinity();   
    ExitHandler.onExit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);

            AdMobManager adMobManager=new AdMobManager(this,findViewById(R.id.adMobView11));
            adMobManager.loadAd();

        maleImage=findViewById(R.id.male);
        femaleImage=findViewById(R.id.female);

        maleImage.setOnClickListener((v) -> {
            // The female branch passes the same code and target, so afterwards nothing records
            // which image was tapped.
            Utils.saveLaunchCode(getApplicationContext(),"07");
            Intent i = new Intent(Login_Activity.this, Start_Activity.class);
            startActivity(i);
            finish();

        });

        femaleImage.setOnClickListener((v) -> {
            Utils.saveLaunchCode(getApplicationContext(),"07");
            Intent i = new Intent(Login_Activity.this, Start_Activity.class);
            startActivity(i);
            finish();
        });


    }
}
