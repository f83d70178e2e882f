/*
 * Jackson-mapped response that holds the venues found by one location query and the caller's
 * request id.
 */
package pl.jaltavo.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Wrapper for response with a list of venues.
 */
public class LocationAPIMultipleVenuesResponse {
    /**
     * Maps the "payback_venues" JSON field onto this field.
     */
    @JsonProperty("payback_venues")
    private List<Venue> venues;

    /**
     * Not part of the JSON; set by the caller.
     */
    private long mRequestId;

    public void setRequestId(long requestId) {
        mRequestId = requestId;
    }

    /**
     * Null when the JSON has no such key, because the field has no initial value.
     */
    public List<Venue> getVenues() {
        return venues;
    }
}
