/*
 * Pairs a required integer key with its required subscription element.
 */
package pl.jaltavo.api.commonapi.soap;

import org.simpleframework.xml.Element;

public class FurtherSubscriptions {
    @Element
    public Integer FurtherSubscriptionKey;
    @Element
    public FurtherSubscription FurtherSubscription;
}
