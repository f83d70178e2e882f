/*
 * Groups three required Simple XML Agreement elements for SMS, newsletter and marketing
 * permission.
 */
package pl.jaltavo.api.commonapi.soap;

import org.simpleframework.xml.Element;

public class MemberSubscriptions {

    @Element
    public Agreement SmsAgreement;

    @Element
    public Agreement NewsletterAgreement;
    
    @Element
    public Agreement MarketingPermission;
}
