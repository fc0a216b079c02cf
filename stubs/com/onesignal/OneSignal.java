/*
 * Stand-in for the OneSignal push-notification SDK. Maven Central serves it, but its POM names
 * its Firebase, Play services and AndroidX AARs with no type, so Maven can't resolve it as it
 * comes. Its service is not rebuilt here: it keeps the context, the app id and the log levels,
 * and sends or receives nothing.
 */
package com.onesignal;

import android.content.Context;

public class OneSignal {

    public enum LOG_LEVEL { NONE, VERBOSE }

    static LOG_LEVEL logLevel = LOG_LEVEL.NONE;
    static LOG_LEVEL visualLogLevel = LOG_LEVEL.NONE;
    static Context context;
    static String appId;

    public static void setLogLevel(LOG_LEVEL logCatLevel, LOG_LEVEL visualLevel) {
        logLevel = logCatLevel;
        visualLogLevel = visualLevel;
    }

    /** Starts the SDK with a context. */
    public static void initWithContext(Context c) {
        context = c.getApplicationContext();
    }

    public static void setAppId(String id) {
        appId = id;
    }
}
