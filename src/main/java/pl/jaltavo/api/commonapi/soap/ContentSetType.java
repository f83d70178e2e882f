/*
 * Display content as repeated inline TextItem and ImageItem elements; either list stays null when
 * no such element appears.
 */
package pl.jaltavo.api.commonapi.soap;

import java.util.List;

import org.simpleframework.xml.ElementList;

public class ContentSetType {
    @ElementList(entry = "TextItem", inline = true, required = false)
    public List<TextItemType> TextItems;
    @ElementList(entry = "ImageItem", inline = true, required = false)
    public List<ImageItemType> ImageItems;
}
