package com.brisadex.fakevideocall.util;

import android.content.Context;

/**
 * Static helpers of the app.
 */
public final class Utils {

    private Utils() {
    }

    /**
     * Decodes a hidden string. No decoder is written here: the text comes back as it is given,
     * so the hidden addresses stay hidden and their requests fail.
     */
    public static String decode(String text) {
        return text;
    }

    /**
     * Stores the launch code that Splash_Activity reads on the next launch.
     */
    public static void saveLaunchCode(Context context, String launchCode) {
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE)
                .edit().putString("", launchCode).apply();
    }
}
