/*
 * Simple XML alias holder; AliasType is optional and stays 0 when the element is absent.
 */
package pl.jaltavo.api.commonapi.soap;

import org.simpleframework.xml.Element;

public class MemberIdentificationType {

    @Element(required = false)
    public int AliasType;

    @Element
    public String Alias;
}
