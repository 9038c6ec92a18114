// Stand-in for Firebase Analytics (not served here): events go to android.util.Log, as its debug logging shows them.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * Unlike Firebase Analytics, nothing is queued or uploaded: each logEvent call only writes one
 * info line tagged FA.
 */
public final class FirebaseAnalytics {
    private static final String TAG = "FA";
    private static FirebaseAnalytics instance;

    private final String appId;

    private FirebaseAnalytics(String appId) {
        this.appId = appId;
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics(context.getPackageName());
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        Log.i(TAG, "Logging event (" + appId + "): " + name + ", " + params);
    }

    public static final class Event {
        public static final String SCREEN_VIEW = "screen_view";

        private Event() {
        }
    }

    public static final class Param {
        public static final String SCREEN_NAME = "screen_name";
        public static final String SCREEN_CLASS = "screen_class";

        private Param() {
        }
    }
}
