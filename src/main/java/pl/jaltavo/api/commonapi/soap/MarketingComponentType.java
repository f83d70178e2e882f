/*
 * Marketing component with an optional short name and inline ItemListItem entries; the item list
 * stays null when no items appear.
 */
package pl.jaltavo.api.commonapi.soap;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
public class MarketingComponentType {
    @Element(required = false)
    public String ComponentShortName;

    @ElementList(entry = "ItemListItem", inline = true, required = false)
    public List<MarketingComponentItemType> Items;
}
