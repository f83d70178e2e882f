/*
 * Optional visibility window bounds, held as raw strings; an absent element leaves its field null.
 */
package pl.jaltavo.api.commonapi.soap;

import org.simpleframework.xml.Element;

public class VisibilityType {

    @Element(required = false)
    public String VisibleFrom;

    @Element(required = false)
    public String VisibleTo;
}
