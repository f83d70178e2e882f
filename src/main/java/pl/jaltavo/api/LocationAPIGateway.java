/*
 * Builds query URLs for a location service from a configured endpoint string, queues each as a
 * JSON request, and reports the outcome through a message sender using numeric message codes. Each
 * public method increments the shared request counter, captures the new value as the request id
 * and returns it, so callers can match a later message to the call that caused it. On success the
 * callback stamps that id on the parsed response and sets each venue's distance from the given
 * coordinates before sending. On failure a separate code is sent and the exception goes to the
 * error handler, tagged with the API type and a command name.
 */
package pl.jaltavo.api;

import android.content.Context;
import android.location.Location;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.garlaro.cnl.android.networking.core.NetworkException;
import com.garlaro.cnl.android.networking.core.Response;

import java.util.List;

import pl.jaltavo.R;
import pl.jaltavo.api.internal.GenericJSONRequest;
import pl.jaltavo.api.internal.IErrorHandler;
import pl.jaltavo.api.internal.IMessageSender;
import pl.jaltavo.api.internal.IRequestQueue;
import pl.jaltavo.api.internal.RequestCounter;
import pl.jaltavo.api.locationapp.BPServicesFilter;
import pl.jaltavo.model.LocationAPIMultipleVenuesResponse;
import pl.jaltavo.model.LocationAPISingleVenueResponse;
import pl.jaltavo.model.Venue;

public class LocationAPIGateway {

    /**
     * Command name passed to the error handler when a nearby request fails; the other two methods
     * pass string literals instead.
     */
    public static final String NEARBY_API_COMMAND_NAME = "Nearby";

    private final Context mContext;
    private final RequestCounter mRequestCounter;
    private final IMessageSender mMessageSender;
    private final IRequestQueue mRequestQueue;
    private final IErrorHandler mErrorHandler;
    private final ObjectMapper mJsonMapper;

    public LocationAPIGateway(final Context context, final RequestCounter requestCounter,
                              final IMessageSender messageSender, final IRequestQueue requestQueue,
                              final IErrorHandler errorHandler, final ObjectMapper jsonMapper) {
        mContext = context;
        mRequestCounter = requestCounter;
        mMessageSender = messageSender;
        mRequestQueue = requestQueue;
        mErrorHandler = errorHandler;
        mJsonMapper = jsonMapper;
    }

    /**
     * Looks up one venue near a point, optionally narrowed to a merchant; sends 13002 with the
     * response on success and 13003 on failure.
     */
    public long locationAPINearest(final double lat, final double lng, final String partnerCode, final String merchantId) {

        final StringBuilder url = new StringBuilder(mContext.getString(R.string.ENDPOINT_LOCATION));
        url.append("nearest").append("?lat=").append(lat).append("&lng=").append(lng).append("&partner_code=").append(partnerCode);
        
        // With a null merchantId the parameter is left out entirely rather than sent empty.
        if (merchantId != null) {
            url.append("&merchant_id=").append(merchantId);
        }

        mRequestCounter.increment();
        // The final local is what the anonymous callback captures, so the id set on the response
        // equals the returned value even if later calls move the counter on.
        final long requestCounter = mRequestCounter.get();

        mRequestQueue.add(new GenericJSONRequest<LocationAPISingleVenueResponse>(url.toString(), LocationAPISingleVenueResponse.class, mJsonMapper) {

            @Override
            protected void onDataLoaded(final LocationAPISingleVenueResponse response) {
                super.onDataLoaded(response);

                response.setRequestId(requestCounter);
                // Location.distanceBetween writes the distance in meters to results[0]; a
                // one-element array is enough because no bearing is read.
                final float[] results = new float[1];
                final Venue venue = response.getVenue();
                // A response without a venue is still sent, just with no distance filled in.
                if (venue != null) {
                    Location.distanceBetween(lat, lng,
                        venue.getLatitude(), venue.getLongitude(), results);
                    venue.setDistance(results[0]);
                }

                mMessageSender.sendMessage(13002, response);
            }

            @Override
            protected void onErrorResponse(final Response.ErrorCode error, final String errorMessage, final NetworkException exception) {
                super.onErrorResponse(error, errorMessage, exception);
                mMessageSender.sendMessage(13003);
                // Every failure here is reported under the "$NETWORK" category, whatever the error
                // code was.
                mErrorHandler.handleError(PaybackService.APIType.LocationAPI.name(), "Nearest", "$NETWORK", exception);
            }
        });

        return requestCounter;
    }

    /**
     * Fetches one venue by branch id; the coordinates are not sent in the URL and serve only to
     * compute the venue's distance. Sends 13004 on success and 13005 on failure.
     */
    public long locationAPIDetails(final double latitude, final double longitude, final String partnerCode, final String branchId) {
        final StringBuilder url = new StringBuilder(mContext.getString(R.string.ENDPOINT_LOCATION))
                .append("details").append("?partner_code=").append(partnerCode).append("&branch_id=").append(branchId);

        mRequestCounter.increment();
        final long requestCounter = mRequestCounter.get();
        mRequestQueue.add(new GenericJSONRequest<LocationAPISingleVenueResponse>(url.toString(), LocationAPISingleVenueResponse.class, mJsonMapper) {

            @Override
            protected void onDataLoaded(final LocationAPISingleVenueResponse response) {
                super.onDataLoaded(response);
                response.setRequestId(requestCounter);
                final float[] results = new float[1];
                final Venue venue = response.getVenue();
                if (venue != null) {
                    Location.distanceBetween(latitude, longitude, venue.getLatitude(),
                            venue.getLongitude(), results);
                    venue.setDistance(results[0]);
                }

                mMessageSender.sendMessage(13004, response);
            }

            @Override
            protected void onErrorResponse(final Response.ErrorCode error, final String errorMessage, final NetworkException exception) {
                super.onErrorResponse(error, errorMessage, exception);
                mMessageSender.sendMessage(13005);
                mErrorHandler.handleError(PaybackService.APIType.LocationAPI.name(), "Details", "$NETWORK", exception);
            }
        });

        return requestCounter;
    }

    /**
     * Searches venues around a point; sends 13000 with the list response on success and 13001 on
     * failure.
     */
    public long locationAPINearby(final double lat, final double lng, final int radius, final int limit,
                                  final String partnerCode, final boolean orderByDistance, final boolean partnersOnly,
                                  final BPServicesFilter bpServicesFilter) {
        // For example lat 52.2, lng 21.0, radius 500, limit 20 and orderByDistance true give
        // "nearby?lat=52.2&lng=21.0&radius=500&limit=20&order_by_distance=true" after the
        // endpoint.
        final StringBuilder url = new StringBuilder(mContext.getString(R.string.ENDPOINT_LOCATION));
        url.append("nearby");
        url.append("?lat=").append(lat);
        url.append("&lng=").append(lng);
        url.append("&radius=").append(radius);
        url.append("&limit=").append(limit);
        url.append("&order_by_distance=").append(orderByDistance);
        
        // partners_only appears only when true, while order_by_distance is always sent, as true or
        // false.
        if(partnersOnly) {
            url.append("&partners_only=true");
        }
        
        // A null partner code leaves the parameter out and also disables the service filters
        // below.
        if (partnerCode != null) {
            url.append("&partner_code=").append(partnerCode);
        }

        // Service filters only apply to the "bpp" partner
        if (bpServicesFilter != null && partnerCode != null && "bpp".equals(partnerCode)) {
            // The filter's output is appended straight after the previous parameter, with no
            // separator added here.
            url.append(bpServicesFilter.toUrlParams());
        }

        mRequestCounter.increment();
        final long requestCounter = mRequestCounter.get();

        mRequestQueue.add(new GenericJSONRequest<LocationAPIMultipleVenuesResponse>(url.toString(), LocationAPIMultipleVenuesResponse.class, mJsonMapper) {

            @Override
            protected void onDataLoaded(final LocationAPIMultipleVenuesResponse response) {
                super.onDataLoaded(response);

                response.setRequestId(requestCounter);
                // One array is reused for every venue; each distanceBetween call overwrites
                // results[0] before it is read.
                final float[] results = new float[1];
                final List<Venue> locations = response.getVenues();
                // A null venue list skips the distance step, and the response is still sent.
                if (locations != null) {
                    for (final Venue location : locations) {
                        Location.distanceBetween(lat, lng,
                                location.getLatitude(), location.getLongitude(), results);
                        location.setDistance(results[0]);
                    }
                }

                mMessageSender.sendMessage(13000, response);
            }

            @Override
            protected void onErrorResponse(final Response.ErrorCode error, final String errorMessage, final NetworkException exception) {
                super.onErrorResponse(error, errorMessage, exception);
                mMessageSender.sendMessage(13001);
                // Uses the shared command-name constant so nearby failures are labeled
                // consistently with NEARBY_API_COMMAND_NAME.
                mErrorHandler.handleError(PaybackService.APIType.LocationAPI.name(), NEARBY_API_COMMAND_NAME, "$NETWORK", exception);
            }
        });

        return requestCounter;
    }
}
