/*
 * Models a voucher exchanged with a JSON service through Jackson and passed between Android
 * components through Parceler. JSON keys reach the fields through the annotated accessors, unknown
 * keys are ignored, and the two derived expiry values are kept out of JSON. The expiry text from
 * ValidUntil is parsed lazily: the short-date and millisecond getters each compute their value
 * once and cache it in a field, which the parcel code also carries.
 */
package pl.jaltavo.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.parceler.Parcel;

@Parcel
@JsonIgnoreProperties(ignoreUnknown = true)
public class Voucher {

    /**
     * VoucherStatus maps the service's status text onto these constants, and the parcel code
     * stores them by constant name.
     */
    public enum Status {
        FOR_USE, USED, CANCELLED, AWAITING
    }

    /**
     * Fields are package-private so the parcel class in this package can read and write them
     * directly.
     */
    Status mStatus;

    String mTransactionId;

    String mCouponCode;

    String mPartnerId;

    /**
     * May be null; the parcel code keeps null distinct from an empty array.
     */
    String[] mBranchIds;

    String mNumber;

    String mName;

    String mDetails;

    String mPoints;

    String mLink;

    String mValidUntil;

    /**
     * Cache for getValidUntilShort, null until the first successful parse.
     */
    String mValidUntilShort;

    /**
     * Cache for getValidUntilMillis; 0 means not yet computed, so an expiry that parses to exactly
     * 0 is reparsed on every call.
     */
    long mValidUntilMillis;

    String mPartnerName;

    @SuppressWarnings("unused")
	String mLegacyPartnerLogo;

    String mPartnerType;

    String mSpecification;

    boolean mPromoted;

    /**
     * Expects seconds followed by a numeric zone offset such as +0100; a ValidUntil string without
     * the offset fails to parse.
     */
    private static final
    SimpleDateFormat DATA_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");

    /**
     * Formats in the default time zone, so the day shown can differ from the day written in the
     * source string when the offsets differ.
     */
    private static final
    SimpleDateFormat DATA_FORMAT_SHORT = new SimpleDateFormat("dd.MM.yyyy");

    /**
     * No-argument constructor used by the parcel reader and needed by Jackson, which fill the
     * fields afterwards.
     */
    public Voucher() {

    }

    /**
     * Creates a copy of the {@link Voucher} without its transaction id, coupon code, status and cached dates.
     * @param voucher the {@link Voucher} to copy
     */
    public Voucher(Voucher voucher) {
        this.mPartnerId = voucher.mPartnerId;
        // The branch id array is shared with the source rather than copied, so changing an element
        // affects both vouchers.
        this.mBranchIds = voucher.mBranchIds;
        this.mNumber = voucher.mNumber;
        this.mName = voucher.mName;
        this.mDetails = voucher.mDetails;
        this.mPoints = voucher.mPoints;
        this.mLink = voucher.mLink;
        // The expiry string is copied but its caches are not, so the copy parses it again on first
        // use.
        this.mValidUntil = voucher.mValidUntil;
        this.mPartnerName = voucher.mPartnerName;
        this.mLegacyPartnerLogo = voucher.mLegacyPartnerLogo;
        this.mPartnerType = voucher.mPartnerType;
        this.mSpecification = voucher.mSpecification;
        this.mPromoted = voucher.mPromoted;
    }
	
	/**
	 * Without an annotation Jackson binds this pair under the default bean name transactionId.
	 */
	public String getTransactionId() {
		return mTransactionId;
	}

	public void setTransactionId(String transactionId) {
		this.mTransactionId = transactionId;
	}

    @JsonProperty("CouponCode")
    public void setCouponCode(String couponCode) {
        this.mCouponCode = couponCode;
    }

    @JsonProperty("CouponCode")
    public String getCouponCode() {
        return mCouponCode;
    }

    /**
     * Status has no JsonProperty, so Jackson uses the bean name status and matches the enum
     * constant names.
     */
    public void setStatus(Status status) {
        this.mStatus = status;
    }

    public Status getStatus() {
        return mStatus;
    }

    @JsonProperty("Promoted")
    public boolean isPromoted() {
        return mPromoted;
    }

    @JsonProperty("Promoted")
    public void setPromoted(boolean promoted) {
        mPromoted = promoted;
    }

    @JsonProperty("Number")
    public String getNumber() {
        return mNumber;
    }

    @JsonProperty("Number")
    public void setNumber(String number) {
        mNumber = number;
    }

    @JsonProperty("Name")
    public String getName() {
        return mName;
    }

    @JsonProperty("Details")
    public String getDetails() {
        return mDetails;
    }

    @JsonProperty("Points")
    public String getPoints() {
        return mPoints;
    }

    @JsonProperty("Link")
    public String getLink() {
        return mLink;
    }

    @JsonProperty("ValidUntil")
    public String getValidUntil() {
        return mValidUntil;
    }

    /**
     * The first successful call parses mValidUntil and caches it as dd.MM.yyyy; on a
     * ParseException the raw string is returned and nothing is cached, so the next call parses
     * again.
     */
    @JsonIgnore
    public String getValidUntilShort() {
        try {
            if (mValidUntilShort == null) {
                Date date = DATA_FORMAT.parse(mValidUntil);
                mValidUntilShort = DATA_FORMAT_SHORT.format(date);
            }
            return mValidUntilShort;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return mValidUntil;
    }

    /**
     * Parses once and caches the epoch milliseconds; on a ParseException it returns 0, which
     * leaves the cache unset so the next call retries.
     */
    @JsonIgnore
    public long getValidUntilMillis() {
        try {
            if (mValidUntilMillis == 0) {
                mValidUntilMillis = DATA_FORMAT.parse(mValidUntil).getTime();
            }
            return mValidUntilMillis;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    @JsonProperty("PartnerName")
    public String getPartnerName() {
        return mPartnerName;
    }

    @JsonProperty("PartnerType")
    public String getPartnerType() {
        return mPartnerType;
    }

    @JsonProperty("Name")
    public void setName(String name) {
        mName = name;
    }

    @JsonProperty("Details")
    public void setDetails(String details) {
        mDetails = details;
    }

    @JsonProperty("Points")
    public void setPoints(String points) {
        mPoints = points;
    }

    @JsonProperty("Link")
    public void setLink(String link) {
        mLink = link;
    }

    @JsonProperty("ValidUntil")
    public void setValidUntil(String validUntil) {
        mValidUntil = validUntil;
    }

    @JsonProperty("PartnerName")
    public void setPartnerName(String name) {
        mPartnerName = name;
    }

    @JsonProperty("PartnerType")
    public void setPartnerType(String partnerType) {
        mPartnerType = partnerType;
    }

    @JsonProperty("Specification")
    public String getSpecification() {
        return mSpecification;
    }

    @JsonProperty("Specification")
    public void setSpecification(String specification) {
        mSpecification = specification;
    }

    /**
     * The JSON key is PartnerCode, while the field and accessors use the partner id names.
     */
    @JsonProperty("PartnerCode")
    public String getPartnerId() {
        return mPartnerId;
    }

    @JsonProperty("BranchIds")
    public String[] getBranchIds() {
        return mBranchIds;
    }

    @JsonProperty("PartnerCode")
    public void setPartnerId(String partnerId) {
        this.mPartnerId = partnerId;
    }

    @JsonProperty("BranchIds")
    public void setBranchIds(String[] branchIds) {
        this.mBranchIds = branchIds;
    }
}
