/*
 * One booking line of a transaction with its value, booking date and description; BlockedUntil is
 * optional.
 */
package pl.jaltavo.api.commonapi.soap;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class AccountTransactionDetailType {
    @Element
    public LoyaltyUnitType Value;

    @Element
    public String BookingDate;

    @Element(required = false)
    public String BlockedUntil;

    @Element
    public String Description;
}
