/*
 * Builds SOAP request bodies for a member-account web service, sends them through the Request base
 * class, and turns the XML replies into listener callbacks. Each public static factory creates an
 * instance through the private constructor, which reads the endpoint, the service principal and
 * the service credential from string resources. The factory then fills one fixed XML template with
 * String.format and stores the finished envelope in mRequestBody. Caller-supplied text passes
 * through escapeXml, and the member secret comes from getUserCredential, which joins a reformatted
 * birthdate and a password. When sending, the base class calls getHeaders, getPostBody and
 * getPostBodyContentType, then parseNetworkResponse to decode the envelope with Simple XML, and
 * finally deliverResponse or onErrorResponse to reach the CommonAPIListener.
 */
package pl.jaltavo.api.commonapi;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.garlaro.cnl.android.networking.core.NetworkException;
import com.garlaro.cnl.android.networking.core.NetworkResponse;
import com.garlaro.cnl.android.networking.core.Request;
import com.garlaro.cnl.android.networking.core.Response;
import com.garlaro.cnl.android.networking.core.ServerException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

import pl.jaltavo.R;
import pl.jaltavo.api.commonapi.soap.BaseMessageResponseType;
import pl.jaltavo.api.commonapi.soap.EnvelopeType;
import pl.jaltavo.api.commonapi.soap.PostalAddress;
import pl.jaltavo.util.NSISO8601Utils;

import timber.log.Timber;

/**
 * Instances are made only by the static factories below. Every factory sets mRequestBody, and all
 * of them except trackGeoEventAutomatic also set mListener. The endpoint URL goes to the base
 * class, which later drives the header, body, parsing and delivery overrides at the end of the
 * class.
 */
public class CommonAPIRequest extends Request {

    /**
     * Partner short name that getCouponsOnReceiptRequest writes into the Partner element. It is a
     * fixed literal, so it is inserted without escaping.
     */
    private static final String BP_PARTNER_CODE = "bpp";

    /**
     * Filled in order with principal, service credential, card alias, member secret and coupon ID,
     * so callers must pass exactly five strings. Every template here is a String.format pattern,
     * so a literal percent sign added to any of them would have to be written as %%.
     */
    private static final String activateCouponRequestBodyTemplate =
            "<?xml version='1.0' encoding='UTF-8' ?>"
                    + "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:typ=\"http://www.payback.net/lmsglobal/ws/v1/extint/types\" xmlns:typ1=\"http://www.payback.net/lmsglobal/xsd/v1/types\">"
                    + "<soapenv:Header/>"
                    + "<soapenv:Body>"
                    + "<typ:ActivateCouponRequest>"
                    + "<typ1:ConsumerIdentification>"
                    + "<typ1:ConsumerAuthentication>"
                    + "<typ1:Principal>%s</typ1:Principal>"
                    + "<typ1:Credential>%s</typ1:Credential>"
                    + "</typ1:ConsumerAuthentication>"
                    + "</typ1:ConsumerIdentification>"
                    + "<typ:Authentication>"
                    + "<typ1:Identification>"
                    + "<typ1:Alias>%s</typ1:Alias>"
                    + "<typ1:AliasType>1</typ1:AliasType>"
                    + "</typ1:Identification>"
                    + "<typ1:Security>"
                    + "<typ1:SecretType>1</typ1:SecretType>"
                    + "<typ1:Secret>%s</typ1:Secret>"
                    + "</typ1:Security>"
                    + "</typ:Authentication>"
                    + "<typ:CouponID>%s</typ:CouponID>"
                    + "</typ:ActivateCouponRequest>"
                    + "</soapenv:Body>"
                    + "</soapenv:Envelope>";

    /**
     * Takes four values in order: principal, credential, card alias and member secret. It matches
     * the captcha variant below except for the CaptchaAnswer block.
     */
    private static final String authenticateRequestBodyTemplate =
            "<?xml version='1.0' encoding='UTF-8' ?>"
                    + "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:typ=\"http://www.payback.net/lmsglobal/ws/v1/extint/types\" xmlns:typ1=\"http://www.payback.net/lmsglobal/xsd/v1/types\">"
                    + "<soapenv:Header/>"
                    + "<soapenv:Body>"
                    + "<typ:AuthenticateRequest>"
                    + "<typ1:ConsumerIdentification>"
                    + "<typ1:ConsumerAuthentication>"
                    + "<typ1:Principal>%s</typ1:Principal>"
                    + "<typ1:Credential>%s</typ1:Credential>"
                    + "</typ1:ConsumerAuthentication>"
                    + "</typ1:ConsumerIdentification>"
                    + "<typ:Authentication>"
                    + "<typ1:Identification>"
                    + "<typ1:Alias>%s</typ1:Alias>"
                    + "<typ1:AliasType>1</typ1:AliasType>"
                    + "</typ1:Identification>"
                    + "<typ1:Security>"
                    + "<typ1:SecretType>1</typ1:SecretType>"
                    + "<typ1:Secret>%s</typ1:Secret>"
                    + "</typ1:Security>"
                    + "</typ:Authentication>"
                    + "</typ:AuthenticateRequest>"
                    + "</soapenv:Body>"
                    + "</soapenv:Envelope>";

    /**
     * Takes six values: the four authentication values, then captcha ID and captcha answer.
     * authenticate picks this template only when a captcha ID is present.
     */
    private static final String captchaAuthenticateRequestBodyTemplate =
            "<?xml version='1.0' encoding='UTF-8' ?>"
                    + "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:typ=\"http://www.payback.net/lmsglobal/ws/v1/extint/types\" xmlns:typ1=\"http://www.payback.net/lmsglobal/xsd/v1/types\">"
                    + "<soapenv:Header/>"
                    + "<soapenv:Body>"
                    + "<typ:AuthenticateRequest>"
                    + "<typ1:ConsumerIdentification>"
                    + "<typ1:ConsumerAuthentication>"
                    + "<typ1:Principal>%s</typ1:Principal>"
                    + "<typ1:Credential>%s</typ1:Credential>"
                    + "</typ1:ConsumerAuthentication>"
                    + "</typ1:ConsumerIdentification>"
                    + "<typ:Authentication>"
                    + "<typ1:Identification>"
                    + "<typ1:Alias>%s</typ1:Alias>"
                    + "<typ1:AliasType>1</typ1:AliasType>"
                    + "</typ1:Identification>"
                    + "<typ1:Security>"
                    + "<typ1:SecretType>1</typ1:SecretType>"
                    + "<typ1:Secret>%s</typ1:Secret>"
                    + "</typ1:Security>"
                    + "</typ:Authentication>"
                    + "<typ:CaptchaAnswer>"
                    + "<typ1:CaptchaID>%s</typ1:CaptchaID>"
                    + "<typ1:CaptchaAnswer>%s</typ1:CaptchaAnswer>"
                    + "</typ:CaptchaAnswer>"
                    + "</typ:AuthenticateRequest>"
                    + "</soapenv:Body>"
                    + "</soapenv:Envelope>";

    /**
     * Needs only the service principal and credential. There is no member Authentication block, so
     * no card number or secret goes into the body.
     */
    private static final String createCaptchaRequestBodyTemplate =
            "<?xml version='1.0' encoding='UTF-8' ?>"
                    + "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:typ=\"http://www.payback.net/lmsglobal/ws/v1/extint/types\" xmlns:typ1=\"http://www.payback.net/lmsglobal/xsd/v1/types\">"
                    + "<soapenv:Header/>"
                    + "<soapenv:Body>"
                    + "<typ:CreateCaptchaRequest>"
                    + "<typ1:ConsumerIdentification>"
                    + "<typ1:ConsumerAuthentication>"
                    + "<typ1:Principal>%s</typ1:Principal>"
                    + "<typ1:Credential>%s</typ1:Credential>"
                    + "</typ1:ConsumerAuthentication>"
                    + "</typ1:ConsumerIdentification>"
                    + "</typ:CreateCaptchaRequest>"
                    + "</soapenv:Body>"
                    + "</soapenv:Envelope>";

    /**
     * Takes four values in order: principal, credential, card alias and member secret.
     */
    private static final String getAccountBalanceRequestBodyTemplate =
            "<?xml version='1.0' encoding='UTF-8' ?>"
                    + "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:typ=\"http://www.payback.net/lmsglobal/ws/v1/extint/types\" xmlns:typ1=\"http://www.payback.net/lmsglobal/xsd/v1/types\">"
                    + "<soapenv:Header/>"
                    + "<soapenv:Body>"
                    + "<typ:GetAccountBalanceRequest>"
                    + "<typ1:ConsumerIdentification>"
                    + "<typ1:ConsumerAuthentication>"
                    + "<typ1:Principal>%s</typ1:Principal>"
                    + "<typ1:Credential>%s</typ1:Credential>"
                    + "</typ1:ConsumerAuthentication>"
                    + "</typ1:ConsumerIdentification>"
                    + "<typ:Authentication>"
                    + "<typ1:Identification>"
                    + "<typ1:Alias>%s</typ1:Alias>"
                    + "<typ1:AliasType>1</typ1:AliasType>"
                    + "</typ1:Identification>"
                    + "<typ1:Security>"
                    + "<typ1:SecretType>1</typ1:SecretType>"
                    + "<typ1:Secret>%s</typ1:Secret>"
                    + "</typ1:Security>"
                    + "</typ:Authentication>"
                    + "</typ:GetAccountBalanceRequest>"
                    + "</soapenv:Body>"
                    + "</soapenv:Envelope>";

    /**
     * The first six placeholders are strings: the four authentication values and then the begin
     * and end dates. The last two are %d, so offset and page size must be passed as integers or
     * String.format throws IllegalFormatConversionException.
     */
    private static final String getAccountTransactionsRequestBodyTemplate =
            "<?xml version='1.0' encoding='UTF-8' ?>"
                    + "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:typ=\"http://www.payback.net/lmsglobal/ws/v1/extint/types\" xmlns:typ1=\"http://www.payback.net/lmsglobal/xsd/v1/types\">"
                    + "<soapenv:Header/>"
                    + "<soapenv:Body>"
                    + "<typ:GetAccountTransactionsRequest>"
                    + "<typ1:ConsumerIdentification>"
                    + "<typ1:ConsumerAuthentication>"
                    + "<typ1:Principal>%s</typ1:Principal>"
                    + "<typ1:Credential>%s</typ1:Credential>"
                    + "</typ1:ConsumerAuthentication>"
                    + "</typ1:ConsumerIdentification>"
                    + "<typ:Authentication>"
                    + "<typ1:Identification>"
                    + "<typ1:Alias>%s</typ1:Alias>"
                    + "<typ1:AliasType>1</typ1:AliasType>"
                    + "</typ1:Identification>"
                    + "<typ1:Security>"
                    + "<typ1:SecretType>1</typ1:SecretType>"
                    + "<typ1:Secret>%s</typ1:Secret>"
                    + "</typ1:Security>"
                    + "</typ:Authentication>"
                    + "<typ:BeginOfIntervalOfInterest>%s</typ:BeginOfIntervalOfInterest>"
                    + "<typ:EndOfIntervalOfInterest>%s</typ:EndOfIntervalOfInterest>"
                    + "<typ:Pagination>"
                    + "<typ1:Offset>%d</typ1:Offset>"
                    + "<typ1:PageSize>%d</typ1:PageSize>"
                    + "</typ:Pagination>"
                    + "</typ:GetAccountTransactionsRequest>"
                    + "</soapenv:Body>"
                    + "</soapenv:Envelope>";

    /**
     * Takes five strings: the four authentication values and a reference date. The distribution
     * channel and period query values are fixed in the text and cannot be set by callers.
     */
    private static final String getCouponsRequestBodyTemplate =
            "<?xml version='1.0' encoding='UTF-8' ?>"
                    + "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:typ=\"http://www.payback.net/lmsglobal/ws/v1/extint/types\" xmlns:typ1=\"http://www.payback.net/lmsglobal/xsd/v1/types\">"
                    + "<soapenv:Header/>"
                    + "<soapenv:Body>"
                    + "<typ:GetCouponsRequest>"
                    + "<typ1:ConsumerIdentification>"
                    + "<typ1:ConsumerAuthentication>"
                    + "<typ1:Principal>%s</typ1:Principal>"
                    + "<typ1:Credential>%s</typ1:Credential>"
                    + "</typ1:ConsumerAuthentication>"
                    + "</typ1:ConsumerIdentification>"
                    + "<typ:Authentication>"
                    + "<typ1:Identification>"
                    + "<typ1:Alias>%s</typ1:Alias>"
                    + "<typ1:AliasType>1</typ1:AliasType>"
                    + "</typ1:Identification>"
                    + "<typ1:Security>"
                    + "<typ1:SecretType>1</typ1:SecretType>"
                    + "<typ1:Secret>%s</typ1:Secret>"
                    + "</typ1:Security>"
                    + "</typ:Authentication>"
                    + "<typ:CouponFilter>"
                    + "<typ1:CouponDistributionChannel>2</typ1:CouponDistributionChannel>"
                    + "</typ:CouponFilter>"
                    + "<typ:CouponPeriodFilter>"
                    + "<typ1:ReferenceDate>%s</typ1:ReferenceDate>"
                    + "<typ1:PeriodQuery>4</typ1:PeriodQuery>"
                    + "</typ:CouponPeriodFilter>"
                    + "</typ:GetCouponsRequest>"
                    + "</soapenv:Body>"
                    + "</soapenv:Envelope>";

    /**
     * Carries a GetCouponsRequest with SecretType 0 and no Secret element. Its four placeholders
     * are principal, credential, alias and reference date.
     */
    private static final String memberExistsRequestBodyTemplate =
            "<?xml version='1.0' encoding='UTF-8' ?>"
                    + "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:typ=\"http://www.payback.net/lmsglobal/ws/v1/extint/types\" xmlns:typ1=\"http://www.payback.net/lmsglobal/xsd/v1/types\">"
                    + "<soapenv:Header/>"
                    + "<soapenv:Body>"
                    + "<typ:GetCouponsRequest>"
                    + "<typ1:ConsumerIdentification>"
                    + "<typ1:ConsumerAuthentication>"
                    + "<typ1:Principal>%s</typ1:Principal>"
                    + "<typ1:Credential>%s</typ1:Credential>"
                    + "</typ1:ConsumerAuthentication>"
                    + "</typ1:ConsumerIdentification>"
                    + "<typ:Authentication>"
                    + "<typ1:Identification>"
                    + "<typ1:Alias>%s</typ1:Alias>"
                    + "<typ1:AliasType>1</typ1:AliasType>"
                    + "</typ1:Identification>"
                    + "<typ1:Security>"
                    + "<typ1:SecretType>0</typ1:SecretType>"
                    + "</typ1:Security>"
                    + "</typ:Authentication>"
                    + "<typ:CouponFilter>"
                    + "<typ1:CouponDistributionChannel>2</typ1:CouponDistributionChannel>"
                    + "</typ:CouponFilter>"
                    + "<typ:CouponPeriodFilter>"
                    + "<typ1:ReferenceDate>%s</typ1:ReferenceDate>"
                    + "<typ1:PeriodQuery>4</typ1:PeriodQuery>"
                    + "</typ:CouponPeriodFilter>"
                    + "</typ:GetCouponsRequest>"
                    + "</soapenv:Body>"
                    + "</soapenv:Envelope>";

    /**
     * Takes six values in this order: principal, credential, partner short name, alias, secret and
     * reference date. The partner name comes before the alias, unlike the other templates. The
     * communication context IDs are fixed literals.
     */
    private static final String getCouponsOnReceiptRequestBodyTemplate =
            "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                    + "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:typ=\"http://www.payback.net/lmsglobal/ws/v1/extint/types\" xmlns:typ1=\"http://www.payback.net/lmsglobal/xsd/v1/types\">"
                    + "<soapenv:Body>"
                    + "<typ:GetCouponsOnReceiptRequest>"
                    + "<typ1:ConsumerIdentification>"
                    + "<typ1:ConsumerAuthentication>"
                    + "<typ1:Principal>%s</typ1:Principal>"
                    + "<typ1:Credential>%s</typ1:Credential>"
                    + "</typ1:ConsumerAuthentication>"
                    + "<typ1:CommunicationContext>"
                    + "<typ1:CommunicationContextID>1</typ1:CommunicationContextID>"
                    + "<typ1:CommunicationSubContextID>665</typ1:CommunicationSubContextID>"
                    + "</typ1:CommunicationContext>"
                    + "<typ1:Partner>"
                    + "<typ1:PartnerShortName>%s</typ1:PartnerShortName>"
                    + "</typ1:Partner>"
                    + "</typ1:ConsumerIdentification>   "
                    + "<typ:Authentication>"
                    + "<typ1:Identification>"
                    + "<typ1:Alias>%s</typ1:Alias>"
                    + "<typ1:AliasType>1</typ1:AliasType>"
                    + "</typ1:Identification>"
                    + "<typ1:Security>"
                    + "<typ1:SecretType>1</typ1:SecretType>"
                    + "<typ1:Secret>%s</typ1:Secret>"
                    + "</typ1:Security>"
                    + "</typ:Authentication>"
                    + "<typ:ReferenceDate>%s</typ:ReferenceDate>"
                    + "</typ:GetCouponsOnReceiptRequest>"
                    + "</soapenv:Body>"
                    + "</soapenv:Envelope>";
    /**
     * Takes five values: principal, credential, partner short name, alias and reference date.
     * SecretType 0 means no Secret element is written. Its prefixes ns_1 and ns_2 are bound to the
     * same namespaces as typ and typ1 elsewhere. The newlines and indentation are whitespace
     * between elements.
     */
    private static final String getCouponsOnReceiptWithoutSecretRequestBodyTemplate =
            "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" +
                    "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:ns_1=\"http://www.payback.net/lmsglobal/ws/v1/extint/types\" xmlns:ns_2=\"http://www.payback.net/lmsglobal/xsd/v1/types\">\n" +
                    "  <soapenv:Body>\n" +
                    "    <ns_1:GetCouponsOnReceiptRequest>\n" +
                    "      <ns_2:ConsumerIdentification> \n" +
                    "        <ns_2:ConsumerAuthentication>\n" +
                    "          <ns_2:Principal>%s</ns_2:Principal>\n" +
                    "          <ns_2:Credential>%s</ns_2:Credential>\n" +
                    "        </ns_2:ConsumerAuthentication>\n" +
                    "           <ns_2:CommunicationContext>\n" +
                    "               <ns_2:CommunicationContextID>1</ns_2:CommunicationContextID>\n" +
                    "               <ns_2:CommunicationSubContextID>665</ns_2:CommunicationSubContextID>\n" +
                    "            </ns_2:CommunicationContext>\n" +
                    "        <ns_2:Partner>\n" +
                    "          <ns_2:PartnerShortName>%s</ns_2:PartnerShortName>\n" +
                    "        </ns_2:Partner>\n" +
                    "      </ns_2:ConsumerIdentification>\n" +
                    "      <ns_1:Authentication>\n" +
                    "            <ns_1:Identification>\n" +
                    "               <ns_1:Alias>%s</ns_1:Alias>\n" +
                    "               <ns_1:AliasType>1</ns_1:AliasType>\n" +
                    "            </ns_1:Identification>\n" +
                    "            <ns_1:Security>\n" +
                    "               <ns_1:SecretType>0</ns_1:SecretType>\n" +
                    "            </ns_1:Security>\n" +
                    "         </ns_1:Authentication>\n" +
                    "      <ns_1:ReferenceDate>%s</ns_1:ReferenceDate>\n" +
                    "    </ns_1:GetCouponsOnReceiptRequest>\n" +
                    "  </soapenv:Body>\n" +
                    "</soapenv:Envelope>";

    /**
     * Takes four values: principal, credential, alias and secret. The ComponentShortName filter is
     * fixed. Unlike several templates above, this one has no XML declaration.
     */
    private static final String getMarketingComponentsRequestBodyTemplate =
            "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:typ=\"http://www.payback.net/lmsglobal/ws/v1/extint/types\" xmlns:typ1=\"http://www.payback.net/lmsglobal/xsd/v1/types\">"
                    + "<soapenv:Header/>"
                    + "<soapenv:Body>"
                    + "<typ:GetMarketingComponentsRequest>"
                    + "<typ1:ConsumerIdentification>"
                    + "<typ1:ConsumerAuthentication>"
                    + "<typ1:Principal>%s</typ1:Principal>"
                    + "<typ1:Credential>%s</typ1:Credential>"
                    + "</typ1:ConsumerAuthentication>"
                    + "</typ1:ConsumerIdentification>"
                    + "<typ:Authentication>"
                    + "<typ1:Identification>"
                    + "<typ1:Alias>%s</typ1:Alias>"
                    + "<typ1:AliasType>1</typ1:AliasType>"
                    + "</typ1:Identification>"
                    + "<typ1:Security>"
                    + "<typ1:SecretType>1</typ1:SecretType>"
                    + "<typ1:Secret>%s</typ1:Secret>"
                    + "</typ1:Security>"
                    + "</typ:Authentication>"
                    + "<typ:Filter>"
                    + "<typ1:ComponentShortName>AD_SERVING_SEGMENTS</typ1:ComponentShortName>"
                    + "</typ:Filter>"
                    + "</typ:GetMarketingComponentsRequest>"
                    + "</soapenv:Body>"
                    + "</soapenv:Envelope>";

    /**
     * Takes only three values: principal, credential and card alias. SecretType 0 with no Secret
     * element means the member is named but not authenticated by password.
     */
    private static final String getMemberDashboardRequestBodyTemplate =
            "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:typ=\"http://www.payback.net/lmsglobal/ws/v1/extint/types\" xmlns:typ1=\"http://www.payback.net/lmsglobal/xsd/v1/types\">"
                    + "<soapenv:Header/>"
                    + "<soapenv:Body>"
                    + "<typ:GetMemberDashboardRequest>"
                    + "<typ1:ConsumerIdentification>"
                    + "<typ1:ConsumerAuthentication>"
                    + "<typ1:Principal>%s</typ1:Principal>"
                    + "<typ1:Credential>%s</typ1:Credential>"
                    + "</typ1:ConsumerAuthentication>"
                    + "</typ1:ConsumerIdentification>"
                    + "<typ:Authentication>"
                    + "<typ1:Identification>"
                    + "<typ1:Alias>%s</typ1:Alias>"
                    + "<typ1:AliasType>1</typ1:AliasType>"
                    + "</typ1:Identification>"
                    + "<typ1:Security>"
                    + "<typ1:SecretType>0</typ1:SecretType>"
                    + "</typ1:Security>"
                    + "</typ:Authentication>"
                    + "</typ:GetMemberDashboardRequest>"
                    + "</soapenv:Body>"
                    + "</soapenv:Envelope>";

    /**
     * Takes four values in order: principal, credential, alias and secret.
     */
    private static final String getMemberSubscriptionsRequestBodyTemplate =
            "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:typ=\"http://www.payback.net/lmsglobal/ws/v1/extint/types\" xmlns:typ1=\"http://www.payback.net/lmsglobal/xsd/v1/types\">"
                    + "<soapenv:Header/>"
                    + "<soapenv:Body>"
                    + "<typ:GetMemberSubscriptionsRequest>"
                    + "<typ1:ConsumerIdentification>"
                    + "<typ1:ConsumerAuthentication>"
                    + "<typ1:Principal>%s</typ1:Principal>"
                    + "<typ1:Credential>%s</typ1:Credential>"
                    + "</typ1:ConsumerAuthentication>"
                    + "</typ1:ConsumerIdentification>"
                    + "<typ:Authentication>"
                    + "<typ1:Identification>"
                    + "<typ1:Alias>%s</typ1:Alias>"
                    + "<typ1:AliasType>1</typ1:AliasType>"
                    + "</typ1:Identification>"
                    + "<typ1:Security>"
                    + "<typ1:SecretType>1</typ1:SecretType>"
                    + "<typ1:Secret>%s</typ1:Secret>"
                    + "</typ1:Security>"
                    + "</typ:Authentication>"
                    + "</typ:GetMemberSubscriptionsRequest>"
                    + "</soapenv:Body>"
                    + "</soapenv:Envelope>";

    /**
     * The fifth placeholder receives a prebuilt XML fragment from updateMemberSubscriptions and is
     * inserted verbatim. That fragment is not escaped, so it may contain only markup produced by
     * the subscription templates below. The update channel value is fixed.
     */
    private static final String updateMemberSubscriptionsRequestBodyTemplate =
            "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:typ=\"http://www.payback.net/lmsglobal/ws/v1/extint/types\" xmlns:typ1=\"http://www.payback.net/lmsglobal/xsd/v1/types\">"
                    + "<soapenv:Header/>"
                    + "<soapenv:Body>"
                    + "<typ:UpdateMemberSubscriptionsRequest>"
                    + "<typ1:ConsumerIdentification>"
                    + "<typ1:ConsumerAuthentication>"
                    + "<typ1:Principal>%s</typ1:Principal>"
                    + "<typ1:Credential>%s</typ1:Credential>"
                    + "</typ1:ConsumerAuthentication>"
                    + "</typ1:ConsumerIdentification>"
                    + "<typ:Authentication>"
                    + "<typ1:Identification>"
                    + "<typ1:Alias>%s</typ1:Alias>"
                    + "<typ1:AliasType>1</typ1:AliasType>"
                    + "</typ1:Identification>"
                    + "<typ1:Security>"
                    + "<typ1:SecretType>1</typ1:SecretType>"
                    + "<typ1:Secret>%s</typ1:Secret>"
                    + "</typ1:Security>"
                    + "</typ:Authentication>"
                    + "<typ:UpdateMemberChannel>14</typ:UpdateMemberChannel>"
                    + "%s"
                    + "</typ:UpdateMemberSubscriptionsRequest>"
                    + "</soapenv:Body>"
                    + "</soapenv:Envelope>";
    /**
     * Wraps the concatenated MarketingPermission, NewsletterAgreement and SmsAgreement elements.
     * If all three inputs are null, it still produces an empty MemberSubscriptions element.
     */
    private static final String updateMemberSubscriptionsMemberSubscriptionsBodyTemplate =
            "<typ:MemberSubscriptions>%s</typ:MemberSubscriptions>";

    /**
     * Receives the String form of the integer that toNumber returns, so the element content is 1
     * or 2.
     */
    private static final String updateMemberSubscriptionsMarketingPermissionRequestBodyTemplate =
            "<typ1:MarketingPermission>%s</typ1:MarketingPermission>";

    private static final String updateMemberSubscriptionsNewsletterAgreementRequestBodyTemplate =
            "<typ1:NewsletterAgreement>%s</typ1:NewsletterAgreement>";

    private static final String updateMemberSubscriptionsSmsAgreementRequestBodyTemplate =
            "<typ1:SmsAgreement>%s</typ1:SmsAgreement>";

    /**
     * Two placeholders: the FurtherSubscriptionKey ordinal and then the toNumber status. One
     * fragment is emitted per map entry, as a sibling after MemberSubscriptions.
     */
    private static final String updateMemberSubscriptionsFurtherSubscriptionsBodyTemplate =
            "<typ:FurtherSubscriptions><typ1:FurtherSubscriptionKey>%s</typ1:FurtherSubscriptionKey><typ1:FurtherSubscription>%s</typ1:FurtherSubscription></typ:FurtherSubscriptions>";

    /**
     * Uses an authentication token in place of the alias and secret blocks. It has three
     * placeholders: principal, credential and token.
     */
    private static final String getMemberRequestBodyTemplate =
            "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:typ=\"http://www.payback.net/lmsglobal/ws/v1/extint/types\" xmlns:typ1=\"http://www.payback.net/lmsglobal/xsd/v1/types\">"
                    + "<soapenv:Header/>"
                    + "<soapenv:Body>"
                    + "<typ:GetMemberRequest>"
                    + "<typ1:ConsumerIdentification>"
                    + "<typ1:ConsumerAuthentication>"
                    + "<typ1:Principal>%s</typ1:Principal>"
                    + "<typ1:Credential>%s</typ1:Credential>"
                    + "</typ1:ConsumerAuthentication>"
                    + "</typ1:ConsumerIdentification>"
                    + "<typ:Authentication>"
                    + "<typ1:Token>%s</typ1:Token>"
                    + "</typ:Authentication>"
                    + "</typ:GetMemberRequest>"
                    + "</soapenv:Body>"
                    + "</soapenv:Envelope>";

    /**
     * Takes six values: principal, credential, alias, secret, then the postal address fragment,
     * and finally the contact fragment. The contact fragment lands inside ContactInfo. The
     * AddressValidation values are fixed literals.
     */
    private static final String updateMemberRequestBodyTemplate =
            "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:typ=\"http://www.payback.net/lmsglobal/ws/v1/extint/types\" xmlns:typ1=\"http://www.payback.net/lmsglobal/xsd/v1/types\">"
                    + "<soapenv:Header/><soapenv:Body><typ:UpdateMemberRequest><typ1:ConsumerIdentification><typ1:ConsumerAuthentication><typ1:Principal>%s</typ1:Principal>"
                    + "<typ1:Credential>%s</typ1:Credential></typ1:ConsumerAuthentication></typ1:ConsumerIdentification><typ:Authentication><typ1:Identification><typ1:Alias>%s</typ1:Alias><typ1:AliasType>1</typ1:AliasType></typ1:Identification>"
                    + "<typ1:Security><typ1:SecretType>1</typ1:SecretType><typ1:Secret>%s</typ1:Secret></typ1:Security></typ:Authentication><typ:UpdateMemberChannel>14</typ:UpdateMemberChannel>"
                    + "%s<typ:ContactInfo>"
                    + "%s</typ:ContactInfo><typ:AddressValidation><typ1:PostalAddressValidation>3</typ1:PostalAddressValidation><typ1:EMailAddress>1</typ1:EMailAddress>"
                    + "<typ1:MobilePhone>1</typ1:MobilePhone><typ1:PhoneNumber>1</typ1:PhoneNumber></typ:AddressValidation></typ:UpdateMemberRequest></soapenv:Body></soapenv:Envelope>";

    /**
     * Single placeholder for the mobile number. updateMember includes this fragment only when the
     * number is non-empty.
     */
    private static final String updateMemberMobileNumberBodyTemplate =
            "<typ1:MobileNumber><typ1:Characteristics>1</typ1:Characteristics><typ1:Number>%s</typ1:Number></typ1:MobileNumber>";

    /**
     * Single placeholder for the e-mail address. updateMember includes this fragment only when the
     * address is non-empty.
     */
    private static final String updateMemberEmailAddressBodyTemplate =
            "<typ1:EmailAddress><typ1:Characteristics>1</typ1:Characteristics><typ1:Address>%s</typ1:Address></typ1:EmailAddress>";

    /**
     * Five placeholders in order: characteristics, street, zip code, city and country. These match
     * the field order read from PostalAddress in updateMember.
     */
    private static final String updateMemberRequestPostalAddressBodyTemplate =
            "<typ:PostalAddress><typ1:PostalAddressCharacteristics>%s</typ1:PostalAddressCharacteristics><typ1:Street>%s</typ1:Street>"
                    + "<typ1:ZipCode>%s</typ1:ZipCode><typ1:City>%s</typ1:City><typ1:Country>%s</typ1:Country></typ:PostalAddress>";

    /**
     * Has no member Authentication block. It needs only principal, credential and reference date,
     * and uses a fixed PeriodQuery that differs from the one in getCouponsRequestBodyTemplate.
     */
    private static final String getCouponsLoginlessRequestBodyTemplate =
            "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:typ=\"http://www.payback.net/lmsglobal/ws/v1/extint/types\" xmlns:typ1=\"http://www.payback.net/lmsglobal/xsd/v1/types\">"
                    + "<soapenv:Header/><soapenv:Body><typ:GetCouponsRequest><typ1:ConsumerIdentification><typ1:ConsumerAuthentication><typ1:Principal>%s</typ1:Principal>"
                    + "<typ1:Credential>%s</typ1:Credential></typ1:ConsumerAuthentication></typ1:ConsumerIdentification><typ:CouponPeriodFilter><typ1:ReferenceDate>%s</typ1:ReferenceDate>"
                    + "<typ1:PeriodQuery>1</typ1:PeriodQuery></typ:CouponPeriodFilter></typ:GetCouponsRequest></soapenv:Body></soapenv:Envelope>";

    /**
     * Takes eight values: principal, credential, then alias, secret and security code for the
     * first account, then the same three for the second account.
     */
    private static final String mergeAccountsRequestBodyTemplate =
            "<?xml version='1.0' encoding='UTF-8' ?><soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:typ=\"http://www.payback.net/lmsglobal/ws/v1/extint/types\" xmlns:typ1=\"http://www.payback.net/lmsglobal/xsd/v1/types\"><soapenv:Header/><soapenv:Body><typ:MergeAccountsRequest><typ1:ConsumerIdentification><typ1:ConsumerAuthentication><typ1:Principal>%s</typ1:Principal><typ1:Credential>%s</typ1:Credential>     </typ1:ConsumerAuthentication></typ1:ConsumerIdentification><typ:Authentication><typ1:Identification><typ1:Alias>%s</typ1:Alias><typ1:AliasType>1</typ1:AliasType></typ1:Identification><typ1:Security><typ1:SecretType>1</typ1:SecretType><typ1:Secret>%s</typ1:Secret></typ1:Security><typ:SecurityCode>%s</typ:SecurityCode></typ:Authentication><typ:AuthenticationSecondAccount><typ1:Identification><typ1:Alias>%s</typ1:Alias><typ1:AliasType>1</typ1:AliasType></typ1:Identification><typ1:Security><typ1:SecretType>1</typ1:SecretType><typ1:Secret>%s</typ1:Secret></typ1:Security><typ:SecurityCode>%s</typ:SecurityCode></typ:AuthenticationSecondAccount></typ:MergeAccountsRequest></soapenv:Body></soapenv:Envelope>";

    /**
     * Takes nine values: principal, credential, alias, secret, registration token, longitude,
     * latitude, a partner fragment and the concatenated event list. Longitude comes before
     * latitude in this template.
     */
    private static final String trackGeoEventRequestBodyTemplate =
            "<?xml version='1.0' encoding='UTF-8'?><soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:typ=\"http://www.payback.net/lmsglobal/ws/v1/extint/types\" xmlns:typ1=\"http://www.payback.net/lmsglobal/xsd/v1/types\"><soapenv:Header/><soapenv:Body><typ:TrackGeoEventRequest><typ1:ConsumerIdentification><typ1:ConsumerAuthentication><typ1:Principal>%s</typ1:Principal><typ1:Credential>%s</typ1:Credential></typ1:ConsumerAuthentication></typ1:ConsumerIdentification><typ:Authentication><typ1:Identification><typ1:Alias>%s</typ1:Alias><typ1:AliasType>1</typ1:AliasType></typ1:Identification><typ1:Security><typ1:SecretType>1</typ1:SecretType><typ1:Secret>%s</typ1:Secret></typ1:Security></typ:Authentication><typ:DeviceData><typ1:RegistrationToken>%s</typ1:RegistrationToken><typ1:Position><typ1:Longitude>%s</typ1:Longitude><typ1:Latitude>%s</typ1:Latitude></typ1:Position></typ:DeviceData><typ:GeoEventData>%s<typ1:GeoEventContentSet>%s</typ1:GeoEventContentSet></typ:GeoEventData></typ:TrackGeoEventRequest></soapenv:Body></soapenv:Envelope>";
    /**
     * Fragment that could fill the partner slot of the geo event template. trackGeoEventAutomatic
     * fills that slot with NULL_GEO_EVENT_PARTNER instead.
     */
    private static final String trackGeoEventPartnerTemplate =
            "<typ1:Partner><typ1:PartnerShortName>%s</typ1:PartnerShortName></typ1:Partner>";
    /**
     * One event item, with the key as text and the escaped value.
     * GeoEventListItem.toAPIRepresentation fills it.
     */
    private static final String trackGeoEventEventListItemTemplate =
            "<typ1:GeoEventListItem><typ1:GeoEventKey>%s</typ1:GeoEventKey><typ1:GeoEventValue>%s</typ1:GeoEventValue></typ1:GeoEventListItem>";

    /**
     * Value text written for geo event items that carry no data.
     */
    private static final String NULL_GEO_EVENT_VALUE = "null";
    /**
     * Key written for the generic geo event items. trackGeoEventAutomatic uses it for three of its
     * four items.
     */
    private static final int NULL_GEO_EVENT_KEY = 0;
    /**
     * Placed in the partner slot of the geo event body in place of a trackGeoEventPartnerTemplate
     * fragment.
     */
    private static final String NULL_GEO_EVENT_PARTNER = "";

    /**
     * Shared formatter producing the yyyy-MM-dd XSD date form for the transaction interval bounds.
     * Locale.US keeps the digits ASCII whatever the device locale is.
     */
    private static SimpleDateFormat sXsdDateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    /**
     * Service-level identity read once in the constructor. It is inserted unescaped as the first
     * placeholder of every template.
     */
    private final String PRINCIPAL;
    /**
     * Service credential that pairs with PRINCIPAL. It is the second placeholder of every
     * template.
     */
    private final String CREDENTIAL;

    /**
     * Kept so that getHeaders can read the Authorization value from resources when the request is
     * sent.
     */
    private Context mContext;
    /**
     * May be null. trackGeoEventAutomatic never sets it, and both callbacks check it before use.
     */
    private CommonAPIListener mListener;
    /**
     * The complete envelope built by a factory. getPostBody reads it, so it must be assigned
     * before the request is sent.
     */
    private String mRequestBody;

    /**
     * Private so that only the factories create requests. The endpoint string resource becomes the
     * base class URL, and the principal and credential are read once here.
     */
    private CommonAPIRequest(Context context) {
        super(context.getString(R.string.ENDPOINT_COMMON_API));
        PRINCIPAL = context.getString(R.string.COMMON_API_PRINCIPAL);
        CREDENTIAL = context.getString(R.string.COMMON_API_CREDENTIAL);
        mContext = context;
    }

    // Escapes text before it is placed into the XML body.
    private static String escapeXml(String value) {
        // TextUtils.htmlEncode replaces <, >, &, ' and " with entities, so a value such as a&b
        // becomes a&amp;b and cannot break the surrounding element. A null input stays null, and
        // String.format then writes the four letters null into the body.
        return value == null ? null : TextUtils.htmlEncode(value);
    }

    // The secret is the birth date as yyyyMMdd followed by the password without dashes.
    private static String getUserCredential(String birthdate, String password) {

        Date birthdateDate;
        // Stays empty when parsing fails, so the secret then consists only of the password part.
        String birthdateAsString = "";
        try {
            // The birthdate is expected as day.month.year separated by dots. The next line
            // reorders it into year, month and day digits with no separators, so DD.MM.YYYY
            // becomes YYYYMMDD.
            birthdateDate = new SimpleDateFormat("dd.MM.yyyy", Locale.US).parse(birthdate);
            birthdateAsString = new SimpleDateFormat("yyyyMMdd", Locale.US).format(birthdateDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Dashes are removed from the password before joining, so a password 12-34 after a date D
        // gives D1234, and the whole result is escaped. A null password throws
        // NullPointerException at this call.
        return escapeXml(birthdateAsString + password.replace("-", ""));
    }

    /**
     * Builds exactly the same body as getMemberDashboard, so the card number alone identifies the
     * member. No birthdate or password is required, because the Security block carries SecretType
     * 0 and no secret.
     */
    public static CommonAPIRequest memberExists(Context context, final String cardNumber, CommonAPIListener listener) {
        CommonAPIRequest request = new CommonAPIRequest(context);
        request.mListener = listener;
        request.mRequestBody = String.format(getMemberDashboardRequestBodyTemplate, request.PRINCIPAL, request.CREDENTIAL, escapeXml(cardNumber));
        return request;
    }

    /**
     * The authentication request body carries the card number and the derived secret. It also
     * carries the captcha fields when a captcha was issued earlier by createCaptcha.
     */
    public static CommonAPIRequest authenticate(Context context,
                                                String cardNumber,
                                                String birthdate,
                                                String password,
                                                String captchaId,
                                                String captchaAnswer,
                                                CommonAPIListener listener) {
        CommonAPIRequest request = new CommonAPIRequest(context);
        request.mListener = listener;

        // A non-empty captchaId selects the six-placeholder captcha template. If captchaId is null
        // or empty, the plain four-placeholder body is used and captchaAnswer is ignored, even
        // when it is set.
        if (!TextUtils.isEmpty(captchaId)) {
            request.mRequestBody = String.format(captchaAuthenticateRequestBodyTemplate, request.PRINCIPAL, request.CREDENTIAL,
                    escapeXml(cardNumber), getUserCredential(birthdate, password), escapeXml(captchaId), escapeXml(captchaAnswer));
        } else {
            request.mRequestBody = String.format(authenticateRequestBodyTemplate, request.PRINCIPAL, request.CREDENTIAL,
                    escapeXml(cardNumber), getUserCredential(birthdate, password));
        }

        return request;
    }

    /**
     * Only the service principal and credential go into this body, so it can be sent before any
     * member data is known.
     */
    public static CommonAPIRequest createCaptcha(Context context, CommonAPIListener listener) {
        CommonAPIRequest request = new CommonAPIRequest(context);
        request.mListener = listener;
        request.mRequestBody = String.format(createCaptchaRequestBodyTemplate, request.PRINCIPAL, request.CREDENTIAL);
        return request;
    }

    /**
     * The body holds the card number and the secret that getUserCredential derives from birthdate
     * and password.
     */
    public static CommonAPIRequest getAccountBalance(Context context,
                                                     String cardNumber,
                                                     String birthdate,
                                                     String password,
                                                     CommonAPIListener listener) {
        CommonAPIRequest request = new CommonAPIRequest(context);
        request.mListener = listener;
        request.mRequestBody = String.format(getAccountBalanceRequestBodyTemplate, request.PRINCIPAL, request.CREDENTIAL,
                escapeXml(cardNumber), getUserCredential(birthdate, password));
        return request;
    }

    /**
     * offset and pageSize pass through unchanged into the Pagination element. The two Calendar
     * values are reduced to dates only, so their time of day is dropped.
     */
    public static CommonAPIRequest getAccountTransactions(Context context,
                                                          String cardNumber,
                                                          String birthdate,
                                                          String password,
                                                          int offset,
                                                          int pageSize,
                                                          Calendar dateFrom,
                                                          Calendar dateTo,
                                                          CommonAPIListener listener) {
        CommonAPIRequest request = new CommonAPIRequest(context);
        request.mListener = listener;
        // Both bounds go through the shared yyyy-MM-dd formatter in the device default time zone.
        // A null Calendar throws NullPointerException here.
        String dateFromXsd = sXsdDateFormatter.format(dateFrom.getTime());
        String dateToXsd = sXsdDateFormatter.format(dateTo.getTime());
        // Locale.US is passed because this template uses %d. Without it, the device locale could
        // render offset and page size with non-ASCII digits.
        request.mRequestBody = String.format(Locale.US, getAccountTransactionsRequestBodyTemplate, request.PRINCIPAL, request.CREDENTIAL,
                escapeXml(cardNumber), getUserCredential(birthdate, password), dateFromXsd, dateToXsd, offset, pageSize);
        return request;
    }

    /**
     * The reference date is the current moment, formatted by NSISO8601Utils when the request is
     * built, not when it is sent.
     */
    public static CommonAPIRequest getCoupons(Context context,
                                              String cardNumber,
                                              String birthdate,
                                              String password,
                                              CommonAPIListener listener) {
        CommonAPIRequest request = new CommonAPIRequest(context);
        request.mListener = listener;
        request.mRequestBody = String.format(getCouponsRequestBodyTemplate, request.PRINCIPAL, request.CREDENTIAL,
                escapeXml(cardNumber), getUserCredential(birthdate, password), NSISO8601Utils.format(new Date()));
        return request;
    }

    /**
     * Uses the template that carries the secret and the fixed partner code, stamped with the
     * current time.
     */
    public static CommonAPIRequest getCouponsOnReceiptRequest(Context context,
                                                              String cardNumber,
                                                              String birthdate,
                                                              String password,
                                                              CommonAPIListener listener) {
        CommonAPIRequest request = new CommonAPIRequest(context);
        request.mListener = listener;
        // The argument order follows the template, with BP_PARTNER_CODE third, before the escaped
        // card number. Swapping them would put the alias into PartnerShortName.
        request.mRequestBody = String.format(getCouponsOnReceiptRequestBodyTemplate, request.PRINCIPAL, request.CREDENTIAL,
                BP_PARTNER_CODE, escapeXml(cardNumber), getUserCredential(birthdate, password), NSISO8601Utils.format(new Date()));
        return request;
    }

    /**
     * The body holds the card number and derived secret, and the component filter is fixed inside
     * the template.
     */
    public static CommonAPIRequest getMarketingComponentsRequest(Context context,
                                                                 String cardNumber,
                                                                 String birthdate,
                                                                 String password,
                                                                 CommonAPIListener listener) {
        CommonAPIRequest request = new CommonAPIRequest(context);
        request.mListener = listener;
        request.mRequestBody = String.format(getMarketingComponentsRequestBodyTemplate, request.PRINCIPAL, request.CREDENTIAL,
                escapeXml(cardNumber), getUserCredential(birthdate, password));
        return request;
    }

    /**
     * The coupon ID is escaped like the card number and fills the last placeholder.
     */
    public static CommonAPIRequest activateCoupon(Context context,
                                                  String cardNumber,
                                                  String birthdate,
                                                  String password,
                                                  String couponId,
                                                  CommonAPIListener listener) {
        CommonAPIRequest request = new CommonAPIRequest(context);
        request.mListener = listener;
        request.mRequestBody = String.format(activateCouponRequestBodyTemplate, request.PRINCIPAL, request.CREDENTIAL,
                escapeXml(cardNumber), getUserCredential(birthdate, password), escapeXml(couponId));
        return request;
    }

    /**
     * Names the member by card number only, with SecretType 0 and no password.
     */
    public static CommonAPIRequest getMemberDashboard(Context context,
                                                      String cardNumber,
                                                      CommonAPIListener listener) {
        CommonAPIRequest request = new CommonAPIRequest(context);
        request.mListener = listener;
        request.mRequestBody = String.format(getMemberDashboardRequestBodyTemplate, request.PRINCIPAL, request.CREDENTIAL, escapeXml(cardNumber));
        return request;
    }

    /**
     * Note the parameter order: the listener comes before birthdate and password, unlike most
     * factories here.
     */
    public static CommonAPIRequest getMemberSubscriptions(Context context,
                                                          String cardNumber,
                                                          CommonAPIListener listener,
                                                          String birthdate,
                                                          String password) {
        CommonAPIRequest request = new CommonAPIRequest(context);
        request.mListener = listener;
        request.mRequestBody = String.format(getMemberSubscriptionsRequestBodyTemplate, request.PRINCIPAL, request.CREDENTIAL,
                escapeXml(cardNumber), getUserCredential(birthdate, password));
        return request;
    }

    /**
     * Maps a status onto the integer the subscription elements carry. GRANTED gives 1, while
     * NOT_GRANTED and any other constant give 2. A null argument throws NullPointerException from
     * the switch.
     */
    public static int toNumber(SubscriptionStatus in) {
        switch (in) {
            case GRANTED:
                return 1;
            case NOT_GRANTED:
            default:
                return 2;
        }
    }

    /**
     * Builds the subscription part of the body in two layers. Non-null core agreements are wrapped
     * in MemberSubscriptions, and each entry of the further-agreements map then follows as its own
     * FurtherSubscriptions element.
     */
    public static CommonAPIRequest updateMemberSubscriptions(Context context,
                                                             String aliasCard,
                                                             CommonAPIListener listener,
                                                             String birthdate,
                                                             String password,
                                                             UpdateMemberSubscriptionsInput updateMemberSubscriptionsInput) {
        CommonAPIRequest request = new CommonAPIRequest(context);
        request.mListener = listener;
        // Starts empty, so if all three core statuses are null the wrapper still becomes an empty
        // MemberSubscriptions element.
        String subscriptionsStringBody = "";
        // A null status means leave unchanged: that element is simply omitted from the body rather
        // than sent with a default.
        if (updateMemberSubscriptionsInput.getMarketingPermission() != null) {
            subscriptionsStringBody = subscriptionsStringBody
                    + String.format(updateMemberSubscriptionsMarketingPermissionRequestBodyTemplate,
                    toNumber(updateMemberSubscriptionsInput.getMarketingPermission()));
        }
        if (updateMemberSubscriptionsInput.getNewsLetterAgreement() != null) {
            subscriptionsStringBody = subscriptionsStringBody
                    + String.format(updateMemberSubscriptionsNewsletterAgreementRequestBodyTemplate,
                    toNumber(updateMemberSubscriptionsInput.getNewsLetterAgreement()));
        }
        if (updateMemberSubscriptionsInput.getSmsAgreement() != null) {
            subscriptionsStringBody = subscriptionsStringBody
                    + String.format(updateMemberSubscriptionsSmsAgreementRequestBodyTemplate,
                    toNumber(updateMemberSubscriptionsInput.getSmsAgreement()));
        }
        // Wrapping happens after the three core elements and before the further subscriptions, so
        // the further ones end up outside MemberSubscriptions. For example, marketing GRANTED and
        // SMS NOT_GRANTED give a MarketingPermission of 1 and an SmsAgreement of 2 inside the
        // wrapper.
        subscriptionsStringBody = String.format(updateMemberSubscriptionsMemberSubscriptionsBodyTemplate, subscriptionsStringBody);
        // A null map adds nothing. Entries are appended in the map's own iteration order, so the
        // output order depends on the Map implementation the caller passes.
        if (updateMemberSubscriptionsInput.getFurtherAgreements() != null) {
            for (Map.Entry<FurtherSubscriptionKey, SubscriptionStatus> furtherSubscripionKeyEntry :
                    updateMemberSubscriptionsInput.getFurtherAgreements().entrySet()) {
                // The key is sent as its enum ordinal, so PARTNER_SMS_NEWSLETTER granted becomes
                // key 1 with status 1. Reordering the FurtherSubscriptionKey constants would
                // change the keys sent.
                subscriptionsStringBody = subscriptionsStringBody + String.format(updateMemberSubscriptionsFurtherSubscriptionsBodyTemplate,
                        furtherSubscripionKeyEntry.getKey().ordinal(),
                        toNumber(furtherSubscripionKeyEntry.getValue()));
            }
        }

        // The fragment built above is passed as the fifth argument and inserted without escaping.
        // This works because it contains only fixed tags and the integers from ordinal and
        // toNumber.
        request.mRequestBody = String.format(updateMemberSubscriptionsRequestBodyTemplate,
                request.PRINCIPAL,
                request.CREDENTIAL,
                escapeXml(aliasCard),
                getUserCredential(birthdate, password),
                subscriptionsStringBody);
        return request;
    }

    /**
     * Authenticates by token alone. The token is escaped and fills the Token element, and no card
     * number or password is involved.
     */
    public static CommonAPIRequest getMember(Context context, CommonAPIListener listener, String authenticationToken) {
        CommonAPIRequest request = new CommonAPIRequest(context);
        request.mListener = listener;
        request.mRequestBody = String.format(getMemberRequestBodyTemplate, request.PRINCIPAL, request.CREDENTIAL, escapeXml(authenticationToken));
        return request;
    }

    /**
     * Contact fields are optional, but the postal address is always sent. A null postalAddress
     * throws NullPointerException when its fields are read.
     */
    public static CommonAPIRequest updateMember(Context mContext,
                                                CommonAPIListener mListener,
                                                String cardNumber,
                                                String birthdate,
                                                String password,
                                                @Nullable String mobileNumber,
                                                @Nullable String emailAddress,
                                                PostalAddress postalAddress) {
        CommonAPIRequest request = new CommonAPIRequest(mContext);
        request.mListener = mListener;

        // A null or empty mobile number contributes nothing, so no MobileNumber element is
        // written.
        String mobileNumberBody = !TextUtils.isEmpty(mobileNumber) ? String.format(updateMemberMobileNumberBodyTemplate, escapeXml(mobileNumber)) : "";

        // The same rule applies to the e-mail: null or empty leaves the EmailAddress element out.
        String emailBody = !TextUtils.isEmpty(emailAddress) ? String.format(updateMemberEmailAddressBodyTemplate, escapeXml(emailAddress)) : "";

        // String.valueOf turns each field into text before escaping, so a null field is sent as
        // the literal text null rather than as an empty element.
        String postalAddressBody = String.format(
                updateMemberRequestPostalAddressBodyTemplate,
                escapeXml(String.valueOf(postalAddress.PostalAddressCharacteristics)),
                escapeXml(String.valueOf(postalAddress.Street)),
                escapeXml(String.valueOf(postalAddress.ZipCode)),
                escapeXml(String.valueOf(postalAddress.City)),
                escapeXml(String.valueOf(postalAddress.Country)));

        // The postal fragment fills the slot before ContactInfo, and the mobile and e-mail
        // fragments are joined in that order inside ContactInfo. If both are empty, an empty
        // ContactInfo element remains.
        request.mRequestBody = String.format(updateMemberRequestBodyTemplate,
                request.PRINCIPAL,
                request.CREDENTIAL,
                escapeXml(cardNumber),
                getUserCredential(birthdate, password),
                postalAddressBody,
                mobileNumberBody + emailBody);
        return request;
    }

    /**
     * Needs no member data. The body carries only the service identity and the current time as
     * reference date.
     */
    public static CommonAPIRequest getCouponsLoginless(Context context, CommonAPIListener listener) {
        CommonAPIRequest request = new CommonAPIRequest(context);
        request.mListener = listener;
        request.mRequestBody = String.format(getCouponsLoginlessRequestBodyTemplate, request.PRINCIPAL, request.CREDENTIAL, NSISO8601Utils.format(new Date()));
        return request;
    }

    /**
     * sourceSalt and targetSalt reach getUserCredential as its birthdate argument, so they are
     * parsed as dd.MM.yyyy. Text that does not parse contributes nothing to the secret.
     */
    public static CommonAPIRequest mergeAccounts(Context context,
                                                 String sourceAlias,
                                                 String sourceSalt,
                                                 String sourcePassword,
                                                 String sourceSecurityCode,
                                                 String targetAlias,
                                                 String targetSalt,
                                                 String targetPassword,
                                                 String targetSecurityCode,
                                                 CommonAPIListener listener) {
        CommonAPIRequest request = new CommonAPIRequest(context);
        request.mListener = listener;
        // The first account's three values precede the second account's three, matching
        // Authentication and then AuthenticationSecondAccount in the template.
        request.mRequestBody = String.format(mergeAccountsRequestBodyTemplate,
                request.PRINCIPAL,
                request.CREDENTIAL,
                escapeXml(sourceAlias),
                getUserCredential(sourceSalt, sourcePassword),
                escapeXml(sourceSecurityCode),
                escapeXml(targetAlias),
                getUserCredential(targetSalt, targetPassword),
                escapeXml(targetSecurityCode));
        return request;
    }

    /**
     * Builds a geo event body with four fixed event items and the device position. It sets no
     * listener, so the callbacks below do nothing for this request.
     */
    public static CommonAPIRequest trackGeoEventAutomatic(Context context,
                                                          String cardNumber,
                                                          String birthdate,
                                                          String password,
                                                          String pushToken,
                                                          double latitude,
                                                          double longitude) {
        // A null or empty push token is replaced by a single space, so the RegistrationToken
        // element is never written empty.
        pushToken = TextUtils.isEmpty(pushToken) ? " " : pushToken;
        // Items are emitted in insertion order: one with key 2, two generic null items, and last
        // the app version string under the generic key.
        List<GeoEventListItem> items = new ArrayList<>();
        items.add(new GeoEventListItem(2, NULL_GEO_EVENT_VALUE));

        items.add(new GeoEventListItem(NULL_GEO_EVENT_KEY, NULL_GEO_EVENT_VALUE));
        items.add(new GeoEventListItem(NULL_GEO_EVENT_KEY, NULL_GEO_EVENT_VALUE));
        // The version text comes from getApplicationVersionName and is escaped later by
        // toAPIRepresentation.
        items.add(new GeoEventListItem(NULL_GEO_EVENT_KEY, getApplicationVersionName(context)));


        CommonAPIRequest request = new CommonAPIRequest(context);
        // The push token is escaped, while the coordinates pass through String.valueOf.
        // Double.toString always uses a dot as the decimal separator, independent of locale.
        request.mRequestBody = String.format(
                trackGeoEventRequestBodyTemplate,
                request.PRINCIPAL,
                request.CREDENTIAL,
                escapeXml(cardNumber),
                getUserCredential(birthdate, password),
                escapeXml(pushToken),
                String.valueOf(longitude),
                String.valueOf(latitude),
                NULL_GEO_EVENT_PARTNER,
                GeoEventListItem.generateListFromEvents(items));

        return request;
    }

    /**
     * Reads versionName for this package and prefixes it with Android and a space. If the package
     * cannot be found, the trace is printed and only Android is returned.
     */
    private static String getApplicationVersionName(Context context) {
        try {
            return "Android " + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "Android";
    }

    /**
     * Returns a fresh map on every call with just the Authorization header. The header value comes
     * from a string resource read through mContext at send time.
     */
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", mContext.getResources().getString(R.string.COMMON_API_BASIC_AUTH_HEADER));
        return headers;
    }

    /**
     * Logs a marker only. The body itself is not logged here, unlike the response in
     * parseNetworkResponse.
     */
    @Override
    public byte[] getPostBody() {
        Timber.d(">>");

        // String.getBytes() uses the platform default charset, which on Android is UTF-8, matching
        // the declarations in the templates that have one.
        return mRequestBody.getBytes();
    }

    /**
     * Sends the body as plain XML. SOAP 1.1 envelopes, like the ones built here, use this content
     * type.
     */
    @Override
    public String getPostBodyContentType() {
        return "text/xml";
    }

    /**
     * Turns raw bytes into one of three outcomes. A body with a fault is an error that carries the
     * fault, a body without one is a success carrying MessageResponse, and anything unreadable is
     * a generic server error.
     */
    @Override
    protected Response parseNetworkResponse(NetworkResponse response) {
        if (response.data != null) {
            // Decodes with the platform default charset and logs the full reply text.
            String responseString = new String(response.data);
            Timber.d("<<");
            Timber.d(responseString);

            Serializer serializer = new Persister();
            try {
                // Passing false makes Persister non-strict, so elements in the reply that
                // EnvelopeType does not map are ignored instead of failing the read.
                EnvelopeType parsed = serializer.read(EnvelopeType.class, responseString, false);
                // If the envelope parses but lacks Body or MessageResponse, control falls through
                // to the generic ServerException at the end.
                if (parsed != null && parsed.Body != null && parsed.Body.MessageResponse != null) {
                    // A present FaultMessage is reported as a SERVER error even though the XML
                    // parsed. The exception keeps both the fault and the whole MessageResponse, so
                    // listeners can inspect either.
                    if (parsed.Body.MessageResponse.FaultMessage != null) {
                        return Response.error(Response.ErrorCode.SERVER, null, new CommonAPIFaultMessageException(parsed.Body.MessageResponse.FaultMessage,
                                parsed.Body.MessageResponse));
                    }

                    // The success payload is MessageResponse itself. deliverResponse relies on
                    // this when it casts to BaseMessageResponseType.
                    return Response.success(parsed.Body.MessageResponse, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any parse failure becomes a SERVER error whose ServerException carries the
                // parser's message.
                return Response.error(Response.ErrorCode.SERVER, null, new ServerException(e.getMessage()));
            }
        }
        // Reached when data is null, or when the envelope lacks Body or MessageResponse.
        return Response.error(Response.ErrorCode.SERVER, null, new ServerException());
    }

    @Override
    protected void onErrorResponse(Response.ErrorCode error, String apiErrorMessage, NetworkException e) {
        // The null check matters because trackGeoEventAutomatic never assigns a listener.
        // apiErrorMessage is not passed on.
        if (mListener != null) {
            mListener.onFailure(error, e);
        }
    }

    @Override
    protected void deliverResponse(Object parsedResponse) {
        // The cast holds because parseNetworkResponse returns only MessageResponse objects as
        // successes.
        if (mListener != null) {
            mListener.onSuccess((BaseMessageResponseType) parsedResponse);
        }
    }

    /**
     * Receives the result of one request. onSuccess gets the parsed message response, and
     * onFailure gets the error code and exception from the base class.
     */
    public interface CommonAPIListener {
        void onSuccess(BaseMessageResponseType response);
        void onFailure(Response.ErrorCode error, NetworkException e);
    }

    /**
     * Converted to wire integers by toNumber.
     */
    public enum SubscriptionStatus {
        GRANTED,
        NOT_GRANTED,
    }

    /**
     * Each constant is sent by its ordinal (0, 1, 2 in declaration order), so the order of the
     * constants is part of the request format.
     */
    public enum FurtherSubscriptionKey {
        PARTNER_EMAIL_NEWSLETTER,
        PARTNER_SMS_NEWSLETTER,
        PARTNER_ADVERTISING_AND_MARKET_SEARCH,
    }

    /**
     * Holds the requested subscription changes. A null status or a null map means that part is
     * left out of the request. The map reference is stored as given.
     */
    public static class UpdateMemberSubscriptionsInput {
        private final SubscriptionStatus mMarketingPermission;
        private final SubscriptionStatus mNewsLetterAgreement;
        private final SubscriptionStatus mSmsAgreement;
        private final Map<FurtherSubscriptionKey, SubscriptionStatus> mFurtherAgreements;

        public UpdateMemberSubscriptionsInput(SubscriptionStatus marketingPermission,
                                              SubscriptionStatus newsLetterAgreement,
                                              SubscriptionStatus smsAgreement,
                                              Map<FurtherSubscriptionKey, SubscriptionStatus> furtherAgreements) {
            mMarketingPermission = marketingPermission;
            mNewsLetterAgreement = newsLetterAgreement;
            mSmsAgreement = smsAgreement;
            mFurtherAgreements = furtherAgreements;
        }

        public SubscriptionStatus getMarketingPermission() {
            return mMarketingPermission;
        }

        public SubscriptionStatus getNewsLetterAgreement() {
            return mNewsLetterAgreement;
        }

        public SubscriptionStatus getSmsAgreement() {
            return mSmsAgreement;
        }

        public Map<FurtherSubscriptionKey, SubscriptionStatus> getFurtherAgreements() {
            return mFurtherAgreements;
        }
    }

    /**
     * A single key-value pair in the GeoEventContentSet of a geo event request.
     */
    public static class GeoEventListItem {

        public int geoEventKey;
        public String geoEventValue;

        public GeoEventListItem(int geoEventKey, String geoEventValue) {
            this.geoEventKey = geoEventKey;
            this.geoEventValue = geoEventValue;
        }

        /**
         * The key is written as its decimal text. The value is escaped, and a null value becomes
         * the literal text null in the output.
         */
        public String toAPIRepresentation() {
            return String.format(trackGeoEventEventListItemTemplate, String.valueOf(geoEventKey), escapeXml(geoEventValue));
        }

        /**
         * Concatenates each item's fragment in list order with no separator. An empty list yields
         * an empty string, so GeoEventContentSet is then empty.
         */
        public static String generateListFromEvents(List<GeoEventListItem> geoEventList) {
            StringBuilder builder = new StringBuilder();
            for (GeoEventListItem item : geoEventList) {
                builder.append(item.toAPIRepresentation());
            }
            return builder.toString();
        }
    }

    /**
     * Names the kinds of operation that this class's factories build, such as MemberExists,
     * GetCouponsOnReceipt and TrackGeoEvent.
     */
    public enum CommonAPIRequestType {
        Authenticate,
        GetAccountBalance,
        GetAccountTransactions,
        GetCoupons,
        ActivateCoupon,
        CreateCaptcha,
        TrackGeoEvent,
        MergeAccounts,
        MemberExists,
        GetCouponsOnReceipt,
        GetMemberDashboard,
        GetMemberSubscriptions,
        UpdateMemberSubscriptions,
        GetMember,
        UpdateMember,
        GetCouponsLoginless
    }

}
