/*
 * Two stateless helpers: locale-grouped number formatting into a pattern, and numeric comparison
 * of dotted version names.
 */
package pl.jaltavo.util;

/**
 * Formatting of points amounts and comparison of version names.
 */
public abstract class PointsHelper {

    /**
     * Puts the number, grouped by thousands with the locale's separator, into the pattern's "%s";
     * e.g. "%s pts" and 12500 give "12,500 pts" in English.
     */
    public static String formatNumberWithGroupingSeparator(String pattern, long value) {
        // The inner format groups digits with the default locale's separator. The pattern must
        // hold one %s, and further placeholders would throw.
        return String.format(pattern, String.format("%,d", value));
    }

    /**
     * Compares dot-separated version names part by part as numbers, a missing part counting as 0:
     * -1 when first is older than second, 1 when newer, 0 when equal. E.g. "5.0.5" against "5.1"
     * gives -1.
     */
    public static int compareVersionNames(String first, String second) {
        String[] firstParts = first.split("\\.");
        String[] secondParts = second.split("\\.");
        for (int i = 0; i < Math.max(firstParts.length, secondParts.length); i++) {
            // Parts compare as integers, so "2.10" is newer than "2.9". Surrounding spaces are
            // trimmed, and a non-numeric part throws NumberFormatException.
            int a = i < firstParts.length ? Integer.parseInt(firstParts[i].trim()) : 0;
            int b = i < secondParts.length ? Integer.parseInt(secondParts[i].trim()) : 0;
            if (a != b) {
                return a < b ? -1 : 1;
            }
        }
        return 0;
    }
}
