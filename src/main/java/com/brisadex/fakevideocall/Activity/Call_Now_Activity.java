/*
 * Shows a button that opens Second_Activity and loads a banner through AdMobManager, while Back
 * goes to a new Start_Activity instead of the screen below.
 */
package com.brisadex.fakevideocall.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.brisadex.fakevideocall.R;
import com.brisadex.fakevideocall.util.AdMobManager;

public class Call_Now_Activity extends AppCompatActivity {

    public Button callNowButton;

    @Override
    public void onBackPressed() {
        // Back starts a fresh Start_Activity and finishes this screen, so it never returns to
        // whatever lay below in the stack; ExitHandler.onExit is called after that.
        Intent startIntent = new Intent(getApplicationContext(), Start_Activity.class);
        startActivity(startIntent);
        finish();
        ExitHandler.onExit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.callnow_activity);
        callNowButton = findViewById(R.id.callnow);

        AdMobManager adMobManager = new AdMobManager(this, findViewById(R.id.adMobView11));
        adMobManager.loadAd();

        // This screen is not finished here, so it stays in the back stack under Second_Activity.
        callNowButton.setOnClickListener(v -> {
            Intent secondIntent = new Intent(getApplicationContext(), Second_Activity.class);
            startActivity(secondIntent);
        });
    }
}
