/*
 * Fault details in which both Code and Message must be present.
 */
package pl.jaltavo.api.commonapi.soap;

import org.simpleframework.xml.Element;

public class FaultMessageType {
    @Element
    public String Code;

    @Element
    public String Message;

}
