/*
 * Stand-in for the Crashlytics crash reporter, which no registry here serves: it sends nothing and
 * writes the non-fatal exceptions, keys and user id to the log instead.
 */
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {

    private static final String TAG = "Crashlytics";

    private static final Crashlytics sInstance = new Crashlytics();

    public final Core core = new Core();

    /**
     * Unlike the Crashlytics SDK, whose getInstance needs Fabric to be set up first, this instance
     * exists from class load.
     */
    public static Crashlytics getInstance() {
        return sInstance;
    }

    public static void logException(Throwable throwable) {
        Log.w(TAG, "non-fatal exception", throwable);
    }

    public static class Core {

        public void setString(String key, String value) {
            Log.d(TAG, key + " = " + value);
        }

        public void setUserIdentifier(String identifier) {
            Log.d(TAG, "user = " + identifier);
        }
    }
}
