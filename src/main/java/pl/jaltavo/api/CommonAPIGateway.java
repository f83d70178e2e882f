/*
 * Declares the common API operations a gateway implementation exposes, from authentication and
 * member data to coupons, subscriptions, geo tracking and captcha creation. Apart from
 * commonAPIMemberExists, every method returns void. CMSAPIGateway receives an instance only to
 * call mergeCouponsData once the CMS promotions arrive in getCouponPromotions.
 */
package pl.jaltavo.api;

import java.util.List;
import java.util.Map;

import pl.jaltavo.api.commonapi.CommonAPIRequest;
import pl.jaltavo.api.commonapi.soap.PostalAddress;
import pl.jaltavo.model.Coupon;

public interface CommonAPIGateway {
    void commonAPIAuthenticate(final String login, final String password, final String captchaId,
                                      final String captchaAnswer, final String captchaAnswerId);
    void commonAPIAccountBalance(final boolean getCachedResponseIfAvailable);
    void commonAPIAccountTransactions(final boolean getCachedResponseIfAvailable, final boolean manualRequest);
    void commonAPIActivateCoupon(final String couponId);
    /**
     * The only member with a result; what the long means is decided by implementations.
     */
    long commonAPIMemberExists(final String cardNumber);
    void commonAPIGetMember();
    void commonAPIUpdateMember(final String oldFirstname, final String oldSurname, final PostalAddress oldPostalAddress);
    void commonAPIGetMemberSubscriptions();
    void commonAPIUpdateMemberSubscriptions(final CommonAPIRequest.SubscriptionStatus _email,
                                                   final CommonAPIRequest.SubscriptionStatus _sms, final CommonAPIRequest.SubscriptionStatus _phone,
                                                   final Map<CommonAPIRequest.FurtherSubscriptionKey, CommonAPIRequest.SubscriptionStatus> furtherSubscriptionUpdates);
    void commonAPIGetCouponsWithMemberSubscriptionsCheck(final boolean getCachedResponseIfAvailable);
    void commonAPIGetCouponsOnReceiptWithMemberSubscriptionCheck();
    void commonAPIGetMarketingComponentsRequest();
    void commonAPITrackGeoEventAutomatic(final double latitude, final double longitude);
    void commonAPIGetMemberDashboard(final String promoteChanelIds);
    void commonAPICreateCaptcha();
    
    /**
     * Merges transactions and coupon promotions data into the coupons.
     */
    void mergeCouponsData(final List<Coupon> coupons, final List<Coupon> transactions, final Object couponsPromotions);

    /**
     * Interface fields are implicitly public, static and final, so implementations and callers
     * share these fixed fault code strings.
     */
    String FAULT_MESSAGE_CODE_ACCOUNT_NOT_EXISTING = "LOY-00073";
    String FAULT_MESSAGE_CODE_MEMBERSHIP_BLOCKED = "LOY-00068";
    String FAULT_MESSAGE_CODE_ACCOUNT_BLOCKED = "LOY-00069";
    String FAULT_MESSAGE_CODE_CAPTCHA_REQUIRED = "LOY-00039";
}
