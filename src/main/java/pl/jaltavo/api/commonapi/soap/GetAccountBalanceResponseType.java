/*
 * Balance reply with inline AccountBalanceDetails entries; the list stays null when none are sent.
 */
package pl.jaltavo.api.commonapi.soap;

import java.util.List;

import org.simpleframework.xml.ElementList;

public class GetAccountBalanceResponseType extends BaseMessageResponseType {
    @ElementList(entry = "AccountBalanceDetails", inline = true, required = false)
    public List<AccountBalanceDetailsType> AccountBalanceDetails;
}
