/*
 * Phone entry; a missing Characteristics leaves 0 and a missing Number leaves null.
 */
package pl.jaltavo.api.commonapi.soap;

import androidx.annotation.Nullable;

import org.simpleframework.xml.Element;

public class ContactInfoNumber {
    @Nullable
    @Element(required = false)
    public String Number;
    @Nullable
    @Element(required = false)
    public int Characteristics;
}
