/*
 * Plain holder of configuration values with a getter and setter per field and no logic or
 * validation. Values are simply stored and returned as given.
 */
package pl.jaltavo.model;

public class ServerConfig
{
	/**
	 * Versions are kept as opaque strings; this class does no parsing or comparison.
	 */
	private String partnersDictionaryVersion;

	private String errorsDictionaryVersion;

	/**
	 * Primitive fields start at false or 0 when no setter is called, so an absent value reads as
	 * disabled or zero rather than unknown.
	 */
	private boolean displayExpiringPoints;

	/**
	 * Duration and expiration are stored as raw numbers with no unit conversion here.
	 */
	private int splashDuration;

	private long splashExpiration;

	/**
	 * String fields stay null until set.
	 */
	private String splashImageUrl;

	private String newVersionUrl;

	private String newVersionMessage;

	private int videoAdsMaxPerDay;

	private int videoAdsPointsPerAd;

	private String questionaryVersion;

	private String searchHintPartnerName;

	private String latestSupportedAppVersionAndroid;

	private boolean showLink4Section;

	private boolean showTicketingSection;

	public boolean isDisplayExpiringPoints()
	{
		return displayExpiringPoints;
	}

	public void setDisplayExpiringPoints(boolean displayExpiringPoints)
	{
		this.displayExpiringPoints = displayExpiringPoints;
	}

	public int getSplashDuration()
	{
		return splashDuration;
	}

	public void setSplashDuration(int splashDuration)
	{
		this.splashDuration = splashDuration;
	}

	public long getSplashExpiration()
	{
		return splashExpiration;
	}

	public void setSplashExpiration(long splashExpiration)
	{
		this.splashExpiration = splashExpiration;
	}

	public String getSplashImageUrl()
	{
		return splashImageUrl;
	}

	public void setSplashImageUrl(String splashImageUrl)
	{
		this.splashImageUrl = splashImageUrl;
	}

	public String getNewVersionUrl()
	{
		return newVersionUrl;
	}

	public void setNewVersionUrl(String newVersionUrl)
	{
		this.newVersionUrl = newVersionUrl;
	}

	public String getNewVersionMessage()
	{
		return newVersionMessage;
	}

	public void setNewVersionMessage(String newVersionMessage)
	{
		this.newVersionMessage = newVersionMessage;
	}

	public String getPartnersDictionaryVersion()
	{
		return partnersDictionaryVersion;
	}

	public void setPartnersDictionaryVersion(String partnersDictionaryVersion)
	{
		this.partnersDictionaryVersion = partnersDictionaryVersion;
	}

	public String getErrorsDictionaryVersion()
	{
		return errorsDictionaryVersion;
	}

	public void setErrorsDictionaryVersion(String errorsDictionaryVersion)
	{
		this.errorsDictionaryVersion = errorsDictionaryVersion;
	}

	public int getVideoAdsMaxPerDay()
	{
		return videoAdsMaxPerDay;
	}

	public void setVideoAdsMaxPerDay(int videoAdsMaxPerDay)
	{
		this.videoAdsMaxPerDay = videoAdsMaxPerDay;
	}

	public int getVideoAdsPointsPerAd()
	{
		return videoAdsPointsPerAd;
	}

	public void setVideoAdsPointsPerAd(int videoAdsPointsPerAd)
	{
		this.videoAdsPointsPerAd = videoAdsPointsPerAd;
	}

	public String getQuestionaryVersion()
	{
		return questionaryVersion;
	}

	public void setQuestionaryVersion(String questionaryVersion)
	{
		this.questionaryVersion = questionaryVersion;
	}

	public String getSearchHintPartnerName()
	{
		return searchHintPartnerName;
	}

	public void setSearchHintPartnerName(String searchHintPartnerName)
	{
		this.searchHintPartnerName = searchHintPartnerName;
	}

	public boolean isShowLink4Section()
	{
		return showLink4Section;
	}

	public void setShowLink4Section(boolean showLink4Section)
	{
		this.showLink4Section = showLink4Section;
	}

	public boolean isShowTicketingSection()
	{
		return showTicketingSection;
	}

	public void setShowTicketingSection(boolean showTicketingSection)
	{
		this.showTicketingSection = showTicketingSection;
	}

	public String getLatestSupportedAppVersionAndroid()
	{
		return latestSupportedAppVersionAndroid;
	}

	public void setLatestSupportedAppVersionAndroid(String latestSupportedAppVersionAndroid)
	{
		this.latestSupportedAppVersionAndroid = latestSupportedAppVersionAndroid;
	}
}
