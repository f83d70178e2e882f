/*
 * Holds summary data for one online partner and serves two roles. As a Jackson model, it is mapped
 * through the explicit JSON names on each getter and setter pair. As a Parceler type, its
 * package-private fields are copied directly by OnlinePartnerHeader$$Parcelable. It implements the
 * partner interface by exposing the partner id and the name.
 */
package pl.jaltavo.model;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonSetter;

import org.parceler.Parcel;

/**
 * Pojo for online partner header.
 */
@Parcel
public class OnlinePartnerHeader implements PAYBACKPartner {
    String mPartnerId;
    int mPromotionsCount;
    boolean mMobileFriendly;
    String mName;
    boolean mNewerThan30Days;
    boolean mIsShopOfMonth;
    boolean mIsSuperShop;

    /**
     * id.branch is used as one literal key name, because Jackson does not treat the dot as a
     * nested path.
     */
    @Override
    @JsonGetter("id.branch")
    public String getPartnerId() {
        return mPartnerId;
    }

    @JsonSetter("id.branch")
    public void setPartnerId(String pPartnerId) {
        mPartnerId = pPartnerId;
    }

    @JsonGetter("promotions_count")
    public int getPromotionsCount() {
        return mPromotionsCount;
    }

    @JsonSetter("promotions_count")
    public void setPromotionsCount(int pPromotionsCount) {
        mPromotionsCount = pPromotionsCount;
    }

    @JsonGetter("is_mobile_friendly")
    public boolean isMobileFriendly() {
        return mMobileFriendly;
    }

    @JsonSetter("is_mobile_friendly")
    public void setMobileFriendly(boolean pMobileFriendly) {
        mMobileFriendly = pMobileFriendly;
    }

    @Override
    @JsonGetter("name")
    public String getName() {
        return mName;
    }

    @JsonSetter("name")
    public void setName(String pName) {
        mName = pName;
    }

    @JsonGetter("newer_than_30_days")
    public boolean isNewerThan30Days() {
        return mNewerThan30Days;
    }

    @JsonSetter("newer_than_30_days")
    public void setNewerThan30Days(boolean pNewerThan30Days) {
        mNewerThan30Days = pNewerThan30Days;
    }

    @JsonGetter("is_shom")
    public boolean isShopOfMonth() {
        return mIsShopOfMonth;
    }

    @JsonSetter("is_shom")
    public void setIsShopOfMonth(boolean pIsShopOfMonth) {
        mIsShopOfMonth = pIsShopOfMonth;
    }

    @JsonGetter("is_super_shop")
    public boolean isSuperShop() {
        return mIsSuperShop;
    }

    @JsonSetter("is_super_shop")
    public void setIsSuperShop(boolean pIsSuperShop) {
        mIsSuperShop = pIsSuperShop;
    }

    /**
     * Returns the name and the partner id joined by a space, for example "Shop 12"; a null part
     * prints as null.
     */
    @Override
    @JsonIgnore
    public String toString() {
        return getName() + " " + getPartnerId();
    }
}
