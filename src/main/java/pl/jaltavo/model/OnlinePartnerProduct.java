/*
 * Holds one partner shop product. Jackson maps it to and from JSON, and
 * OnlinePartnerProduct$$Parcelable parcels it. Prices and bonus points are kept as strings exactly
 * as received, and the shop is a nested OnlinePartnerHeader.
 */
package pl.jaltavo.model;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonSetter;

import org.parceler.Parcel;

@Parcel
public class OnlinePartnerProduct {

    /**
     * The fields are package-private, so the parcel wrapper in this package reads and assigns them
     * directly without calling the accessors.
     */
    String mUrl;
    String mBonusPoints;
    String mPromoPricePLN;
    String mBasePricePLN;
    OnlinePartnerHeader mShop;
    String mImageUrl;
    String mThumbnailImageUrl;
    String mTitle;


    /**
     * Only the getters carry JSON names. Jackson joins each unannotated setter to the getter with
     * the same property name, so setImageUrl receives the image_url key.
     */
    @JsonGetter("image_url")
    public String getImageUrl() {
        return mImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.mImageUrl = imageUrl;
    }

    @JsonGetter("thumbnail_image_url")
    public String getThumbnailImageUrl() {
        return mThumbnailImageUrl;
    }

    public void setThumbnailImageUrl(String thumbnailImageUrl) {
        this.mThumbnailImageUrl = thumbnailImageUrl;
    }

    @JsonGetter("url")
    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        this.mUrl = url;
    }

    @JsonGetter("bonus_points")
    public String getBonusPoints() {
        return mBonusPoints;
    }

    public void setBonusPoints(String bonusPoints) {
        this.mBonusPoints = bonusPoints;
    }

    @JsonGetter("promo_price_pln")
    public String getPromoPricePLN() {
        return mPromoPricePLN;
    }

    public void setPromoPricePLN(String promoPricePLN) {
        this.mPromoPricePLN = promoPricePLN;
    }

    @JsonGetter("base_price_pln")
    public String getBasePricePLN() {
        return mBasePricePLN;
    }

    public void setBasePricePLN(String basePricePLN) {
        this.mBasePricePLN = basePricePLN;
    }

    @JsonGetter("title")
    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    @JsonGetter("shop")
    public OnlinePartnerHeader getShop() {
        return mShop;
    }

    @JsonSetter("shop")
    public void setShop(OnlinePartnerHeader shop) {
        this.mShop = shop;
    }

}
