/*
 * Maps the SOAP Body, which holds exactly one response message. Simple XML picks the subtype by
 * the element name and stores it in MessageResponse. The field's static type is the shared base,
 * so FaultMessage can be read without knowing which operation answered.
 */
package pl.jaltavo.api.commonapi.soap;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementUnion;

public class BodyType {
    /**
     * Element-name-to-class table. A new operation needs an entry here, because Simple XML's
     * default strict mode rejects a body element it cannot match. Several names may share a
     * subtype only if the union stays unambiguous, which each entry here keeps by using a distinct
     * class.
     */
    @ElementUnion({
            @Element(name = "AuthenticateResponse", type = AuthenticateResponseType.class),
            @Element(name = "GetAccountBalanceResponse", type = GetAccountBalanceResponseType.class),
            @Element(name = "GetAccountTransactionsResponse", type = GetAccountTransactionsResponseType.class),
            @Element(name = "GetCouponsResponse", type = GetCouponsResponseType.class),
            @Element(name = "ActivateCouponResponse", type = ActivateCouponResponseType.class),
            @Element(name = "CreateCaptchaResponse", type = CreateCaptchaResponseType.class),
            @Element(name = "TrackGeoEventResponse", type = TrackGeoEventResponseType.class),
            @Element(name = "MergeAccountsResponse", type = MergeAccountsResponseType.class),
            @Element(name = "GetMarketingComponentsResponse", type = GetMarketingComponentsResponse.class),
            @Element(name = "GetCouponsOnReceiptResponse", type = GetCouponsOnReceiptResponseType.class),
            @Element(name = "GetMemberSubscriptionsResponse", type = GetMemberSubscriptionsResponseType.class),
            @Element(name = "GetMemberResponse", type = GetMemberResponseType.class),
            @Element(name = "GetMemberDashboardResponse", type = GetMemberDashboardResponseType.class),
            @Element(name = "UpdateMemberResponse", type = UpdateMemberResponseType.class),
            @Element(name = "UpdateMemberSubscriptionsResponse", type = UpdateMemberSubscriptionsResponseType.class)
    })
    public BaseMessageResponseType MessageResponse;
}
