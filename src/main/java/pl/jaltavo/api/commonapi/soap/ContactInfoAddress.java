/*
 * Email entry; a missing Characteristics leaves 0 and a missing Address leaves null.
 */
package pl.jaltavo.api.commonapi.soap;

import androidx.annotation.Nullable;

import org.simpleframework.xml.Element;

public class ContactInfoAddress {
    @Nullable
    @Element(required = false)
    public String Address;
    @Nullable
    @Element(required = false)
    public int Characteristics;
}
