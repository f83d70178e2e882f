/*
 * Wraps one required coupon with an optional Score that defaults to 0.0.
 */
package pl.jaltavo.api.commonapi.soap;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class CouponListItemType {
    @Element
    public CouponType Coupon;

    @Element(required = false)
    public double Score;
}
