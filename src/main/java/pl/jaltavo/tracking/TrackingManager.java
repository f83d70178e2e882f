/*
 * Sends app analytics events to Google Analytics and mirrors each one into the Google Tag Manager
 * data layer. It also offers static hooks that activities and the application call at lifecycle
 * points. The injected instance builds one Tracker in its constructor. The public sendEvent
 * overloads fill in the "General" category and a zero value, then funnel into a private sendEvent
 * that sends the hit and then pushes the same action, label and value to the data layer. The
 * static hooks report activity start and stop, tag the resumed activity for crash reports, start
 * the Facebook SDK and load the Tag Manager container. Most of them catch and print their own
 * exceptions.
 */
package pl.jaltavo.tracking;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.crashlytics.android.Crashlytics;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.ads.conversiontracking.GoogleConversionPing;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.tagmanager.ContainerHolder;
import com.google.android.gms.tagmanager.DataLayer;
import com.google.android.gms.tagmanager.TagManager;

import javax.inject.Inject;
import javax.inject.Singleton;

import pl.jaltavo.R;
import timber.log.Timber;

/**
 * Singleton-scoped, so all instance callers share the one Tracker built in the constructor; the
 * synchronized methods serialize access to it.
 */
@Singleton
public class TrackingManager {
    /**
     * Set once in the constructor; updateUserId checks it for null, while sendEvent relies on its
     * surrounding catch.
     */
    private Tracker mTracker;

    private static final String CATEGORY_GENERAL = "General";

    /**
     * Enables automatic activity reports, builds the tracker from the tracking id string resource,
     * and turns on automatic activity tracking for that tracker.
     */
    @Inject
    public TrackingManager(Application application) {
        GoogleAnalytics analytics = GoogleAnalytics.getInstance(application);
        analytics.enableAutoActivityReports(application);
        mTracker = analytics.newTracker(application.getString(R.string.ga_trackingId));
        mTracker.enableAutoActivityTracking(true);
    }

    /**
     * For example, sendEvent(ctx, "login") sends category General, action login, label "" and
     * value 0, and pushes event=login, eventLabel="", eventValue=0.
     */
    public synchronized void sendEvent(Context context, String action) {
        sendEvent(context, CATEGORY_GENERAL, action, "", 0L);
    }

    /**
     * Same as the one-argument form but with a caller label; the value is still 0.
     */
    public synchronized void sendEvent(Context context, String action, String label) {
        sendEvent(context, CATEGORY_GENERAL, action, label, 0L);
    }

    public synchronized void updateUserId(String userID) {
        if (mTracker == null) return;
        // The "&uid" parameter is set on the tracker, so later hits from it carry this user id.
        mTracker.set("&uid", userID);
    }

    /**
     * Returns silently on a null context; the boxed value is unboxed when passed to
     * gtmPushToDataLayer.
     */
    private synchronized void sendEvent(Context context, String category, String action, String label, Long value) {
        if (context == null) return;
        try {
            context = context.getApplicationContext();

            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory(category)
                    .setAction(action)
                    .setLabel(label)
                    .setValue(value)
                    .build());

            // Runs only after the hit is sent, so if send throws, the data layer never receives
            // the event.
            gtmPushToDataLayer(context, action, label, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Not wrapped in try/catch, so any exception from the Facebook logger reaches the caller.
     */
    public static void logApplicationOpenedFromPush(Context context, Bundle extras) {
        AppEventsLogger.newLogger(context).logPushNotificationOpen(extras);
    }

    /**
     * A null activity is ignored; otherwise the start is reported to the shared GoogleAnalytics
     * instance, paired with activityStop.
     */
    public static void activityStart(Activity activity) {
        if (activity == null) return;
        try {
            GoogleAnalytics.getInstance(activity.getApplicationContext()).reportActivityStart(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void activityStop(Activity activity) {
        if (activity == null) return;
        try {
            GoogleAnalytics.getInstance(activity.getApplicationContext()).reportActivityStop(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Initializes the Facebook SDK first, then activates app event logging; a failure in either is
     * printed and swallowed.
     */
    public void applicationOnCreate(Application application) {
        Timber.d("applicationOnCreate()");
        try {
            FacebookSdk.sdkInitialize(application.getApplicationContext());
            AppEventsLogger.activateApp(application);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void activityOnPause(Activity activity) {

    }

    /**
     * Stores the resumed activity's local class name under the "Activity" key in Crashlytics; a
     * null activity throws inside the try and is caught and logged.
     */
    public static void activityOnResume(Activity activity) {
        try {
            Crashlytics.getInstance().core.setString("Activity", activity.getLocalClassName());
        } catch (Exception e) {
            e.printStackTrace();
            Timber.d(e, "activityOnResume");
        }
    }

    /**
     * Each step has its own try/catch, so a Tag Manager failure does not prevent the remarketing
     * ping for "Main menu".
     */
    public static void mainActivityOnCreateDelayed(Activity activity) {
        Timber.d("mainActivityOnCreateDelayed()");
        Timber.d("GTM");
        try {
            initGoogleTagManager(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Timber.d("Google Conversion Ping");
        try {
            GoogleConversionPing.recordRemarketingPing(activity.getApplicationContext(), "YOUR_CONVERSION_ID", "YOUR_CONVERSION_LABEL", "Main menu", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Timber.d("finished");
    }

    /**
     * Requests the container by its id string resource, preferring a non-default version and
     * falling back to the bundled raw resource; the load is asynchronous and its result arrives
     * through the callback.
     */
    private static void initGoogleTagManager(Context context) {
        TagManager tm = TagManager.getInstance(context.getApplicationContext());
        tm.setVerboseLoggingEnabled(false);
        PendingResult<ContainerHolder> pendingResult
                = tm.loadContainerPreferNonDefault(
                context.getString(R.string.gtm_container_id),
                R.raw.gtm_default_container);
        pendingResult.setResultCallback(new ResultCallback<ContainerHolder>() {
            @Override
            public void onResult(ContainerHolder containerHolder) {
            }
        });
    }

    /**
     * Pushes one map with keys event, eventLabel and eventValue; this method has no try/catch of
     * its own, so inside sendEvent its failures land in sendEvent's catch.
     */
    public static void gtmPushToDataLayer(Context context, String action, String label, long value) {
        DataLayer dataLayer = TagManager.getInstance(context.getApplicationContext()).getDataLayer();
        dataLayer.push(DataLayer.mapOf(
                "event", action,
                "eventLabel", label,
                "eventValue", value));
    }
}
