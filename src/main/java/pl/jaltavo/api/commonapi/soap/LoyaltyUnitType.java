/*
 * Loyalty amount and currency, both required and kept as strings.
 */
package pl.jaltavo.api.commonapi.soap;

import org.simpleframework.xml.Element;

public class LoyaltyUnitType {
    @Element
    public String LoyaltyAmount;

    @Element
    public String LoyaltyCurrency;

}
