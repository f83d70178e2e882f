/*
 * Ticket data whose setValidTo and setTicketId also fill derived fields: a display date string, an
 * epoch-millisecond value and a numeric id. The derived fields have getters only, so these two
 * setters are the only way they change.
 */
package pl.jaltavo.model;

import java.text.ParseException;

public final class Ticket
{
	private String mPartnerId;

	private String mBarcode;

	private String mValidTo;

	private String mAdditionalInfo;

	private String mTermsAndConditions;

	private String mTicketId;

	private String mTreatment1;

	private String mHeader1;

	private String mTreatment2;

	private String mHeader2;

	private String mTreatment3;

	private String mHeader3;

	private String mTypeCode;

	private String mValidToAsShortString;

	private long mValidToAsLong;

	private long mTicketIdAsLong;

	public String getPartnerId()
	{
		return mPartnerId;
	}

	public void setPartnerId(String partnerId)
	{
		this.mPartnerId = partnerId;
	}

	public String getBarcode()
	{
		return mBarcode;
	}

	public void setBarcode(String barcode)
	{
		this.mBarcode = barcode;
	}

	public String getValidTo()
	{
		return mValidTo;
	}

	public void setValidTo(String validTo)
	{
		this.mValidTo = validTo;
		// Both derived values come from parsing mValidTo with Coupon's internal formatter. The
		// first parse feeds the display formatter and the second gives epoch milliseconds. On a
		// ParseException the stack trace is printed and neither derived field changes, so they
		// keep earlier values or null and 0.
		try
		{
			this.mValidToAsShortString = Coupon.VALIDITY_DATE_DISPLAY_FORMATTER
					.format(Coupon.VALIDITY_DATE_INTERNAL_FORMATTER.parse(this.mValidTo));
			this.mValidToAsLong = Coupon.VALIDITY_DATE_INTERNAL_FORMATTER.parse(this.mValidTo).getTime();
		}
		catch (ParseException e)
		{
			e.printStackTrace();
		}
	}

	public String getAdditionalInfo()
	{
		return mAdditionalInfo;
	}

	public void setAdditionalInfo(String additionalInfo)
	{
		this.mAdditionalInfo = additionalInfo;
	}

	public String getTermsAndConditions()
	{
		return mTermsAndConditions;
	}

	public void setTermsAndConditions(String terms)
	{
		this.mTermsAndConditions = terms;
	}

	public String getTicketId()
	{
		return mTicketId;
	}

	public void setTicketId(String mTicketId)
	{
		this.mTicketId = mTicketId;
		// On a non-numeric or null id, Long.parseLong throws NumberFormatException. The trace is
		// printed and mTicketIdAsLong keeps its previous value, initially 0.
		try
		{
			this.mTicketIdAsLong = Long.parseLong(mTicketId);
		}
		catch (NumberFormatException e)
		{
			e.printStackTrace();
		}
	}

	public String getTreatment1()
	{
		return mTreatment1;
	}

	public void setTreatment1(String mTreatment1)
	{
		this.mTreatment1 = mTreatment1;
	}

	public String getHeader1()
	{
		return mHeader1;
	}

	public void setHeader1(String mHeader1)
	{
		this.mHeader1 = mHeader1;
	}

	public String getTreatment2()
	{
		return mTreatment2;
	}

	public void setTreatment2(String mTreatment2)
	{
		this.mTreatment2 = mTreatment2;
	}

	public String getHeader2()
	{
		return mHeader2;
	}

	public void setHeader2(String mHeader2)
	{
		this.mHeader2 = mHeader2;
	}

	public String getTreatment3()
	{
		return mTreatment3;
	}

	public void setTreatment3(String mTreatment3)
	{
		this.mTreatment3 = mTreatment3;
	}

	public String getHeader3()
	{
		return mHeader3;
	}

	public void setHeader3(String mHeader3)
	{
		this.mHeader3 = mHeader3;
	}

	public String getTypeCode()
	{
		return mTypeCode;
	}

	public void setTypeCode(String mTypeCode)
	{
		this.mTypeCode = mTypeCode;
	}

	public String getValidToAsShortString()
	{
		return mValidToAsShortString;
	}

	public long getValidToAsLong()
	{
		return mValidToAsLong;
	}

	public long getTicketIdAsLong()
	{
		return mTicketIdAsLong;
	}
}
