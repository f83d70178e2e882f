/*
 * Carries login credentials: a card number, a birth date string in dd.MM.yyyy form and a zip code.
 * Card numbers convert between a 10-character short form and a 16-character long form that adds a
 * fixed six-character prefix. The birth-date helpers parse with one static formatter shared by all
 * instances.
 */
package pl.jaltavo.model;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import timber.log.Timber;

public class Authenticate
{
	private String mCardNumber;
	private String mBirthDate;
	private String mZipCode;

	/**
	 * A stored 10-character value is returned with the six-character prefix, giving 16 characters;
	 * any other length, or null, is returned unchanged.
	 */
	public String getCardNumber()
	{
		if(mCardNumber != null && mCardNumber.length() == 10) //short card number
		{
			return "308359" + mCardNumber;
		}
		return mCardNumber;
	}

	public void setCardNumber(String aCardNumber)
	{
		mCardNumber = aCardNumber;
	}

	/**
	 * Reverse of getCardNumber: a stored 16-character value drops its first six characters,
	 * leaving 10; other lengths pass through.
	 */
	@JsonIgnore
	public String getShortCardNumber()
	{
		if(mCardNumber != null && mCardNumber.length() == 16) //long card number
		{
			return mCardNumber.substring(6);
		}
		return mCardNumber;
	}

	/**
	 * Returns the two-digit day of month, or an empty string after logging when the date does not
	 * match dd.MM.yyyy.
	 */
	@JsonIgnore
	public String getBirthDateDay()
	{
		try
		{
			final SimpleDateFormat finalFormat = new SimpleDateFormat("dd");
			return finalFormat.format(sdf.parse(mBirthDate));
		}
		catch(final ParseException e)
		{
			Timber.e(e, "birth date");

		}
		return "";
	}

	private static SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");

	/**
	 * Returns null instead of throwing when parsing fails.
	 */
	@JsonIgnore
	public Date getParsedBirthDate()
	{
		try {
			return sdf.parse(getBirthDate());
		} catch (ParseException e) {
			return null;
		}
	}
	
	public String getBirthDate()
	{
		return mBirthDate;
	}

	public void setBirthDate(String aBirthDate)
	{
		mBirthDate = aBirthDate;
	}

	public String getZipCode()
	{
		return mZipCode;
	}

	public void setZipCode(String aZipCode)
	{
		mZipCode = aZipCode;
	}
}
