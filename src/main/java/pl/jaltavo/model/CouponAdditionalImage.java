/*
 * Plain holder that pairs a coupon code with one image URL; both fields are read only through
 * getters.
 */
package pl.jaltavo.model;

/**
 * An extra image of the coupon with the given code.
 */
public class CouponAdditionalImage
{
	private String couponCode;
	private String imageUrl;

	public String getCouponCode()
	{
		return couponCode;
	}

	public String getImageUrl()
	{
		return imageUrl;
	}
}
