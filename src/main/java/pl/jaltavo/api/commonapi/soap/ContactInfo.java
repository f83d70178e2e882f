/*
 * Contact data where the phone, email and mobile elements must all be present, though their inner
 * fields are optional.
 */
package pl.jaltavo.api.commonapi.soap;

import org.simpleframework.xml.Element;

public class ContactInfo {
    @Element
    public ContactInfoNumber PhoneNumber;
    @Element
    public ContactInfoAddress EmailAddress;
    @Element
    public ContactInfoNumber MobileNumber;
}
