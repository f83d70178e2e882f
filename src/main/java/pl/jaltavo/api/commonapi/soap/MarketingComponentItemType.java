/*
 * One required key/value string pair inside a marketing component.
 */
package pl.jaltavo.api.commonapi.soap;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class MarketingComponentItemType {
    @Element
    public String Key;

    @Element
    public String Value;
}
