/*
 * Response holder for a detail view. It carries a title, subtitle, image URL and three lists of
 * shops, products and promotions. Only the image URL has an explicit Jackson name, "image_url";
 * the other properties take Jackson's default names from their accessors, such as "title" and
 * "shops".
 */
package pl.jaltavo.model;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.List;

public class SpecialActionDetailsResponse
{
	private String mTitle;

	private String mSubtitle;

	private String mImageUrl;

	/**
	 * Lists are stored as given and stay null when never set.
	 */
	private List<OnlinePartnerHeader> mShops;

	private List<OnlinePartnerProduct> mProducts;

	private List<OnlinePartnerPromotion> mPromotions;

	public String getTitle()
	{
		return mTitle;
	}

	public void setTitle(String title)
	{
		mTitle = title;
	}

	public String getSubtitle()
	{
		return mSubtitle;
	}

	public void setSubtitle(String subtitle)
	{
		mSubtitle = subtitle;
	}

	@JsonGetter(value = "image_url")
	public String getImageUrl()
	{
		return mImageUrl;
	}

	@JsonSetter(value = "image_url")
	public void setImageUrl(String imageUrl)
	{
		mImageUrl = imageUrl;
	}

	public List<OnlinePartnerHeader> getShops()
	{
		return mShops;
	}

	public void setShops(List<OnlinePartnerHeader> shops)
	{
		mShops = shops;
	}

	public List<OnlinePartnerProduct> getProducts()
	{
		return mProducts;
	}

	public void setProducts(List<OnlinePartnerProduct> products)
	{
		mProducts = products;
	}

	public List<OnlinePartnerPromotion> getPromotions()
	{
		return mPromotions;
	}

	public void setPromotions(List<OnlinePartnerPromotion> promotions)
	{
		mPromotions = promotions;
	}
}
