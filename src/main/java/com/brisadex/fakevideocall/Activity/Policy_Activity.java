/*
 * Shows the terms with a confirm button. Confirming writes isFirstRun=false to the PREFERENCE file
 * and replaces this screen with Login_Activity. Back is ignored, so confirming is the only way
 * forward.
 */
package com.brisadex.fakevideocall.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.brisadex.fakevideocall.R;

public class Policy_Activity extends AppCompatActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.termsfirst);


        Button confirmButton=findViewById(R.id.confirm_button);

        confirmButton.setOnClickListener((v)->{
            SharedPreferences sharedPref = getSharedPreferences("PREFERENCE", MODE_PRIVATE);
            // Splash_Activity reads this flag on its online path, and once it is false it opens
            // Login_Activity instead of this screen. apply updates the in-memory value at once.
            sharedPref.edit().putBoolean("isFirstRun",false).apply();
            Intent i = new Intent(Policy_Activity.this, Login_Activity.class);
            startActivity(i);
            finish();

        });
    }

@Override
public void onBackPressed()
        {


        }
        }
