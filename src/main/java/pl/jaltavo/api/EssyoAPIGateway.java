/*
 * Requests city promotions from their own endpoint resource, not the CMS base address, and relays
 * the outcome as messages. The one method formats the URL and builds a GenericJSONRequest typed to
 * the promotion model array, so the mapper parses the body straight into that array. It then
 * queues the request; success sends 15000 with the array, and failure sends 15001 and reports to
 * the shared error handler.
 */
package pl.jaltavo.api;

import android.content.Context;
import android.graphics.Point;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.garlaro.cnl.android.networking.core.NetworkException;
import com.garlaro.cnl.android.networking.core.Response;

import java.util.Locale;

import pl.jaltavo.R;
import pl.jaltavo.api.internal.GenericJSONRequest;
import pl.jaltavo.api.internal.IErrorHandler;
import pl.jaltavo.api.internal.IMessageSender;
import pl.jaltavo.api.internal.IRequestQueue;
import pl.jaltavo.model.PAYBACKCityPromotion;
import pl.jaltavo.util.DeviceInfo;

public class EssyoAPIGateway {
    
    /**
     * Passed to the error handler as the method name, in the slot where CMSAPIGateway passes a
     * request type name.
     */
    public static final String PAYBACKCityPromotionsMethodName = "Promotions";

    private final Context mContext;
    private final IMessageSender mMessageSender;
    private final IErrorHandler mErrorHandler;
    private final IRequestQueue mRequestQueue;
    private final DeviceInfo mDeviceInfo;
    private final ObjectMapper mJsonMapper;

    public EssyoAPIGateway(final Context context, final IRequestQueue requestQueue, final IMessageSender messageSender,
                           final IErrorHandler errorHandler, final ObjectMapper jsonMapper, final DeviceInfo deviceInfo) {
        this.mContext = context;
        this.mMessageSender = messageSender;
        this.mErrorHandler = errorHandler;
        this.mRequestQueue = requestQueue;
        this.mDeviceInfo = deviceInfo;
        this.mJsonMapper = jsonMapper;
    }
    
    public void essyoPAYBACKCityPromotions(String city) {
        final Point screenSize = this.mDeviceInfo.getDisplaySize();
        final int width = screenSize.x;
        // Only the width is used, formatted with Locale.US for ASCII digits, followed by the city
        // exactly as given and unencoded.
        String endpoint = String.format(Locale.US, mContext.getString(R.string.ENDPOINT_PAYBACK_CITY_PROMOTIONS), width, city);
        GenericJSONRequest<PAYBACKCityPromotion[]> request = new GenericJSONRequest<PAYBACKCityPromotion[]>(endpoint, PAYBACKCityPromotion[].class, this.mJsonMapper) {
            @Override
            protected void onDataLoaded(final PAYBACKCityPromotion[] response) {
                // An empty array still counts as success and is forwarded as parsed.
                EssyoAPIGateway.this.mMessageSender.sendMessage(15000, response);
            }

            @Override
            protected void onErrorResponse(final Response.ErrorCode errorCode, final String detailedMessage,
                                           final NetworkException ex) {
                // The base handler runs first. Then 15001 is sent, and the error handler gets the
                // API type name, the method name, "$NETWORK" and the exception.
                super.onErrorResponse(errorCode, detailedMessage, ex);
                EssyoAPIGateway.this.mMessageSender.sendMessage(15001);
                EssyoAPIGateway.this.mErrorHandler.handleError(PaybackService.APIType.PAYBACKCityPromotionsAPI.name(),
                        PAYBACKCityPromotionsMethodName, "$NETWORK", ex);
            }
        };
        this.mRequestQueue.add(request);
    }
}
