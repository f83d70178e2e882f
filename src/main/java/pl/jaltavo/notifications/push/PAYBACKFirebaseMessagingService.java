/*
 * Turns incoming Firebase messages into a notification. onMessageReceived copies the data payload
 * into a Bundle and takes the title and body from the notification payload when there is one.
 * showNotification then builds a notification whose tap opens DeepLinkDispatcherActivity with the
 * openUrl from the data, or a default launch URI, plus the whole data bundle. The push setting,
 * enabled by default, is checked in both methods. The settings field must be injected in onCreate
 * before any message is handled.
 */
package pl.jaltavo.notifications.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import dagger.android.AndroidInjection;

import java.util.Map;

import javax.inject.Inject;

import pl.jaltavo.R;
import pl.jaltavo.data.SettingsProvider;
import pl.jaltavo.ui.common.DeepLinkDispatcherActivity;

import timber.log.Timber;

public class PAYBACKFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Key under which the copied push data Bundle reaches the dispatcher activity.
     */
    public static final String PUSH_REMOTE_MESSAGE_EXTRA = "push_remote_message_extra";

    /**
     * A fixed id, so a new push replaces the currently shown one.
     */
    private static final int NOTIFICATION_ID = 101;

    /**
     * With FLAG_CANCEL_CURRENT, each new notification's tap intent replaces the previous one's.
     */
    private static final int NOTIFICATION_OPENING_REQUEST_CODE = 14_06_14_06;

    @Inject
    SettingsProvider mSettingsProvider;

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection fills mSettingsProvider. onMessageReceived reads it immediately, so this must
        // run before any message arrives.
        AndroidInjection.inject(this);
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {

        // A missing setting counts as enabled. Only an explicit false suppresses notifications.
        if (!mSettingsProvider.getBoolean(SettingsProvider.Keys.PushNotificationsEnabled, true)) {
            Timber.d("notifications are disabled");
            return;
        }

        Map<String, String> dataMap = message.getData();
        Timber.d("onMessageReceived: %s, from: %s", dataMap, message.getFrom());

        // Every data entry is copied as a string so the payload can travel as an intent extra.
        Bundle pushData = new Bundle();
        for (String key : dataMap.keySet())
            pushData.putString(key, dataMap.get(key));

        // data-only messages carry no notification payload
        RemoteMessage.Notification notification = message.getNotification();

        showNotification(getBaseContext(),
                notification != null ? notification.getTitle() : null,
                notification != null ? notification.getBody() : null,
                pushData,
                mSettingsProvider);
    }

    /**
     * Static and given the settings explicitly, so it does not depend on the service's injected
     * field.
     */
    private static void showNotification(Context context,
                                         String title,
                                         String body,
                                         Bundle pushData,
                                         SettingsProvider settings) {

        if (!settings.getBoolean(SettingsProvider.Keys.PushNotificationsEnabled, true)) {
            Timber.d("notifications are disabled");
            return;
        }

        // remote URL (push data) or (if not provided) generic URL (defined here within the client)
        String openUrl = pushData.getString("openUrl");
        // Pushes without an openUrl entry still open the app through the generic launch URI.
        if (openUrl == null)
            openUrl = "payback://?action=launchFromPush";

        Timber.d("title: %s, body: %s, openUrl: %s", title, body, openUrl);

        final String channelId = context.getString(R.string.default_notification_channel_id);

        final NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, channelId);

        Intent intent = new Intent(context, DeepLinkDispatcherActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The dispatcher reads this URI to decide where to navigate.
        intent.setData(Uri.parse(openUrl));
        intent.putExtra(PUSH_REMOTE_MESSAGE_EXTRA, pushData);

        PendingIntent pendingIntent = PendingIntent.getActivity(
                context, NOTIFICATION_OPENING_REQUEST_CODE, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        mBuilder.setContentIntent(pendingIntent);

        mBuilder.setAutoCancel(true);
        mBuilder.setOnlyAlertOnce(true);

        // For data-only messages the title and body are null and left unset, so the notification
        // shows only the app's default presentation.
        if (title != null)
            mBuilder.setContentTitle(title);

        if (body != null)
            mBuilder.setContentText(body);

        mBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        mBuilder.setSmallIcon(R.drawable.ic_notification);
        mBuilder.setColor(ContextCompat.getColor(context, R.color.brand_blue));

        // The expanded text style is added only when there is a body to expand.
        if (body != null) {
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.bigText(body);
            mBuilder.setStyle(bigTextStyle);
        }

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Without a NotificationManager no notification is posted.
        if (notificationManager == null)
            return;

        // Creating the channel is needed on Android O and later before notify, or the notification
        // is not shown there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            NotificationChannel notificationChannel = new NotificationChannel(
                    channelId,
                    context.getString(R.string.default_notification_channel_name),
                    NotificationManager.IMPORTANCE_DEFAULT);

            notificationManager.createNotificationChannel(notificationChannel);
        }

        // fixed ID: only one notification is shown at a time
        notificationManager.notify(NOTIFICATION_ID, mBuilder.build());
    }
}
