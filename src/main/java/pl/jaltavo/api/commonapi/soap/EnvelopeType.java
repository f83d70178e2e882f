/*
 * Root mapped to the "Envelope" element; deserialization starts here and continues into the Body.
 */
package pl.jaltavo.api.commonapi.soap;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "Envelope")
public class EnvelopeType {
    @Element
    public BodyType Body;
}
