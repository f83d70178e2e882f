/*
 * Simple XML postal address whose five string elements, including PostalAddressCharacteristics,
 * are all required when read.
 */
package pl.jaltavo.api.commonapi.soap;

import org.simpleframework.xml.Element;

public class PostalAddress {

    @Element
    public String Country;

    @Element
    public String City;

    @Element
    public String ZipCode;

    @Element
    public String Street;

    @Element
    public String PostalAddressCharacteristics;
}
