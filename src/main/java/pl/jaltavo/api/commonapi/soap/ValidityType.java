/*
 * Optional validity start and end, kept as unparsed strings; either one may be null.
 */
package pl.jaltavo.api.commonapi.soap;

import org.simpleframework.xml.Element;

public class ValidityType {

    @Element(required = false)
    public String ValidFrom;

    @Element(required = false)
    public String ValidTo;
}
