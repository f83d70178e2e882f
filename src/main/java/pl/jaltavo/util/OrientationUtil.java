/*
 * Sets an activity's requested orientation to portrait or back to unspecified, and records the
 * choice in one static flag that any code can read through isOrientationLocked.
 */
package pl.jaltavo.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;

/**
 * Locks screens to portrait; the lock is app-wide state, so the video player can free the
 * rotation for fullscreen and every screen sees it.
 */
public abstract class OrientationUtil {

    /**
     * One flag per process, not per activity: it reflects whichever call came last.
     */
    private static boolean sOrientationLocked;

    public static void lockPortrait(Activity activity) {
        sOrientationLocked = true;
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public static void unlockOrientation(Activity activity) {
        sOrientationLocked = false;
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    public static boolean isOrientationLocked() {
        return sOrientationLocked;
    }
}
