// Stand-in for the OneSignal SDK: keeps its settings, no network. Not the real SDK.
package com.onesignal;

import android.content.Context;

public final class OneSignal {
    private static LOG_LEVEL logLevel;
    private static LOG_LEVEL visualLevel;
    private static Context context;
    private static String appId;

    public static void setLogLevel(LOG_LEVEL logLevel, LOG_LEVEL visualLevel) {
        OneSignal.logLevel = logLevel;
        OneSignal.visualLevel = visualLevel;
    }

    /**
     * Values are only stored here; the real SDK also registers the device with its service.
     */
    public static void initWithContext(Context context) {
        OneSignal.context = context.getApplicationContext();
    }

    public static void setAppId(String appId) {
        OneSignal.appId = appId;
    }

    public enum LOG_LEVEL {
        NONE, VERBOSE
    }
}
