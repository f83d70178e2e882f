/*
 * Captcha creation reply; Captcha stays null when the element is absent.
 */
package pl.jaltavo.api.commonapi.soap;

import org.simpleframework.xml.Element;

public class CreateCaptchaResponseType extends BaseMessageResponseType {

    @Element(required = false)
    public CaptchaType Captcha;

}
