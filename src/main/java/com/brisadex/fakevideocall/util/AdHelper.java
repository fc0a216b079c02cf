package com.brisadex.fakevideocall.util;

import android.app.Activity;
import android.content.Intent;

import ads.AdNetwork;

/**
 * Shows an interstitial ad before the next screen.
 */
public class AdHelper {

    private final Activity activity;

    public AdHelper(Activity activity) {
        this.activity = activity;
    }

    /** Shows an interstitial and starts the intent when it closes. */
    public void startWithAd(Intent intent) {
        AdNetwork.showInterstitial(activity, () -> activity.startActivity(intent));
    }
}
