/*
 * Holds the response listing online partners. Jackson fills the partner headers from the shops key
 * and the banners from a banner key, named after the setter because nothing renames it.
 */
package pl.jaltavo.model;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.List;

public class OnlinePartnersResponse {


    private List<OnlinePartnerHeader> mPartners;
    private List<OnlinePartnersBanner> mBanner;

    @JsonGetter("shops")
    public List<OnlinePartnerHeader> getPartners() {
        return mPartners;
    }

    @JsonSetter("shops")
    public void setPartners(List<OnlinePartnerHeader> partners) {
        this.mPartners = partners;
    }

    public List<OnlinePartnersBanner> getBanner() {
        return mBanner;
    }

    public void setBanner(List<OnlinePartnersBanner> banner) {
        this.mBanner = banner;
    }
}
