/*
 * Coupon tied to a receipt; its ID and validity are required, while its content is optional.
 */
package pl.jaltavo.api.commonapi.soap;

import org.simpleframework.xml.Element;

public class CouponOnReceiptType {
    @Element(required = false)
    public ContentSetType CouponContentSet;

    @Element
    public String CouponID;

    @Element
    public ValidityType Validity;
}
