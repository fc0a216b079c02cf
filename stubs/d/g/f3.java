/*
 * Stand-in for the push-notification SDK, under its shortened name. Its service is not rebuilt
 * here: it keeps the context, the app id and the log levels, and sends or receives nothing.
 */
package d.g;

import android.content.Context;

public class f3 {

    public enum r { VERBOSE, NONE }

    /** The log level. */
    public static r g = r.NONE;
    /** The visual log level. */
    public static r f_4 = r.NONE;

    static Context context;
    static String appId;

    /** Starts the SDK with a context. */
    public static void A(Context c) {
        context = c.getApplicationContext();
    }

    /** Sets the app id. */
    public static void P(String id) {
        appId = id;
    }
}
