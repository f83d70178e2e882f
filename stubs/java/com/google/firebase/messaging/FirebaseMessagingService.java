/*
 * Stand-in for FirebaseMessagingService of Firebase Cloud Messaging 17.x, which no registry here
 * serves. A small push host: deliver() hands a message to the messaging service the app registers
 * for MESSAGING_EVENT by starting it through the platform, and onStartCommand passes the message on
 * to onMessageReceived.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.util.Map;

public class FirebaseMessagingService extends Service {

    public static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";

    /**
     * Hands a message to the app's messaging service. A null title and body make a data-only
     * message. Returns the service started, or null when the app registers none.
     */
    public static ComponentName deliver(Context context, String from, Map<String, String> data, String title, String body) {
        Intent intent = new Intent(ACTION_MESSAGING_EVENT).setPackage(context.getPackageName());
        for (Map.Entry<String, String> entry : data.entrySet())
            intent.putExtra(entry.getKey(), entry.getValue());
        intent.putExtra(RemoteMessage.KEY_FROM, from);
        intent.putExtra(RemoteMessage.KEY_TITLE, title);
        intent.putExtra(RemoteMessage.KEY_BODY, body);
        return context.startService(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_MESSAGING_EVENT.equals(intent.getAction()) && intent.getExtras() != null)
            onMessageReceived(new RemoteMessage(intent.getExtras()));
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
