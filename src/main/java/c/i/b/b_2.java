package c.i.b;

import android.content.Context;

import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

import d.a.b.o;

/**
 * Static helpers of the app.
 */
public final class b_2 {

    private b_2() {
    }

    /**
     * Decodes a hidden string. No decoder is written here: the text comes back as it is given,
     * so the hidden addresses stay hidden and their requests fail.
     */
    public static String a(String text) {
        return text;
    }

    /**
     * Returns a new, started request queue.
     */
    public static o V(Context context) {
        o queue = new o(new DiskBasedCache(new File(context.getCacheDir(), "volley")),
                new BasicNetwork(new HurlStack()));
        queue.start();
        return queue;
    }

    /**
     * Stores the launch code that Splash_Activity reads on the next launch.
     */
    public static void e0(Context context, String launchCode) {
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE)
                .edit().putString("", launchCode).apply();
    }
}
