/*
 * Reports whether any coupon in a list has a code equal to the given UID; a null or empty list
 * gives false.
 */
package pl.jaltavo.util;

import java.util.Iterator;
import java.util.List;

import pl.jaltavo.model.Coupon;

public class CouponUtil{
    public static boolean couponExists(String couponUID, List<Coupon> list) {
        boolean found = false;
        if(null != list && list.size() != 0) {
            Iterator<Coupon> iterator = list.iterator();
            while (iterator.hasNext()) {
                // couponUID must not be null once the list is non-empty; the loop stops at the
                // first match.
                if (couponUID.equals(iterator.next().getCouponCode())) {
                    found = true;
                    break;
                }
            }
        }
        return found;
    }
}
