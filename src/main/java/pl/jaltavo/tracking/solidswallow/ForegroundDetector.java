/*
 * Counts started activities through lifecycle callbacks: each start adds one and each stop removes
 * one. When the app switches between two of its activities, the next one is normally started
 * before the previous one is stopped, so the count stays above zero during the switch. Only the
 * start and stop callbacks matter; the others are empty.
 */
package pl.jaltavo.tracking.solidswallow;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import javax.inject.Inject;

/**
 * Tells whether any activity of the app is started. The application registers one instance for
 * the activity callbacks while the tracker holds another, so the count is shared by all instances.
 */
public class ForegroundDetector implements Application.ActivityLifecycleCallbacks {

    /**
     * Updated without synchronization; the lifecycle callbacks that change it arrive on the main
     * thread.
     */
    private static int sStartedActivities;

    @Inject
    public ForegroundDetector() {
    }

    public boolean isInForeground() {
        // Example: two started activities give 2, one stop leaves 1 and still true, and only the
        // last stop makes this false.
        return sStartedActivities > 0;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        sStartedActivities++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        sStartedActivities--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
