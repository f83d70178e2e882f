/*
 * Expired points are required, while the since-date may be absent and null.
 */
package pl.jaltavo.api.commonapi.soap;

import org.simpleframework.xml.Element;

public class ExpiryStatisticsType {
    @Element(required = false)
    public String ExpiredSinceDate;

    @Element
    public long ExpiredPointsAmount;
}
