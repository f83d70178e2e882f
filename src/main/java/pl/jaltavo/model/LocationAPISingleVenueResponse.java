/*
 * Wraps the single venue that Jackson reads from the key annotated on its field. It also carries a
 * request id that the caller sets; @JsonIgnore keeps that id out of JSON binding.
 */
package pl.jaltavo.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Wrapper for response for single venue.
 */
public class LocationAPISingleVenueResponse {
    @JsonProperty("payback_venue")
    private Venue venue;

    private long mRequestId;

    public void setRequestId(long requestId) {
        mRequestId = requestId;
    }

    @JsonIgnore
    public long getRequestId() {
        return mRequestId;
    }

    public Venue getVenue() {
        return venue;
    }

    public void setVenue(Venue venue) {
        this.venue = venue;
    }
}
