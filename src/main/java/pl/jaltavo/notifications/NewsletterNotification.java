/*
 * Delivers a newsletter as a notification at a chosen wall-clock time. scheduleNotification sets
 * an alarm whose broadcast carries a message and URL back to this receiver. onReceive then posts a
 * notification that opens NewsletterActivity with that URL. Scheduling and cancelling both build a
 * broadcast intent for this receiver with request code 0, and intent matching ignores extras. As a
 * result, a new schedule replaces the pending one and cancelAll removes it.
 */
package pl.jaltavo.notifications;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import pl.jaltavo.R;
import pl.jaltavo.ui.newsletters.NewsletterActivity;

public class NewsletterNotification extends BroadcastReceiver {

    /**
     * Used only as the notification id, so each newsletter notification replaces the previous one
     * instead of stacking.
     */
    private static final int REQUEST_CODE = 200_22_002;

    public static final String EXTRA_MSG = "EXTRA_MSG";
    /**
     * The same key names the URL both in the alarm broadcast and in the activity intent, so the
     * value is passed through unchanged.
     */
    public static final String EXTRA_URL_PATH = "EXTRA_URL";

    @Override
    public void onReceive(Context context, Intent intent) {

        String message = intent.getStringExtra(EXTRA_MSG);
        String url = intent.getStringExtra(EXTRA_URL_PATH);

        Intent i = new Intent(context, NewsletterActivity.class);
        i.putExtra(EXTRA_URL_PATH, url);
        // Request code 0: a PendingIntent already matching this intent is reused, with this url.
        PendingIntent pi = PendingIntent.getActivity(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);

        String channelId = context.getString(R.string.default_notification_channel_id);
        // Notification channels exist only from Android O. Below that the builder's channel id is
        // ignored, so no channel is created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            context.getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel(channelId, context.getString(R.string.default_notification_channel_name), NotificationManager.IMPORTANCE_DEFAULT));
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        builder.setContentIntent(pi);
        builder.setAutoCancel(true);
        // Re-posting under the same id updates the notification without sounding again.
        builder.setOnlyAlertOnce(true);
        builder.setContentTitle(context.getString(R.string.app_name));
        builder.setContentText(message);
        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        builder.setSmallIcon(R.drawable.ic_notification);

        // The expanded view shows the whole message where the single-line text would be cut off.
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(message);
        builder.setStyle(bigTextStyle);

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.notify(REQUEST_CODE, builder.build());
    }


    /**
     * The bare intent matches the scheduled alarm because AlarmManager compares intents without
     * their extras.
     */
    public static void cancelAll(Context context) {
        Intent i = new Intent(context, NewsletterNotification.class);
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, i, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.cancel(pi);
    }

    public static void scheduleNotification(Context context, String msg, String url, long newsletterTimeMs) {

        Intent i = new Intent(context, NewsletterNotification.class);
        i.putExtra(EXTRA_MSG, msg);
        i.putExtra(EXTRA_URL_PATH, url);

        // FLAG_CANCEL_CURRENT drops any earlier PendingIntent, so the new message and URL are
        // delivered. The matching intent also makes set replace any previously scheduled alarm.
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, i,
                PendingIntent.FLAG_CANCEL_CURRENT);

        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP takes epoch milliseconds and wakes the device. Since API 19, set may deliver
        // somewhat later than requested.
        am.set(AlarmManager.RTC_WAKEUP, newsletterTimeMs, pi);
    }
}
