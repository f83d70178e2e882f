/*
 * Partner context holding a single required short name element.
 */
package pl.jaltavo.api.commonapi.soap;

import org.simpleframework.xml.Element;

public class AcquiringPartnerContextType {
    @Element
    public String PartnerShortName;
}
