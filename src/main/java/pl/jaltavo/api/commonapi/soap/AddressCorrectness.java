/*
 * Optional correctness flags for email and mobile; an absent element leaves its int at 0.
 */
package pl.jaltavo.api.commonapi.soap;

import androidx.annotation.Nullable;

import org.simpleframework.xml.Element;

public class AddressCorrectness {
    @Nullable
    @Element(required = false)
    public int EmailAddressCorrectness;
    @Nullable
    @Element(required = false)
    public int MobilePhoneCorrectness;
}
