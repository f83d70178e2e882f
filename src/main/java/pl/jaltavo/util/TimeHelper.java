/*
 * Stateless formatting of epoch milliseconds as day dates, and of the whole days between two
 * instants.
 */
package pl.jaltavo.util;

import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formatting of validity dates and day counts.
 */
public abstract class TimeHelper {

    /**
     * Puts the date of ms (dd.MM.yyyy) into the pattern's "%s".
     */
    public static String validTo2String(String pattern, long ms) {
        // A new formatter is made on every call and uses the default time zone, so the day shown
        // depends on the device's zone.
        return String.format(pattern, new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(new Date(ms)));
    }

    /**
     * Puts the date of ms (dd.MM.yyyy) into the label's "%s".
     */
    public static String validFrom2String(String label, long ms) {
        return validTo2String(label, ms);
    }

    /**
     * Whole days from from to to (both epoch milliseconds); negative when to is earlier.
     */
    public static int daysBetween(long from, long to) {
        // The division truncates toward zero: 36 hours gives 1, and minus 36 hours gives -1.
        return (int) ((to - from) / DateUtils.DAY_IN_MILLIS);
    }
}
