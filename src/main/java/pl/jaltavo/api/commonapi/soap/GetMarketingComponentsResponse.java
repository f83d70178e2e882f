/*
 * Marketing reply of inline MarketingComponentListItem entries; the list stays null when there are
 * none.
 */
package pl.jaltavo.api.commonapi.soap;

import java.util.List;

import org.simpleframework.xml.ElementList;

public class GetMarketingComponentsResponse  extends  BaseMessageResponseType {
    @ElementList(entry="MarketingComponentListItem", inline = true, required = false)
    public List<MarketingComponentType> MarketingComponentListItem;
}
