/*
 * Holds a member's point totals together with the epoch-millisecond time of the last refresh. The
 * string getters pass one total and a caller-supplied pattern to PointsHelper for grouped
 * formatting, and @JsonIgnore keeps them out of JSON. isTimeToRefresh compares the current clock
 * with the stored refresh time, so the refresh time has to be updated after each load for the
 * hourly check to hold.
 */
package pl.jaltavo.model;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.GregorianCalendar;

import pl.jaltavo.util.PointsHelper;

/**
 * "balance": 47,
 * "available": 21,
 * "blocked": 0,
 * "pointsDueToExpire": 26,
 * "expired": 0
 */
public class AccountBalance
{
	/**
	 * Determines how often a data refresh from app to backend server will be done.
	 */
	private static final int ONE_HOUR = 1 * 60 * 60 * 1000;

	/**
	 * Raw point counts as set from the server response; the string getters below only format them
	 * and never change them.
	 */
	private long mBalance;
	private long mAvailable;
	private long mBlocked;

	private long mPointsDueToExpire;
	private long mExpired;

	/*
		Time of the last refresh in ms.
	 */
	private long mLastRefresh;

	public long getBalance()
	{
		return mBalance;
	}

	@JsonIgnore
	public String getBalanceAsString(final String pattern)
	{
		return PointsHelper.formatNumberWithGroupingSeparator(pattern, getBalance());
	}

	public void setBalance(final long aBalance)
	{
		mBalance = aBalance;
	}

	public long getAvailable()
	{
		return mAvailable;
	}

	@JsonIgnore
	public String getAvailableAsString(final String pattern)
	{
		return PointsHelper.formatNumberWithGroupingSeparator(pattern, getAvailable());
	}

	public void setAvailable(final long aAvailable)
	{
		mAvailable = aAvailable;
	}

	public long getBlocked()
	{
		return mBlocked;
	}

	@JsonIgnore
	public String getBlockedAsString(final String pattern)
	{
		return PointsHelper.formatNumberWithGroupingSeparator(pattern, getBlocked());
	}

	/**
	 * Formats the points-due-to-expire total; the expired total has no string counterpart.
	 */
	@JsonIgnore
	public String getDueToExpireAsString(final String pattern)
	{
		return PointsHelper.formatNumberWithGroupingSeparator(pattern, getPointsDueToExpire());
	}

	public void setBlocked(final long aBlocked)
	{
		mBlocked = aBlocked;
	}

	public long getPointsDueToExpire()
	{
		return mPointsDueToExpire;
	}

	public void setPointsDueToExpire(final long aPointsDueToExpire)
	{
		mPointsDueToExpire = aPointsDueToExpire;
	}

	public long getExpired()
	{
		return mExpired;
	}

	public void setExpired(final long aExpired)
	{
		mExpired = aExpired;
	}

	public long getLastRefresh()
	{
		return mLastRefresh;
	}

	/**
	 * Converts the calendar to epoch milliseconds and stores it through the long overload.
	 */
	@JsonIgnore
	public void setLastRefresh(final GregorianCalendar aLastRefresh)
	{
		setLastRefresh(aLastRefresh.getTimeInMillis());
	}

	public void setLastRefresh(final long aLastRefresh)
	{
		mLastRefresh = aLastRefresh;
	}

	/**
	 * True once at least 3,600,000 ms have passed since the last refresh: a refresh at 1,000,000
	 * ms turns this true at 4,600,000 ms. The default refresh time of 0 makes it true at once.
	 */
	@JsonIgnore
	public boolean isTimeToRefresh()
	{
		final long currentTime = GregorianCalendar.getInstance().getTimeInMillis();
		return currentTime >= (getLastRefresh() + ONE_HOUR);
	}
}
