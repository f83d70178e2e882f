/*
 * Authentication reply whose optional Token stays null when the element is absent.
 */
package pl.jaltavo.api.commonapi.soap;

import org.simpleframework.xml.Element;

public class AuthenticateResponseType extends BaseMessageResponseType {
    @Element(required = false)
    public String Token;
}
