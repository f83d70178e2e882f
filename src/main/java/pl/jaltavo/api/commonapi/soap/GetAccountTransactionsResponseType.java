/*
 * Transactions reply with inline AccountTransactionEvent entries; the list stays null when the
 * reply has none.
 */
package pl.jaltavo.api.commonapi.soap;

import java.util.List;

import org.simpleframework.xml.ElementList;

public class GetAccountTransactionsResponseType extends BaseMessageResponseType {
    @ElementList(entry = "AccountTransactionEvent", inline = true, required = false)
    public List<AccountTransactionEventType> AccountTransactionEvents;
}
