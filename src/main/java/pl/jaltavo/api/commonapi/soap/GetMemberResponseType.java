/*
 * Member reply in which master data, postal address and contact info are each optional and stay
 * null when absent.
 */
package pl.jaltavo.api.commonapi.soap;

import org.simpleframework.xml.Element;

public class GetMemberResponseType extends BaseMessageResponseType {
    @Element(required = false)
    public MasterInfo MasterInfo;
    @Element(required = false)
    public PostalAddress PostalAddress;
    @Element(required = false)
    public ContactInfo ContactInfo;
}
