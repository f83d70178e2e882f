/*
 * Points due to expire are required, while the next expiry date may be absent.
 */
package pl.jaltavo.api.commonapi.soap;

import org.simpleframework.xml.Element;

public class ExpiryAnnouncementType {
    @Element
    public long PointsToExpireAmount;

    @Element(required = false)
    public String NextExpiryDate;
}
