/*
 * Plain holder that links a numeric promotion id to a coupon code, readable only through getters.
 */
package pl.jaltavo.model;

/**
 * A CMS promotion of the coupon with the given code.
 */
public class CouponPromotion
{
	private long id;
	private String couponCode;

	public long getId()
	{
		return id;
	}

	public String getCouponCode()
	{
		return couponCode;
	}
}
