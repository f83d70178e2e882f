/*
 * Shared base of every response message; FaultMessage is filled only when present.
 */
package pl.jaltavo.api.commonapi.soap;

import org.simpleframework.xml.Element;

public class BaseMessageResponseType {
    @Element(required = false)
    public FaultMessageType FaultMessage;
}
