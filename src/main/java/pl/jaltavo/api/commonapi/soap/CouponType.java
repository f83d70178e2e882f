/*
 * Coupon mapping with required ID, offer, status, validity, usage condition, partners and
 * distribution channels. Content, display classification and visibility are optional. The
 * constants name values of CouponStatus and CouponDisplayClassification.
 */
package pl.jaltavo.api.commonapi.soap;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;

public class CouponType {
    /**
     * Possible CouponStatus values from 1 to 5; other integers are read without checks.
     */
    public static final int STATUS_PUBLISHED =          1;
    public static final int STATUS_ACTIVATED =          2;
    public static final int STATUS_USED_PENDING =       3;
    public static final int STATUS_USED =               4;
    public static final int STATUS_PREVIEW =            5;

    /**
     * CouponDisplayClassification value for general promotions; an absent element leaves 0, which
     * matches no constant.
     */
    public static final int CLASSIFICATION_GENERAL_PROMO =      1002;

    @Element
    public String CouponID;

    @Element
    public String OfferID;

    @Element
    public int CouponStatus;

    @Element
    public ValidityType Validity;

    @Element
    public int CouponUsageCondition;

    /**
     * Partners and distribution channels are inline and required, so a coupon without any Partner
     * or DistributionChannel element fails to parse.
     */
    @ElementList(entry = "Partner", inline = true)
    public List<PartnerDisplayContextType> Partners;

    @Element(required = false)
    public ContentSetType CouponContentSet;

    @ElementList(entry = "DistributionChannel", inline = true)
    public List<Integer> DistributionChannels;

    @Element(required = false)
    public int CouponDisplayClassification;

    @Element(required = false)
    public VisibilityType Visibility;

}
