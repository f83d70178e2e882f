/*
 * Captcha reply data; both the ID and the URL are required.
 */
package pl.jaltavo.api.commonapi.soap;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class CaptchaType {
    @Element
    public String CaptchaID;

    @Element
    public String CaptchaURL;
}
