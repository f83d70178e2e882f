/*
 * Formats a distance in metres as a short label, switching from metres to kilometres at 1000 and
 * dropping the decimal again from 100 km.
 */
package pl.jaltavo.util;

import java.text.DecimalFormat;

public abstract class DistanceHelper{

    private static DecimalFormat format = new DecimalFormat("#");
    private static DecimalFormat format2 = new DecimalFormat("#.0");

    public static String distanceToString(double distance){
        String result = "";

        // NaN or infinite input yields an empty string; otherwise 950 gives "950 m", 12345 gives
        // "12.3 km" and 250000 gives "250 km".
        if(!Double.isNaN(distance) && !Double.isInfinite(distance)) {
            if (distance < 1000) {
                result = format.format(distance) + " m";
            }else if(distance < 100000){
                result = format2.format(distance / 1000) + " km";
            }else{
                result = format.format(distance / 1000) + " km";
            }
        }

        return result;
    }

}
