/*
 * Adds one banner view from AdNetwork to the given container, at full width and wrapped height.
 * Each call to loadAd adds another child to the container.
 */
package com.brisadex.fakevideocall.util;

import android.app.Activity;
import android.widget.RelativeLayout;

import ads.AdNetwork;

/**
 * Puts a banner ad into a screen's container.
 */
public class AdMobManager {

    private final Activity activity;
    private final RelativeLayout container;

    public AdMobManager(Activity activity, RelativeLayout container) {
        this.activity = activity;
        this.container = container;
    }

    public void loadAd() {
        container.addView(AdNetwork.banner(activity), RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
    }
}
