/*
 * Holds one partner promotion mapped from JSON by Jackson. When Jackson calls the expire_at
 * setter, it also derives a dd.MM.yyyy display string from the ISO 8601 expiry. Both dates are
 * plain fields, so the parcel wrapper carries them without parsing again.
 */
package pl.jaltavo.model;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.parceler.Parcel;

import pl.jaltavo.util.NSISO8601Utils;

@Parcel
public class OnlinePartnerPromotion {
    /**
     * Static and shared by every instance. setExpirationDate replaces its calendar on each call,
     * so the most recently parsed calendar decides the time zone used in formatting.
     */
    private static final SimpleDateFormat VALIDITY_DATE_DISPLAY_FORMATTER = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
    public static String TYPE_POINTS = "points";

    String mPromotionType;
    String mPromotionCode;
    String mName;
    String mDescription;
    String mExpirationDate;    //ISO 8601 String
    String mFormattedExpirationDate;    //display form, dd.MM.yyyy
    String mUrl;
    String mShortDescription;
    OnlinePartnerHeader mShop;


    @JsonGetter("promotion_type")
    public String getPromotionType() {
        return mPromotionType;
    }

    @JsonSetter("promotion_type")
    public void setPromotionType(String promotionType) {
        this.mPromotionType = promotionType;
    }

    @JsonGetter("promo_code")
    public String getPromotionCode() {
        return mPromotionCode;
    }

    @JsonSetter("promo_code")
    public void setPromotionCode(String promotionCode) {
        this.mPromotionCode = promotionCode;
    }

    @JsonGetter("name")
    public String getName() {
        return mName;
    }

    @JsonSetter("name")
    public void setName(String name) {
        this.mName = name;
    }

    @JsonGetter("description")
    public String getDescription() {
        return mDescription;
    }

    @JsonSetter("description")
    public void setDescription(String description) {
        this.mDescription = description;
    }

    @JsonGetter("expire_at")
    public String getExpirationDate() {
        return mExpirationDate;
    }

    @JsonSetter("expire_at")
    public void setExpirationDate(String expirationDate) {
        // The raw value is stored before parsing, so it is kept even when parsing throws.
        this.mExpirationDate = expirationDate;
        try {
            Calendar calendar;
            calendar = NSISO8601Utils.parse(expirationDate, new ParsePosition(0));
            // With the parsed calendar installed, format renders the day in that calendar's time
            // zone instead of the formatter's default one.
            VALIDITY_DATE_DISPLAY_FORMATTER.setCalendar(calendar);
            mFormattedExpirationDate = VALIDITY_DATE_DISPLAY_FORMATTER.format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JsonGetter("url")
    public String getUrl() {
        return mUrl;
    }

    @JsonSetter("url")
    public void setUrl(String url) {
        this.mUrl = url;
    }

    @JsonGetter("short_description")
    public String getShortDescription() {
        return mShortDescription;
    }

    @JsonSetter("short_description")
    public void setShortDescription(String shortDescription) {
        this.mShortDescription = shortDescription;
    }

    @JsonGetter("shop")
    public OnlinePartnerHeader getShop() {
        return mShop;
    }

    @JsonSetter("shop")
    public void setShop(OnlinePartnerHeader shop) {
        this.mShop = shop;
    }

    /**
     * JsonIgnore keeps this derived string out of JSON output; it reflects only the last
     * successful parse.
     */
    @JsonIgnore
    public String getFormattedExpirationDate() {
        return mFormattedExpirationDate;
    }
}
