/*
 * One transaction event. Its detail lines appear inline as repeated AccountTransactionDetails
 * elements with no wrapper, and the list stays null when there are none. The date, alias and
 * partner are required, while the category and receipt number are optional.
 */
package pl.jaltavo.api.commonapi.soap;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
public class AccountTransactionEventType {
    @Element(required = false)
    public String EventCategory;

    @ElementList(entry = "AccountTransactionDetails", inline = true, required = false)
    public List<AccountTransactionDetailType> AccountTransactionDetails;

    @Element
    public String EffectiveDate;

    @Element(required = false)
    public String ReceiptNumber;

    @Element
    public MemberIdentificationType Alias;

    @Element
    public PartnerDisplayContextType Partner;
}
