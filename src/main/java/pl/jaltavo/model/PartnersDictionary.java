/*
 * Keeps a map of partner descriptors keyed by partner id, and turns partner ids into logo and
 * image URLs and into filtered, sorted lists for display. init must run before any URL method,
 * because it stores the data provider, picks logo pixel sizes from the screen width and builds the
 * format templates from string resources. Logo lookups first pass the id through
 * determineProperPAYBACKCityDictionaryPartnerId. That method maps a 12-character id starting with
 * PAYBACK_CITY_PARTNER_ID to a key the map actually holds. Static helpers sort ids against the
 * aggregating prefix list, and PartnerDescriptor carries one partner's fields, with JSON names
 * mapped through Jackson annotations.
 */
package pl.jaltavo.model;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Locale;

import pl.jaltavo.R;
import pl.jaltavo.data.DataProvider;

import timber.log.Timber;

public class PartnersDictionary
{
	public static final String KAUFLAND_PARTNER_ID = "kfl";

	public static final int PAYBACK_CITY_MERCHANT_ID_LENGTH = 5;

	public static final String PAYBACK_CITY_PARTNER_ID = "mpb";

	public static final String BP_PARTNER_ID = "bpp";
	public static final String ALLEGRO_PARTNER_ID = "al2";
	public static final String ALLEGRO2_PARTNER_ID = "alg";
	public static final String ORANGE_PARTNER_ID = "ora";

	/**
	 * Ids checked by isAgregattingPartner (exact match) and isBranchOfAgregattingPartner (longer
	 * id with one of these as its prefix).
	 */
	public static final String [] AGREGATTING_PARTNER_PREFIXES = {
			PAYBACK_CITY_PARTNER_ID, // PAYBACK CITY
			"tdp",
			"nov",
			"sys",
			"naf",
			"zan",
			"trt",
			"spa",
			"b2b",
	};

	/**
	 * Exact, case-sensitive match only: "tdp" returns true, while "tdp12" and "TDP" return false.
	 * Null returns false.
	 */
	public static boolean isAgregattingPartner(String partnerId)
	{
		if (partnerId == null)
		{
			return false;
		}
		for (String s : AGREGATTING_PARTNER_PREFIXES)
		{
			if (partnerId.equals(s))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * True only when the id starts with a listed prefix and is longer than it, so "tdp12" is true
	 * and "tdp" itself is false. Null returns false.
	 */
	public static boolean isBranchOfAgregattingPartner(String partnerId)
	{
		if (partnerId == null)
		{
			return false;
		}
		for (String s : AGREGATTING_PARTNER_PREFIXES)
		{
			if (partnerId.startsWith(s) && !partnerId.equals(s))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Case-insensitive prefix test, so "MPB.01234567" and "mpb" both return true and null returns
	 * false.
	 */
	public static boolean isPAYBACKCityPartner(String merchantId)
	{
		return merchantId != null && merchantId.toLowerCase().startsWith(PAYBACK_CITY_PARTNER_ID);
	}

	private DataProvider mDataProvider;

	/**
	 * Format template with a string slot for the partner id followed by an integer slot for the
	 * pixel size. It is filled by getPartnerLogoUrl and getSmallPartnerLogoSize-based calls, and
	 * stays null until init runs.
	 */
	private String mPartnerLogoUrlTemplate;

	private String mFMCGLogoUrlTemplate;

	private String mPAYBACKCityPartnerImageUrlTemplate;

	private String mPromotionTypeIconUrlTemplate;

	/**
	 * Pixel size passed to the logo, FMCG and promotion icon templates. It is set by init from the
	 * display width.
	 */
	private int mNormalPartnerLogoSize;

	private int mSmallPartnerLogoSize;

	private Context mContext;

	/**
	 * Screen width in pixels, captured once in init and passed as the first argument of the branch
	 * photo template.
	 */
	private int mDisplayWidth;

	private String version;

	/**
	 * One partner entry. partnerId is excluded from JSON, so it has to be set apart from
	 * deserialization. Boolean properties use explicit "is..." JSON names through the annotated
	 * accessors.
	 */
	public static class PartnerDescriptor implements PAYBACKPartner
	{

		public enum PartnerType
		{
			STANDARD,
			OFFICIAL,
			MAIN,
			PROMOTIONAL,
		}

		private String name;

		private String partnerId;

		private String moodPictureUrl;

		/**
		 * Defaults apply when JSON omits the property: the type starts as STANDARD and the entry
		 * stays visible in getFiltered.
		 */
		private PartnerType partnerType = PartnerType.STANDARD;

		private boolean showOnList = true;

		private boolean online;

		private boolean superShop;

		private int priority;

		private String description;

		private String url;

		private String pointsInfo;

		private boolean partnerOfTheMonth;

		private String collectingPointsUrl;

		private String usingPointsUrl;

		public String getUsingPointsUrl()
		{
			return usingPointsUrl;
		}

		public void setUsingPointsUrl(String usingPointsUrl)
		{
			this.usingPointsUrl = usingPointsUrl;
		}

		public String getCollectingPointsUrl()
		{
			return collectingPointsUrl;
		}

		public void setCollectingPointsUrl(String collectingPointsUrl)
		{
			this.collectingPointsUrl = collectingPointsUrl;
		}

		@JsonGetter(value = "isPartnerOfTheMonth")
		public boolean isPartnerOfTheMonth()
		{
			return partnerOfTheMonth;
		}
		@JsonSetter(value = "isPartnerOfTheMonth")
		public void setPartnerOfTheMonth(boolean partnerOfTheMonth)
		{
			this.partnerOfTheMonth = partnerOfTheMonth;
		}

		public String getPointsInfo()
		{
			return pointsInfo;
		}

		public void setPointsInfo(String pointsInfo)
		{
			this.pointsInfo = pointsInfo;
		}

		public String getMoodPictureUrl()
		{
			return moodPictureUrl;
		}

		public void setMoodPictureUrl(String moodPictureUrl)
		{
			this.moodPictureUrl = moodPictureUrl;
		}

		@Override
		@JsonIgnore
		public String getPartnerId()
		{
			return partnerId;
		}

		@JsonIgnore
		public void setPartnerId(String merchantId)
		{
			this.partnerId = merchantId;
		}

		@Override
		public String getName()
		{
			return name;
		}

		public void setName(String merchantName)
		{
			name = merchantName;
		}

		public int getPriority()
		{
			return priority;
		}

		public void setPriority(int priority)
		{
			this.priority = priority;
		}

		@JsonGetter(value = "isOnline")
		public boolean isOnline()
		{
			return online;
		}

		@JsonSetter(value = "isOnline")
		public void setOnline(boolean online)
		{
			this.online = online;
		}

		public PartnerType getPartnerType()
		{
			return partnerType;
		}

		public void setPartnerType(PartnerType partnerType)
		{
			this.partnerType = partnerType;
		}

		/**
		 * Derived from partnerId rather than stored, so it returns false until partnerId is set.
		 * It is excluded from JSON.
		 */
		@JsonIgnore
		public boolean isPAYBACKCity()
		{
			return isPAYBACKCityPartner(partnerId);
		}

		public boolean isShowOnList()
		{
			return showOnList;
		}

		public void setShowOnList(boolean showOnList)
		{
			this.showOnList = showOnList;
		}

		public String getDescription()
		{
			return description;
		}

		public void setDescription(String description)
		{
			this.description = description;
		}

		public String getUrl()
		{
			return url;
		}

		public void setUrl(String url)
		{
			this.url = url;
		}

		/**
		 * Produces "id,name", for example "kfl,Shop".
		 */
		@Override
		public String toString()
		{
			return partnerId + "," + name;
		}

		@JsonGetter(value = "isSuperShop")
		public boolean isSuperShop()
		{
			return superShop;
		}

		@JsonSetter(value = "isSuperShop")
		public void setSuperShop(boolean superShop)
		{
			this.superShop = superShop;
		}

	}

	/**
	 * Keyed by partner id. getPartners hands out this same map instance, and setPartners replaces
	 * it wholesale.
	 */
	private Map<String, PartnerDescriptor> partners = new HashMap<>();

	/**
	 * Must be called before any URL method. A width of 720 gives sizes 256 and 128, while 640 or
	 * less gives 128 and 64, because the test is strictly greater than 640.
	 */
	public void init(Context context, DataProvider dataProvider)
	{
		this.mDataProvider = dataProvider;
		this.mContext = context;
		DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
		this.mDisplayWidth = metrics.widthPixels;
		if (metrics.widthPixels > 640)
		{
			mNormalPartnerLogoSize = 256;
			mSmallPartnerLogoSize = 128;
		}
		else
		{
			mNormalPartnerLogoSize = 128;
			mSmallPartnerLogoSize = 64;
		}
		// Each template is the concatenation of two string resources, except the branch photo
		// template, which comes from a single resource.
		mPartnerLogoUrlTemplate = mContext.getString(R.string.ENDPOINT_CMS) + mContext.getString(R.string.ENDPOINT_PARTNER_LOGO);
		mFMCGLogoUrlTemplate = mContext.getString(R.string.ENDPOINT_CMS) + mContext.getString(R.string.ENDPOINT_FMCG_LOGO);
		mPAYBACKCityPartnerImageUrlTemplate = mContext.getString(R.string.ENDPOINT_PAYBACK_CITY_PARTNER_IMAGE);
		mPromotionTypeIconUrlTemplate = mContext.getString(R.string.ENDPOINT_CMS_MOBILE_API)
				+ mContext.getString(R.string.ENDPOINT_ONLINE_PROMOTION_ICON);
	}

	/**
	 * Static, so it looks ids up through dataProvider.getPartnersDictionary() rather than through
	 * this instance. Only ids that pass the city prefix test and have exactly 12 characters are
	 * changed; all others are returned unchanged.
	 */
	public static String determineProperPAYBACKCityDictionaryPartnerId(String partnerId, boolean returnMPBIfNotFound,
			DataProvider dataProvider)
	{
		// "mpb.01234567".length() is 12, and it serves as the required id length.
		if (isPAYBACKCityPartner(partnerId) && partnerId.length() == "mpb.01234567".length())
		{
			if (!dataProvider.getPartnersDictionary().hasPartner(partnerId))
			{
				Timber.d("No partner " + partnerId + " in dictionary.");
				// Tries the 9-character merchant id first, for example "mpb.01234567" becomes
				// "mpb.01234".
				String paybackCityMerchantId = dataProvider.getPartnersDictionary().getPAYBACKCityMerchantIdFromPartnerId(partnerId);
				if (paybackCityMerchantId != null)
				{
					if (dataProvider.getPartnersDictionary().hasPartner(paybackCityMerchantId))
					{
						partnerId = paybackCityMerchantId;
					}
					else
					{
						Timber.d("No merchant " + paybackCityMerchantId + " in dictionary.");
						String tempId = null;
						// Takes the first key that starts with the merchant id. HashMap iteration
						// order is unspecified, so with several matches the chosen one is not
						// fixed.
						for (String currentPartnerId : dataProvider.getPartnersDictionary().getPartners().keySet())
						{
							if (currentPartnerId.startsWith(paybackCityMerchantId))
							{
								tempId = currentPartnerId;
								Timber.d("Using data from POS: " + currentPartnerId);
								break;
							}
						}
						// With no match, returns the bare PAYBACK_CITY_PARTNER_ID if
						// returnMPBIfNotFound is set, otherwise the original id.
						if (tempId == null)
						{
							Timber.d("No known partner for " + partnerId);
							if (returnMPBIfNotFound)
							{
								partnerId = PartnersDictionary.PAYBACK_CITY_PARTNER_ID;
							}
						}
						else
						{
							partnerId = tempId;
						}
					}
				}
			}
		}
		return partnerId;
	}

	/**
	 * Resolves city ids with the bare-prefix fallback enabled, then fills the template with the id
	 * and the normal size.
	 */
	public String getPartnerLogoUrl(String partnerId)
	{
		partnerId = determineProperPAYBACKCityDictionaryPartnerId(partnerId, true, mDataProvider);
		return String.format(Locale.US, mPartnerLogoUrlTemplate, partnerId, mNormalPartnerLogoSize);
	}

    /**
     * Exact, case-sensitive name comparison. Several ids can share a name, so a list is returned,
     * and it is empty for a null name, a null map or no match.
     */
    public List<String> getPartnerIdByPartnerName(String partnerName)
    {
        List<String> partnerIds = new ArrayList<>();

        if (partners != null && partnerName != null)
        {
            for (PartnerDescriptor descriptor : partners.values())
            {
                if (descriptor != null && descriptor.getPartnerId() != null)
                {
                    if (partnerName.equals(descriptor.getName()))
                    {
                        partnerIds.add(descriptor.getPartnerId());
                    }
                }
            }
        }

        return partnerIds;
    }

	/**
	 * The argument order differs from the logo templates: width first, then branch id. The branch
	 * id is not resolved through the dictionary.
	 */
	public String getPAYBACKCityBranchPhotoUrl(String branchId)
	{
		return String.format(Locale.US, mPAYBACKCityPartnerImageUrlTemplate, mDisplayWidth, branchId);
	}

	/**
	 * Same resolution as getPartnerLogoUrl, but it uses the small size.
	 */
	public String getSmallPartnerLogoUrl(String partnerId)
	{
		partnerId = determineProperPAYBACKCityDictionaryPartnerId(partnerId, true, mDataProvider);
		return String.format(Locale.US, mPartnerLogoUrlTemplate, partnerId, mSmallPartnerLogoSize);
	}

	/**
	 * No city-id resolution is done here; the id goes straight into the FMCG template with the
	 * normal size.
	 */
	public String getFMCGLogoUrl(String fmcgId)
	{
		return String.format(Locale.US, mFMCGLogoUrlTemplate, fmcgId, mNormalPartnerLogoSize);
	}

	public String getOnlinePartnerPromotionIcon(String id)
	{
		return String.format(Locale.US, mPromotionTypeIconUrlTemplate, id, mNormalPartnerLogoSize);
	}

	/**
	 * Each Boolean filter works in three states: null ignores it, true requires the property and
	 * false excludes it. A null type means any type, and a null or empty nameLike means no name
	 * filter. Entries with showOnList false are never returned.
	 */
	public List<PartnerDescriptor> getFiltered(PartnerDescriptor.PartnerType filter, Boolean onlyOnline,
			Boolean onlyPAYBACKCity, String nameLike)
	{
		List<PartnerDescriptor> filteredList = new ArrayList<>();
		if (nameLike != null)
		{
			nameLike = nameLike.toLowerCase();
		}
		for (String merchantId : partners.keySet())
		{
			PartnerDescriptor merchant = partners.get(merchantId);
			boolean addItem = merchant.isShowOnList();
			// PartnerType is compared by equals against the field directly.
			if (filter != null)
			{
				addItem &= filter.equals(merchant.partnerType);
			}
			if (onlyPAYBACKCity != null)
			{
				if (onlyPAYBACKCity)
				{
					addItem &= merchant.isPAYBACKCity();
				}
				else
				{
					addItem &= !merchant.isPAYBACKCity();
				}
			}
			if (onlyOnline != null)
			{
				if (onlyOnline)
				{
					addItem &= merchant.isOnline();
				}
				else
				{
					addItem &= !merchant.isOnline();
				}
			}
			// Case-insensitive substring match, since nameLike was lowercased above.
			if (!TextUtils.isEmpty(nameLike))
			{
				addItem &= merchant.getName().toLowerCase().contains(nameLike);
			}
			if (addItem)
			{
				filteredList.add(merchant);
			}
		}
		// Without a search term, the list is sorted alphabetically by lowercased name.
		if (TextUtils.isEmpty(nameLike))
		{
			Collections.sort(filteredList, new Comparator<PartnerDescriptor>()
			{
				@Override
				public int compare(PartnerDescriptor lhs, PartnerDescriptor rhs)
				{
					String a = lhs.getName().toLowerCase(), b = rhs.getName().toLowerCase();
					return a.compareTo(b);
				}
			});
		}
		else
		{
			final String search = nameLike;
			// With a search term, names that start with it come before names that only contain it,
			// and each group is alphabetical. For search "ka", "Kawiarnia" sorts ahead of
			// "Akademia Kawy".
			Collections.sort(filteredList, new Comparator<PartnerDescriptor>()
			{
				@Override
				public int compare(PartnerDescriptor lhs, PartnerDescriptor rhs)
				{
					String a = lhs.getName().toLowerCase(), b = rhs.getName().toLowerCase();
					if (a.startsWith(search) && !b.startsWith(search))
					{
						return -1;
					}
					else if (!a.startsWith(search) && b.startsWith(search))
					{
						return 1;
					}
					else
					{
						return a.compareTo(b);
					}
				}
			});
		}
		return filteredList;
	}

	public String getVersion()
	{
		return version;
	}

	public void setVersion(String version)
	{
		this.version = version;
	}

	public Map<String, PartnerDescriptor> getPartners()
	{
		return partners;
	}

	/**
	 * Replaces the whole map. getPartnerIdByPartnerName checks for null, but the other lookups use
	 * the map directly.
	 */
	public void setPartners(Map<String, PartnerDescriptor> partners)
	{
		this.partners = partners;
	}

	public PartnerDescriptor getPartner(String merchantId)
	{
		return partners.get(merchantId);
	}

	public boolean hasPartner(String merchantId)
	{
		return partners.containsKey(merchantId);
	}

	/**
	 * Returns null unless the id passes the city prefix test and is exactly 12 characters long.
	 */
	public String getPAYBACKCityMerchantIdFromPartnerId(String partnerId)
	{
		if (partnerId != null && isPAYBACKCityPartner(partnerId)
				&& partnerId.length() == "mpb.01234567".length())
		{
			// drop the trailing branch part of the id
			return partnerId.substring(0, partnerId.length() - 3);
		}
		return null;
	}

	/**
	 * Falls back to the id itself for an unknown partner, so callers always have a label unless
	 * the id is null.
	 */
	public String getPartnerName(String partnerId)
	{
		if (partnerId == null)
		{
			return null;
		}
		PartnerDescriptor partner = getPartner(partnerId);
		if (partner == null)
		{
			return partnerId;
		}
		else
		{
			return partner.getName();
		}
	}

	/**
	 * Returns null for a null or unknown id, so callers can tell "not known" apart from false.
	 */
	public Boolean isPartnerOnline(String partnerId)
	{
		if (partnerId == null)
		{
			return null;
		}
		PartnerDescriptor partner = getPartner(partnerId);
		if (partner == null)
		{
			return null;
		}
		else
		{
			return partner.isOnline();
		}
	}
}
