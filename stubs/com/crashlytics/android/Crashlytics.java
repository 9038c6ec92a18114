// Stand-in for Crashlytics 2.x (not served here): reports go to android.util.Log.
package com.crashlytics.android;

import android.util.Log;

public final class Crashlytics {
    private static final String TAG = "Crashlytics";

    private Crashlytics() {
    }

    public static void logException(Throwable throwable) {
        Log.e(TAG, "Non-fatal exception", throwable);
    }

    public static void log(int priority, String tag, String msg) {
        Log.println(priority, tag, msg != null ? msg : "null");
    }
}
