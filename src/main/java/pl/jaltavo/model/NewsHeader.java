/*
 * Describes one news-feed entry, which is a news item, special action, shop or shop category
 * according to its type; the type defaults to news. Its accessors are mapped by Jackson, and the
 * class is marked for Parceler. Its fields are package-private, so NewsHeader$$Parcelable in the
 * same package reads and writes them directly. setPublishAt derives publishAtTimestamp from the
 * ISO 8601 string. getNewsKey builds an identity either from the special action's type and slug or
 * from the numeric id.
 */
package pl.jaltavo.model;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.text.ParsePosition;
import java.util.Calendar;

import org.parceler.Parcel;

import pl.jaltavo.util.NSISO8601Utils;

@Parcel
public class NewsHeader {

    public static final String TYPE_NEWS = "news";
    public static final String TYPE_SPECIAL_ACTION = "special_action";
    public static final String TYPE_SHOP = "shop";
    public static final String TYPE_SHOPS_CATEGORY = "shop_cat";

    long id;
    String image;
    String partnerId;
    String branchId;
    boolean promoted;
    /**
     * This default applies to a fresh instance, so isSpecialAction is false until another type is
     * set.
     */
    String type = TYPE_NEWS;
    String title;

    String publishAt;
    /**
     * Holds epoch milliseconds parsed from publishAt. It stays 0 until a parseable value arrives,
     * and a later empty or unparseable publishAt does not reset it.
     */
    long publishAtTimestamp;
    String url;

    String thumbnailImage;
    String showSpecialActionSlug;
    String showSpecialActionType;

    String showShopCategory;


    String specialActionUrl;

    boolean openInBrowser;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPartnerId() {

        return partnerId;
    }

    /**
     * Lowercases the partner id; for an aggregating partner with a branch id, appends the branch id
     * to the partner id and clears the branch id.
     */
    public void normalizeAgregattingPartnerId() {
        // The aggregating check uses the lowercased id. For example, partnerId ABC with branchId
        // 12, if aggregating, becomes abc.12 and branchId becomes null. If the partner is
        // aggregating but the branch is empty, or the partner is not aggregating, the id is only
        // lowercased. A null or empty partnerId is left untouched.
        if (partnerId != null && PartnersDictionary.isAgregattingPartner(partnerId.toLowerCase()) && !TextUtils.isEmpty(branchId)) {
            partnerId = partnerId.toLowerCase() + "." + branchId;
            branchId = null;
        } else if (!TextUtils.isEmpty(partnerId)){
            partnerId = partnerId.toLowerCase();
        }
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getBranchId() {
        return branchId;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isPromoted() {
        return promoted;
    }

    public void setPromoted(boolean promoted) {
        this.promoted = promoted;
    }
    /**
     * Integer form of promoted: 1 means true and any other value means false. getRecommended
     * returns only 1 or 0.
     */
    public void setRecommended(int recommended) {
        this.promoted = recommended == 1;
    }

    public int getRecommended() {
        return promoted ? 1 : 0;
    }
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getThumbnailImage() {
        return thumbnailImage;
    }

    public void setThumbnailImage(String thumbnailImage) {
        this.thumbnailImage = thumbnailImage;
    }

    public String getShowSpecialActionSlug() {
        return showSpecialActionSlug;
    }

    public void setShowSpecialActionSlug(String showId) {
        this.showSpecialActionSlug = showId;
    }

    public String getShowSpecialActionType() {
        return showSpecialActionType;
    }

    public void setShowSpecialActionType(String showType) {
        this.showSpecialActionType = showType;
    }

    public String getPublishAt() {
        return publishAt;
    }

    public void setPublishAt(String publishAt) {
        this.publishAt = publishAt;
        // A null or empty value is stored without parsing. A parse failure is caught and printed,
        // so the previous timestamp stays in place.
        if (!TextUtils.isEmpty(publishAt)) {
            Calendar cal;
            try {
                // ParsePosition(0) starts parsing at the beginning of the string.
                cal = NSISO8601Utils.parse(publishAt, new ParsePosition(0));
                publishAtTimestamp = cal.getTimeInMillis();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public String getShowShopCategory() {
        return showShopCategory;
    }

    public void setShowShopCategory(String showShopCategory) {
        this.showShopCategory = showShopCategory;
    }

    public boolean isOpenInBrowser() {
        return openInBrowser;
    }

    public void setOpenInBrowser(boolean openInBrowser) {
        this.openInBrowser = openInBrowser;
    }

    public String getSpecialActionUrl() {
        return specialActionUrl;
    }

    public void setSpecialActionUrl(String specialActionUrl) {
        this.specialActionUrl = specialActionUrl;
    }

    @JsonIgnore
    public boolean isSpecialAction() {
        return TYPE_SPECIAL_ACTION.equals(type);
    }


    @JsonIgnore
    public String getSpecialActionId() {
        // String concatenation turns a null type or slug into the text null inside the id.
        return showSpecialActionType + showSpecialActionSlug;
    }

    @JsonIgnore
    public String getNewsKey() {
        // Special actions are keyed by type plus slug and every other type by the id as text; for
        // example, id 42 gives "42".
        if (isSpecialAction()) {
            return getSpecialActionId();
        } else {
            return String.valueOf(getId());
        }
    }

    @JsonIgnore
    public long getPublishAtTimestamp() {
        return publishAtTimestamp;
    }
}
