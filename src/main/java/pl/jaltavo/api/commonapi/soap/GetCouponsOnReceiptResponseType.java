/*
 * Receipt coupon reply whose inline CouponListItem elements map to CouponOnReceiptType; null when
 * none.
 */
package pl.jaltavo.api.commonapi.soap;

import java.util.List;

import org.simpleframework.xml.ElementList;

public class GetCouponsOnReceiptResponseType extends BaseMessageResponseType {
    @ElementList(entry = "CouponListItem", inline = true, required = false)
    public List<CouponOnReceiptType> CouponsOnReceipt;
}
