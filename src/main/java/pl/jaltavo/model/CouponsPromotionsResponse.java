/*
 * Carries two arrays read from a response, promotions and additional images, filled through the
 * no-argument constructor and setters; each stays null until set.
 */
package pl.jaltavo.model;

public class CouponsPromotionsResponse
{
	private CouponPromotion[] promotions;
	private CouponAdditionalImage[] images;

	public CouponsPromotionsResponse()
	{
	}

	public CouponPromotion[] getPromotions()
	{
		return promotions;
	}

	public void setPromotions(CouponPromotion[] promotions)
	{
		this.promotions = promotions;
	}

	public CouponAdditionalImage[] getImages()
	{
		return images;
	}

	public void setImages(CouponAdditionalImage[] images)
	{
		this.images = images;
	}
}
