/*
 * Simple XML root element that names a partner context by short and display names for the partner,
 * branch and business unit.
 */
package pl.jaltavo.api.commonapi.soap;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class PartnerDisplayContextType {

    /**
     * The only required element; the others may be missing and then stay null.
     */
    @Element
    public String PartnerShortName;

    @Element(required = false)
    public String BranchShortName;

    @Element(required = false)
    public String BusinessUnitShortName;

    @Element(required = false)
    public String BusinessUnitDisplayName;

    @Element(required = false)
    public String BranchDisplayName;

    @Element(required = false)
    public String PartnerDisplayName;

}
