/*
 * Image entry with a required integer key and URL, plus a named integer constant.
 */
package pl.jaltavo.api.commonapi.soap;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class ImageItemType {

    public static final int FMCGLogoID = 4;

    @Element
    public int ImageKey;

    @Element
    public String ImageURL;
}
