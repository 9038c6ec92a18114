// Stand-in for the Branch SDK (not served here): no deep-link service, only the singleton and a log flag.
package io.branch.referral;

import android.content.Context;

public final class Branch {
    private static Branch instance;
    private static boolean loggingEnabled;

    private Branch() {
    }

    public static void enableLogging() {
        loggingEnabled = true;
    }

    public static synchronized Branch getAutoInstance(Context context) {
        if (instance == null) {
            instance = new Branch();
        }
        return instance;
    }
}
