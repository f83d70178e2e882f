/*
 * Stand-in for RemoteMessage of Firebase Cloud Messaging 17.x, which no registry here serves: the
 * message FirebaseMessagingService.deliver() hands on, read back from the extras it travelled in.
 */
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Rebuilds a message from the intent extras that FirebaseMessagingService.deliver() set: the from,
 * title and body keys are split out, a Notification is made if title or body is non-null, and
 * every other extra becomes a data entry read with getString.
 */
public class RemoteMessage {

    static final String KEY_FROM = "from";
    static final String KEY_TITLE = "notification.title";
    static final String KEY_BODY = "notification.body";

    private final String mFrom;
    private final Map<String, String> mData = new HashMap<>();
    private final Notification mNotification;

    RemoteMessage(Bundle extras) {
        mFrom = extras.getString(KEY_FROM);
        String title = extras.getString(KEY_TITLE);
        String body = extras.getString(KEY_BODY);
        mNotification = title != null || body != null ? new Notification(title, body) : null;
        for (String key : extras.keySet()) {
            if (!key.equals(KEY_FROM) && !key.equals(KEY_TITLE) && !key.equals(KEY_BODY))
                mData.put(key, extras.getString(key));
        }
    }

    public Map<String, String> getData() {
        return mData;
    }

    public String getFrom() {
        return mFrom;
    }

    /**
     * Null for a data-only message.
     */
    public Notification getNotification() {
        return mNotification;
    }

    public static class Notification {
        private final String mTitle;
        private final String mBody;

        Notification(String title, String body) {
            mTitle = title;
            mBody = body;
        }

        public String getTitle() {
            return mTitle;
        }

        public String getBody() {
            return mBody;
        }
    }
}
