/*
 * Models one coupon that is read from and written to JSON under lowercase keys, and derives
 * display values from it. Validity bounds arrive as strings in dd.MM.yyyy HH:mm form; the long and
 * string helpers parse them with shared static formatters, log failures to Timber and mostly to
 * Crashlytics, and fall back to 0 or an empty string. State is a byte code, promotion is tracked
 * by a -1 sentinel in promotionId, and equals and hashCode rest only on couponCode and partnerId.
 */
package pl.jaltavo.model;

import android.content.Context;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.Locale;

import pl.jaltavo.R;
import pl.jaltavo.util.TimeHelper;

import timber.log.Timber;

/**
 * These two keys may appear in incoming JSON and are skipped rather than reported as unknown
 * properties.
 */
@JsonIgnoreProperties(
		{
			"potentialpoints",
			"branchnumber"
		})
public class Coupon
{
	// Codes stored in couponState; getCouponStateAsString maps them to names, and the initial -1
	// matches none of them, so it prints as DEFAULT.
	public static final byte UNUSED = 0;
	public static final byte ACTIVATED = 1;
	public static final byte HIDDEN = 2;
	public static final byte USED = 3;

	// Validity strings are parsed with this pattern, and the two display formatters below only
	// reformat the parsed result. All three use the default locale.
	public static final SimpleDateFormat VALIDITY_DATE_INTERNAL_FORMATTER = new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault());

	public static final SimpleDateFormat VALIDITY_DATE_DISPLAY_FORMATTER = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
	public static final SimpleDateFormat VALIDITY_DATE_DISPLAY_FORMATTER_2 = new SimpleDateFormat("dd.MM", Locale.getDefault());

	// Text fields start as empty strings, so their getters return non-null until a setter stores
	// null; fmcgLogoUrl, validFrom and validTo start as null.
	private String couponCode = "";
	private String partnerId = "";
	private String fmcgLogoUrl;
	private String validFrom;
	private String validTo;
	private String couponName = "";
	private String couponHeader = "";
	private String couponFront = "";
	private String couponBack = "";
	private String couponEscapeClause = "";
	private String couponContact = "";

	private byte couponState = -1;

	private boolean isNew = true;

	private boolean isGeneralPromo;

	private long promotionId;

	private double score;
	private int usagesLimitForMember;
	private int activationsLeft;

	// -1 in promotionId means not promoted (see isPromoted); activationsLeft also starts at -1
	// until JSON or a setter replaces it.
	public Coupon()
	{
		this.promotionId = -1;
		this.activationsLeft = -1;
	}

	@JsonGetter("isgeneralpromo")
	public boolean isGeneralPromo()
	{
		return isGeneralPromo;
	}

	@JsonSetter("isgeneralpromo")
	public void setGeneralPromo(boolean isGeneralPromo)
	{
		this.isGeneralPromo = isGeneralPromo;
	}

	// Long.parseLong throws NumberFormatException for the default empty code or any non-numeric
	// code, and nothing here catches it.
	@JsonIgnore
	public long getCouponCodeAsLong()
	{
		return Long.parseLong(couponCode);
	}

	@JsonGetter("couponcode")
	public String getCouponCode()
	{
		return couponCode;
	}

	@JsonSetter("couponcode")
	public void setCouponCode(String aCouponCode)
	{
		couponCode = aCouponCode;
	}

	@JsonGetter("partnerid")
	public String getPartnerId()
	{
		return partnerId;
	}

	@JsonSetter("partnerid")
	public void setPartnerId(String aPartnerId)
	{
		partnerId = aPartnerId;
	}

	@JsonGetter("fmcglogourl")
	public String getFmcgLogoUrl()
	{
		return fmcgLogoUrl;
	}

	@JsonSetter("fmcglogourl")
	public void setFmcgLogoUrl(String aUrl)
	{
		fmcgLogoUrl = aUrl;
	}

	@JsonGetter("validfrom")
	public String getValidFrom()
	{
		return validFrom;
	}

	// Returns epoch milliseconds, or 0 when the string does not match the internal pattern; 0 lies
	// in the past, so isValidFromInTheFuture then yields false.
	@JsonIgnore
	public long getValidFromAsLong()
	{
		try
		{
			return VALIDITY_DATE_INTERNAL_FORMATTER.parse(validFrom).getTime();
		}
		catch(ParseException | NumberFormatException e)
		{
			Timber.e(e, "valid from");
			Crashlytics.logException(e);
			return 0;
		}
	}

	@JsonIgnore
	public boolean isValidFromInTheFuture()
	{
		GregorianCalendar now = new GregorianCalendar();
		return (getValidFromAsLong() > now.getTimeInMillis());
	}

	// The pattern must take two string arguments, filled with the start and end in dd.MM.yyyy
	// form; with "%s - %s" the result is the start, a dash, then the end. If either bound fails to
	// parse, the whole result is an empty string.
	public String getValidPeriod(final String pattern)
	{
		try
		{
			return String.format(pattern,
					VALIDITY_DATE_DISPLAY_FORMATTER.format(VALIDITY_DATE_INTERNAL_FORMATTER.parse(validFrom)),
					VALIDITY_DATE_DISPLAY_FORMATTER.format(VALIDITY_DATE_INTERNAL_FORMATTER.parse(validTo)));
		}
		catch(ParseException | NumberFormatException e)
		{
			Timber.e(e, "valid period");
			Crashlytics.logException(e);
			return "";
		}
	}

	@JsonSetter("validfrom")
	public void setValidFrom(String aValidFrom)
	{
		validFrom = aValidFrom;
	}

	// Same fallback as getValidFromAsLong: an end that cannot be parsed yields 0, which the string
	// methods below treat as already expired.
	@JsonIgnore
	public long getValidToAsLong()
	{
		try
		{
			return VALIDITY_DATE_INTERNAL_FORMATTER.parse(validTo).getTime();
		}
		catch(ParseException | NumberFormatException e)
		{
			Timber.e(e, "valid to");
			Crashlytics.logException(e);
			return 0;
		}
	}


	// Keeps only day and month (dd.MM); on failure the Timber entry carries the message alone,
	// without the exception.
	@JsonIgnore
	public String getValidToAsShortString()
	{
		try
		{
			return VALIDITY_DATE_DISPLAY_FORMATTER_2.format(VALIDITY_DATE_INTERNAL_FORMATTER.parse(validTo));
		}
		catch(ParseException | NumberFormatException e)
		{
			Timber.e("valid to");
			Crashlytics.logException(e);
			return "";
		}
	}

	// Uses the full dd.MM.yyyy display formatter, unlike getValidToAsShortString, and on failure
	// logs only to Timber.
	@JsonIgnore
	public String getValidFromAsShortString()
	{
		try
		{
			return VALIDITY_DATE_DISPLAY_FORMATTER.format(VALIDITY_DATE_INTERNAL_FORMATTER.parse(validFrom));
		}
		catch(ParseException e)
		{
			Timber.e(e, "valid from");
			return "";
		}
	}

	@JsonGetter("validto")
	public String getValidTo()
	{
		return validTo;
	}

	// Returns the invalid-pattern string once the end time is before now; otherwise formats the
	// end time with the valid-to pattern through TimeHelper.
	@JsonIgnore
	public String getValidToAsLongString(Context aContext)
	{
		final long ms = getValidToAsLong();
		final long now = System.currentTimeMillis();
		if(ms < now)
		{
			return aContext.getString(R.string.pattern_invalid);
		}
		return TimeHelper.validTo2String(aContext.getString(R.string.pattern_validto), ms);
	}

	// Same expiry check as getValidToAsLongString, but the future case uses the use-to pattern.
	@JsonIgnore
	public String getUseToAsString(Context aContext)
	{
		final long ms = getValidToAsLong();
		final long now = System.currentTimeMillis();
		if(ms < now)
		{
			return aContext.getString(R.string.pattern_invalid);
		}
		return TimeHelper.validTo2String(aContext.getString(R.string.pattern_useto), ms);
	}

	@JsonSetter("validto")
	public void setValidTo(String aValidTo)
	{
		validTo = aValidTo;
	}

	// Any code outside 0..3, including the initial -1, maps to DEFAULT.
	@JsonIgnore
	public String getCouponStateAsString()
	{
		switch(couponState)
		{
			case UNUSED:
				return "UNUSED";
			case ACTIVATED:
				return "ACTIVATED";
			case HIDDEN:
				return "HIDDEN";
			case USED:
				return "USED";
			default:
				return "DEFAULT";
		}
	}

	@JsonGetter("couponstate")
	public byte getCouponState()
	{
		return couponState;
	}

	@JsonSetter("couponstate")
	public void setCouponState(byte aCouponState)
	{
		couponState = aCouponState;
	}

	@JsonGetter("couponname")
	public String getCouponName()
	{
		return couponName;
	}

	@JsonSetter("couponname")
	public void setCouponName(String aCouponName)
	{
		couponName = aCouponName;
	}

	@JsonGetter("couponheader")
	public String getCouponHeader()
	{
		return couponHeader;
	}

	@JsonSetter("couponheader")
	public void setCouponHeader(String aCouponHeader)
	{
		couponHeader = aCouponHeader;
	}

	@JsonGetter("couponfront")
	public String getCouponFront()
	{
		return couponFront;
	}

	@JsonSetter("couponfront")
	public void setCouponFront(String aCouponFront)
	{
		couponFront = aCouponFront;
	}


	@JsonGetter("couponback")
	public String getCouponBack()
	{
		return couponBack;
	}

	@JsonSetter("couponback")
	public void setCouponBack(String aCouponBack)
	{
		couponBack = aCouponBack;
	}

	@JsonGetter("couponescapeclause")
	public String getCouponEscapeClause()
	{
		return couponEscapeClause;
	}

	@JsonSetter("couponescapeclause")
	public void setCouponEscapeClause(String aCouponEscapeClause)
	{
		couponEscapeClause = aCouponEscapeClause;
	}

	@JsonGetter("couponcontact")
	public String getCouponContact()
	{
		return couponContact;
	}

	@JsonSetter("couponcontact")
	public void setCouponContact(String aCouponContact)
	{
		couponContact = aCouponContact;
	}

	public boolean isNew()
	{
		return isNew;
	}

	public void setNew(boolean aIsNew)
	{
		isNew = aIsNew;
	}

	// Reads the -1 sentinel set by the constructor and removePromotionId; a promotion id of -1
	// arriving in JSON also counts as not promoted.
	@JsonIgnore
	public boolean isPromoted()
	{
		return promotionId != -1;
	}

	public void removePromotionId()
	{
		promotionId = -1;
	}

	@JsonSetter("promotionid")
	public void setPromotionId(long aPromotionId)
	{
		promotionId = aPromotionId;
	}

	@JsonGetter("promotionid")
	public long getPromotionId()
	{
		return promotionId;
	}

	// Ends with a newline so that coupons concatenated into one string appear one per line.
	@Override
	public String toString()
	{
		return "Coupon ( " + couponName + ", couponCode: " + couponCode + ", partnerId: " + partnerId +
				", couponState: " + getCouponStateAsString() + ", couponContact: " + couponContact +
				", isNew: " + isNew + ", isPromoted: " + isPromoted() + ", score: " + getScore() +
				", usagesLimit: " + getUsagesLimitForMember() + ", activationsLeft: " + getActivationsLeft() +
				" )\n";
	}

	private String additionalImageUrl;

	public String getAdditionalImageUrl()
	{
		return additionalImageUrl;
	}

	public void setAdditionalImageUrl(final String aAdditionalImageUrl)
	{
		additionalImageUrl = aAdditionalImageUrl;
	}

	// False for both null and empty contact text.
	public boolean hasContact()
	{
		return !TextUtils.isEmpty(couponContact);
	}

	// Uses only couponCode and partnerId, matching equals, so coupons that differ in state or
	// dates still hash alike and compare as equal. For the defaults, two empty strings with hash
	// 0, the result is 31 * (31 * 1 + 0) + 0 = 961.
	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + ((couponCode == null) ? 0 : couponCode.hashCode());
		result = prime * result + ((partnerId == null) ? 0 : partnerId.hashCode());
		return result;
	}

	// Compares couponCode and partnerId with null handled on both sides; the getClass check means
	// a subclass instance never equals a plain Coupon.
	@Override
	public boolean equals(Object obj)
	{
		if(this == obj)
		{
			return true;
		}
		if(obj == null)
		{
			return false;
		}
		if(getClass() != obj.getClass())
		{
			return false;
		}
		Coupon other = (Coupon) obj;
		if(couponCode == null)
		{
			if(other.couponCode != null)
			{
				return false;
			}
		}
		else if(!couponCode.equals(other.couponCode))
		{
			return false;
		}
		if(partnerId == null)
		{
			if(other.partnerId != null)
			{
				return false;
			}
		}
		else if(!partnerId.equals(other.partnerId))
		{
			return false;
		}
		return true;
	}

	@JsonGetter("score")
	public double getScore()
	{
		return score;
	}

	@JsonSetter("score")
	public void setScore(final double aScore)
	{
		score = aScore;
	}

	@JsonGetter("usageslimit")
	public int getUsagesLimitForMember()
	{
		return usagesLimitForMember;
	}

	@JsonSetter("usageslimit")
	public void setUsagesLimitForMember(final int aUsagesLimitForMember)
	{
		usagesLimitForMember = aUsagesLimitForMember;
	}

	@JsonGetter("activationsLeft")
	public int getActivationsLeft()
	{
		return activationsLeft;
	}

	@JsonSetter("activationsLeft")
	public void setActivationsLeft(final int aActivationsLeft)
	{
		activationsLeft = aActivationsLeft;
	}

	/* Birthday coupons are recognized by this id in the logo URL path */
	private static final int BIRTHDAY_COUPON_FMCLOGO_ID = 13751;

	// The id must appear as a whole path segment between slashes, so a segment such as /137510/
	// does not match; a null URL gives false.
	@JsonIgnore
	public boolean isBirthdayCoupon()
	{
		return fmcgLogoUrl != null && fmcgLogoUrl.contains("/" + Coupon.BIRTHDAY_COUPON_FMCLOGO_ID + "/");
	}
}
