package com.brisadex.fakevideocall.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brisadex.fakevideocall.R;
import com.brisadex.fakevideocall.util.Constants;
import com.bumptech.glide.Glide;

public class Second_Activity extends AppCompatActivity {

    public ImageView gifImage;
    public Handler delayHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.second_activity);
        gifImage =findViewById(R.id.img);
        TextView tv = findViewById(R.id.tv);
        Glide.with(this).load(R.drawable.gif).into(gifImage);

        // With no links loaded there is nothing to open, so the whole task is cleared and the
        // splash starts again.
        if (Constants.links.size() == 0) {
            Intent i1 = new Intent(Second_Activity.this, Splash_Activity.class);
            startActivity(i1);
            finishAffinity();
        } else {

            // The index moves forward once per visit, before the delay, and not again when the
            // screen is created anew, as on rotation.
            if (savedInstanceState == null)
                Constants.linkIndex = Constants.linkIndex + 1;

            delayHandler = new Handler();

            delayHandler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    Intent i;

                    // Past the end the index wraps to 0. For example, with 3 links and the index
                    // at 2, the next visit makes it 3, which wraps to 0.
                    if (Constants.linkIndex < Constants.links.size()) {
                        i = new Intent(Second_Activity.this, VideoCallActivity.class);
                    } else {
                        Constants.linkIndex = 0;
                        i = new Intent(Second_Activity.this, VideoCallActivity.class);
                    }

                    i.putExtra("link", Constants.links.get(Constants.linkIndex));
                    startActivity(i);
                    finish();

                }
            }, 3000);
        }
    }

    /**
     * The pending delay goes with the screen, so a screen created anew does not open a second
     * video call.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (delayHandler != null) {
            delayHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Back is ignored while the 3000 ms delay runs.
     */
    @Override
    public void onBackPressed() {
    }
}
