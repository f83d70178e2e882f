/*
 * Writes dates as ISO 8601 text in UTC and reads ISO 8601 text back into calendars. format always
 * emits seconds and a Z suffix with no fraction. parse takes the accepted subset through the
 * ISO8601 pattern, turns the zone group into a TimeZone and fills a cleared, non-lenient
 * GregorianCalendar field by field. The ParsePosition is both input and output: the match starts
 * at its index, success moves the index to the end of the match, and failure sets its error index.
 */
package pl.jaltavo.util;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * ISO 8601 dates as the backends send and expect them.
 */
public abstract class NSISO8601Utils {

    /**
     * A date, optionally followed by a time with optional seconds and fraction, and a zone: "Z",
     * "+hh:mm", "+hhmm" or "+hh". With no zone the time is read as UTC.
     */
    private static final Pattern ISO8601 = Pattern.compile(
            "(\\d{4})-(\\d{2})-(\\d{2})(?:[T ](\\d{2}):(\\d{2})(?::(\\d{2})(?:[.,](\\d{1,9}))?)?)?(Z|[+-]\\d{2}(?::?\\d{2})?)?");

    /**
     * Formats the date in UTC as "yyyy-MM-dd'T'HH:mm:ss'Z'", e.g. 2024-05-01T08:30:00Z.
     */
    public static String format(Date date) {
        // A new formatter is built per call because SimpleDateFormat is not thread-safe; Locale.US
        // keeps the digits ASCII.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        return formatter.format(date);
    }

    /**
     * Parses the text from the position on into a calendar in the zone the text gives, so the
     * calendar's fields show the date and time as written. The position is moved past the date.
     *
     * @throws ParseException when no ISO 8601 date starts at the position
     */
    public static Calendar parse(String date, ParsePosition pos) throws ParseException {
        if (date == null) {
            throw new ParseException("Date is null", pos.getIndex());
        }
        Matcher matcher = ISO8601.matcher(date);
        // lookingAt anchors the match at pos but not at the end, so text after the date is allowed
        // and left for the caller.
        matcher.region(pos.getIndex(), date.length());
        if (!matcher.lookingAt()) {
            pos.setErrorIndex(pos.getIndex());
            throw new ParseException("Not an ISO 8601 date: " + date, pos.getIndex());
        }

        // Group 8 is the zone. A missing zone and "Z" both mean UTC.
        String zone = matcher.group(8);
        TimeZone timeZone;
        if (zone == null || "Z".equals(zone)) {
            timeZone = TimeZone.getTimeZone("UTC");
        } else {
            String offset = zone.replace(":", "");
            // Offsets are normalised to GMT+hh:mm: "+05:30" and "+0530" become "GMT+05:30", and
            // "-08" becomes "GMT-08:00".
            timeZone = TimeZone.getTimeZone("GMT" + offset.substring(0, 3) + (offset.length() > 3 ? ":" + offset.substring(3) : ":00"));
        }

        Calendar calendar = new GregorianCalendar(timeZone);
        calendar.setLenient(false);
        // Clearing first makes every field the text omits zero, so a date-only value means
        // midnight in the zone.
        calendar.clear();
        calendar.set(Calendar.YEAR, Integer.parseInt(matcher.group(1)));
        // Calendar months count from zero, so "05" becomes 4.
        calendar.set(Calendar.MONTH, Integer.parseInt(matcher.group(2)) - 1);
        calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(matcher.group(3)));
        if (matcher.group(4) != null) {
            calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(matcher.group(4)));
            calendar.set(Calendar.MINUTE, Integer.parseInt(matcher.group(5)));
        }
        if (matcher.group(6) != null) {
            calendar.set(Calendar.SECOND, Integer.parseInt(matcher.group(6)));
        }
        if (matcher.group(7) != null) {
            // The fraction is padded and cut to milliseconds: "5" becomes 500, "12" becomes 120
            // and "123456" becomes 123.
            calendar.set(Calendar.MILLISECOND, Integer.parseInt((matcher.group(7) + "00").substring(0, 3)));
        }
        try {
            // Non-lenient: an impossible date such as 2024-02-30 fails here.
            calendar.getTimeInMillis();
        } catch (IllegalArgumentException e) {
            pos.setErrorIndex(pos.getIndex());
            throw new ParseException("Invalid date: " + date, pos.getIndex());
        }
        // The index moves past the whole match, zone included.
        pos.setIndex(matcher.end());
        return calendar;
    }
}
