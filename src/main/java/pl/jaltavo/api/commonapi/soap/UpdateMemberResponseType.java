/*
 * Base response plus an optional AddressCorrectness element, which is null when the reply leaves
 * it out.
 */
package pl.jaltavo.api.commonapi.soap;

import org.simpleframework.xml.Element;

public class UpdateMemberResponseType extends BaseMessageResponseType {

    @Element(required = false)
    public AddressCorrectness AddressCorrectness;
}
