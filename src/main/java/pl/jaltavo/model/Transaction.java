/*
 * Single points transaction with partner, branch, description, date text, points, blocked points,
 * receipt number and a separate numeric dateTime. getPointsAsString prefixes the formatted points
 * with a sign marker, and the full constructor logs the new object through toString.
 */
package pl.jaltavo.model;

import pl.jaltavo.util.PointsHelper;

import timber.log.Timber;

public class Transaction
{

	private long points;

	private long blocked;

	private String receiptNumber;

	private long dateTime;

	/**
	 * String fields start as "" rather than null, though setters accept null.
	 */
	private String partner = "";

	private String branch = "";

	private String description = "";

	private String date = "";

	public String getPartner()
	{
		return partner;
	}

	public void setPartner(String partner)
	{
		this.partner = partner;
	}

	public String getDate()
	{
		return date;
	}

	public void setDate(String date)
	{
		this.date = date;
	}

	public long getPoints()
	{
		return points;
	}

	/**
	 * The prefix is "*" when blocked equals points, "" for negative points and "+" otherwise. For
	 * example, points 150 with blocked 0 gives "+" plus the formatted 150, and points 500 with
	 * blocked 500 gives "*" plus 500. After the no-argument constructor, both values are -1, so
	 * the prefix is "*".
	 */
	public String getPointsAsString(String groupingSeparator)
	{
		return (blocked == points ? "*" : (points < 0 ? "" : "+"))
				+ PointsHelper.formatNumberWithGroupingSeparator(groupingSeparator, points);
	}

	public void setPoints(long points)
	{
		this.points = points;
	}

	public long getBlockedPoints()
	{
		return blocked;
	}

	public void setBlockedPoints(long blockedPoints)
	{
		this.blocked = blockedPoints;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	@Override
	public String toString()
	{
		// Builds a single line ending in a newline, listing every field except dateTime.
		StringBuffer sb = new StringBuffer();
		sb.append("Transaction( ").append("receiptNumber: " + getReceiptNumber()).append(", ").append("partner:" + partner)
				.append(", ").append("branch:" + getBranch()).append(", ").append("description:" + description).append(", ")
				.append("date:" + date).append(", ").append("points:" + points).append(", ")
				.append("blocked points:" + blocked).append(" )").append("\n");
		return sb.toString();
	}

	public String getBranch()
	{
		return branch;
	}

	public void setBranch(String branch)
	{
		this.branch = branch;
	}

	/**
	 * Points and blocked points start at -1 and the receipt number at "". dateTime stays 0 here
	 * and in the other constructor until setDateTime is called.
	 */
	public Transaction()
	{
		points = -1L;
		blocked = -1L;
		setReceiptNumber("");
	}

	public Transaction(String partner, String branch, String description, String date, long value, long blockPoints,
			String receiptNumber)
	{
		this.partner = partner;
		this.branch = branch;
		this.description = description;
		this.date = date;
		points = value;
		blocked = blockPoints;
		setReceiptNumber(receiptNumber);
		Timber.d(this.toString());
	}

	public String getReceiptNumber()
	{
		return receiptNumber;
	}

	public void setReceiptNumber(String receiptNumber)
	{
		this.receiptNumber = receiptNumber;
	}

	public void setDateTime(long dateTime)
	{
		this.dateTime = dateTime;
	}

	public long getDateTime()
	{
		return dateTime;
	}
}
