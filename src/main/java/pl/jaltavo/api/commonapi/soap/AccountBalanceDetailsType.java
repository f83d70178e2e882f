/*
 * Simple XML mapping of one balance entry. Point amounts are read as long, while collected and
 * spent totals stay strings. The expiry announcement and statistics may be absent; a missing
 * required element makes deserialization fail.
 */
package pl.jaltavo.api.commonapi.soap;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class AccountBalanceDetailsType {
    @Element
    public long AvailablePointsAmount;

    @Element
    public long BlockedPointsAmount;

    @Element
    public String LoyaltyCurrency;

    @Element
    public long TotalPointsAmount;

    @Element
    public String TotalCollectedPointsAmount;

    @Element
    public String TotalSpendPointsAmount;

    @Element(required = false)
    public ExpiryAnnouncementType ExpiryAnnouncement;

    @Element(required = false)
    public ExpiryStatisticsType ExpiryStatistics;
}
