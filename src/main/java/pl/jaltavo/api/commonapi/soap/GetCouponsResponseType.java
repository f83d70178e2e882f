/*
 * Coupon list reply of inline CouponListItem entries; marked nullable because the list stays null
 * when no items arrive.
 */
package pl.jaltavo.api.commonapi.soap;

import androidx.annotation.Nullable;

import java.util.List;

import org.simpleframework.xml.ElementList;

public class GetCouponsResponseType extends BaseMessageResponseType {

    @ElementList(entry = "CouponListItem", inline = true, required = false)
    @Nullable
    public List<CouponListItemType> CouponListItems;
}
