/*
 * Runs a two-step reminder chain. reschedule cancels any pending reminder and sets an alarm 30
 * days ahead with counter 0. When the alarm fires, NotificationReceiver posts a reminder that
 * opens SplashActivity. Only for counter 0 does it schedule a second reminder 60 days later with
 * counter 1, after which the chain stops until reschedule is called again. Every alarm uses the
 * same receiver intent and request code, so at most one reminder alarm is pending at a time.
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

import java.util.Calendar;

import pl.jaltavo.R;
import pl.jaltavo.SplashActivity;

public class ReminderNotification {

    /**
     * Shared as the alarm request code, the content-intent request code and the notification id.
     */
    private static final int NOTIFICATION_INTENT_REQUEST_CODE = 82654;

    private static final int FIRST_REMINDER_DELAY_IN_DAYS = 30;
    /**
     * Counted from the moment the first reminder fires: 30 × 2 = 60 days.
     */
    private static final int SECOND_REMINDER_DELAY_IN_DAYS = FIRST_REMINDER_DELAY_IN_DAYS * 2;

    /**
     * Carries which reminder in the chain this is. A missing value reads as 0, the first.
     */
    private static final String EXTRA_NOTIFICATION_COUNTER = "EXTRA_NOTIFICATION_COUNTER";


    /**
     * Each call pushes the next reminder to 30 days from now, e.g. calling it daily keeps
     * postponing the reminder.
     */
    public static void reschedule(Context context) {
        reSchedule(context, FIRST_REMINDER_DELAY_IN_DAYS, 0);
    }

    /**
     * Cancels before setting so the chain restarts from the given counter.
     */
    private static void reSchedule(Context context, int notificationDelayInDays, int notificationCounter) {

        ReminderNotification.cancelAll(context);

        Calendar calendar = Calendar.getInstance();
        // Adds calendar days and keeps the local time of day, e.g. a call at 10:00 sets the alarm
        // for 10:00 local time 30 days later.
        calendar.add(Calendar.DATE, notificationDelayInDays);

        ReminderNotification.scheduleNotification(context, calendar, notificationCounter);
    }

    private static void cancelAll(Context context) {
        Intent i = new Intent(context, NotificationReceiver.class);
        // An intent without extras still matches the scheduled alarm, since extras are not part of
        // intent matching.
        PendingIntent pi = PendingIntent.getBroadcast(context, NOTIFICATION_INTENT_REQUEST_CODE, i, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.cancel(pi);
    }

    private static void scheduleNotification(Context context, Calendar calendar, int notificationCounter) {

        Intent i = new Intent(context, NotificationReceiver.class);
        i.putExtra(EXTRA_NOTIFICATION_COUNTER, notificationCounter);
        // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent, so the
        // new counter is the one delivered.
        PendingIntent pi = PendingIntent.getBroadcast(context, NOTIFICATION_INTENT_REQUEST_CODE, i, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pi);
    }


    /**
     * Static, so the system can instantiate it without an enclosing ReminderNotification.
     */
    public static class NotificationReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            cancelAll(context);

            int notificationCounter = intent.getIntExtra(EXTRA_NOTIFICATION_COUNTER, 0);

            // Trace: the first firing carries 0 and schedules counter 1 at +60 days. The second
            // firing carries 1, so nothing more is scheduled.
            if (notificationCounter == 0) {
                //reschedule one more notification
                reSchedule(context, SECOND_REMINDER_DELAY_IN_DAYS, notificationCounter + 1);
            }

            Intent notificationIntent = new Intent(context, SplashActivity.class);
            // NEW_TASK is required to start an activity from a receiver context, and CLEAR_TASK
            // makes the app open fresh from the splash screen.
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            PendingIntent pendingIntent = PendingIntent.getActivity(
                    context, NOTIFICATION_INTENT_REQUEST_CODE, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);

            String channelId = context.getString(R.string.default_notification_channel_id);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                context.getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel(channelId, context.getString(R.string.default_notification_channel_name), NotificationManager.IMPORTANCE_DEFAULT));
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
            builder.setContentIntent(pendingIntent);
            builder.setAutoCancel(true);
            builder.setOnlyAlertOnce(true);
            builder.setContentTitle(context.getString(R.string.app_name));
            builder.setContentText(context.getString(R.string.reminder_notification_text));
            builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            builder.setSmallIcon(R.drawable.ic_notification);

            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.bigText(context.getString(R.string.reminder_notification_text));
            builder.setStyle(bigTextStyle);

            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The fixed id means the second reminder replaces the first if it is still shown.
            nm.notify(NOTIFICATION_INTENT_REQUEST_CODE, builder.build());
        }
    }
}
