/*
 * Venue is filled by Jackson from the Location API JSON, with @JsonProperty mapping the snake-case
 * keys onto the fields, and it is carried through Parcels by its Parcelable wrapper. distance is
 * excluded from JSON in both directions and is set afterwards through setDistance, and
 * getDistanceFormatted turns it into display text through DistanceHelper. The nested BpServices
 * holds four service flags.
 */
package pl.jaltavo.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.parceler.Parcel;

import pl.jaltavo.util.DistanceHelper;

/**
 * A place of the Location API. Fields are package-private so the Parcelable wrapper in this
 * package can read and write them directly; the distance is computed by the app, not sent.
 */
@Parcel
public class Venue {

    String id;
    String name;
    String address;
    String city;
    String description;
    @JsonProperty("partner_code")
    String partnerId;
    @JsonProperty("branch_id")
    String branchId;
    @JsonProperty("lat")
    double latitude;
    @JsonProperty("lng")
    double longitude;
    @JsonProperty("phone")
    String phoneNumber;
    /**
     * A missing key leaves false, the boolean default.
     */
    @JsonProperty("is_payback_partner")
    boolean paybackPartner;
    @JsonProperty("non_partner_icon_url")
    String nonPartnerIconUrl;
    /**
     * Services of a BP station; absent for other partners.
     */
    @JsonProperty("bpp_info")
    BpServices bpServices;
    /**
     * Stays 0 until setDistance runs, so a venue that was never measured passes 0 to
     * DistanceHelper.
     */
    @JsonIgnore
    float distance;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getBranchId() {
        return branchId;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public boolean isPaybackPartner() {
        return paybackPartner;
    }

    public String getNonPartnerIconUrl() {
        return nonPartnerIconUrl;
    }

    /**
     * Null when the JSON had no bpp_info, so callers must check it before reading any flag.
     */
    public BpServices getBpServices() {
        return bpServices;
    }

    /**
     * Distance in metres from the point the venue was looked up from.
     */
    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    @JsonIgnore
    public String getDistanceFormatted() {
        // The text is recomputed on every call from the current distance; nothing is cached.
        return DistanceHelper.distanceToString(distance);
    }

    /**
     * The services of a BP station (JSON keys "carwash", "shop", "lpg", "cafe").
     */
    @Parcel
    public static class BpServices {

        /**
         * The JSON key carwash differs from the field name, hence this mapping; the keys of the
         * other three flags match their field names.
         */
        @JsonProperty("carwash")
        boolean carWash;
        boolean shop;
        boolean lpg;
        boolean cafe;

        public boolean isCarWash() {
            return carWash;
        }

        public boolean isShop() {
            return shop;
        }

        public boolean isLPG() {
            return lpg;
        }

        public boolean isCafe() {
            return cafe;
        }
    }
}
