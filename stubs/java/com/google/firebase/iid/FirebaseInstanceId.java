/*
 * Stand-in for FirebaseInstanceId of Firebase instance id 17.x, which no registry here serves: it
 * holds the push token that refreshToken() was given (none before) and tells the app's instance-id
 * service of each new one.
 */
package com.google.firebase.iid;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId sInstance = new FirebaseInstanceId();

    private volatile String mToken;

    public static FirebaseInstanceId getInstance() {
        return sInstance;
    }

    public String getToken() {
        return mToken;
    }

    /**
     * Holds a new token and starts the service the app registers for INSTANCE_ID_EVENT. Returns the
     * service started, or null when the app registers none.
     */
    public static ComponentName refreshToken(Context context, String token) {
        sInstance.mToken = token;
        return context.startService(new Intent(FirebaseInstanceIdService.ACTION_INSTANCE_ID_EVENT)
                .setPackage(context.getPackageName()));
    }
}
