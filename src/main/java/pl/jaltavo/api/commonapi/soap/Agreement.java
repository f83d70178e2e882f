/*
 * Holds one required integer Subscription element.
 */
package pl.jaltavo.api.commonapi.soap;

import org.simpleframework.xml.Element;

public class Agreement {
    @Element
    public int Subscription;
}
