/*
 * Extends the online partner header with its detail lists: promotions, products and similar shops.
 * The first two bind through Jackson's default names taken from their accessors, promotions and
 * products. The similar shops list is bound to the similar_shops key. Any list absent from the
 * JSON stays null, because no field is initialized.
 */
package pl.jaltavo.model;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.List;

/**
 * Model for online partner details.
 */
public class OnlinePartnerDetailsResponse extends OnlinePartnerHeader {
    private List<OnlinePartnerPromotion> mPromotions;
    private List<OnlinePartnerProduct> mProducts;
    private List<OnlinePartnerHeader> mSimiliarShops;

    public List<OnlinePartnerPromotion> getPromotions() {
        return mPromotions;
    }

    public void setPromotions(List<OnlinePartnerPromotion> pPromotions) {
        mPromotions = pPromotions;
    }

    public List<OnlinePartnerProduct> getProducts() {
        return mProducts;
    }

    public void setProducts(List<OnlinePartnerProduct> pProducts) {
        mProducts = pProducts;
    }

    @JsonGetter("similar_shops")
    public List<OnlinePartnerHeader> getSimiliarShops() {
        return mSimiliarShops;
    }

    @JsonSetter("similar_shops")
    public void setSimiliarShops(List<OnlinePartnerHeader> pSimiliarShops) {
        mSimiliarShops = pSimiliarShops;
    }
}
