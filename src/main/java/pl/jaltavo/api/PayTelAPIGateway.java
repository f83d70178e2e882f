/*
 * Sends one top-up request as a POST with form parameters to the endpoint held in the
 * ENDPOINT_PAYTEL resource. The caller's values go through unchanged alongside fixed sid, oid and
 * pid values. On success, the raw response string is sent as message 16000; on failure, 16001 is
 * sent and the error is reported under the PayTelAPI type with the code "$NETWORK".
 */
package pl.jaltavo.api;

import android.content.Context;

import com.garlaro.cnl.android.networking.core.DefaultRetryPolicy;
import com.garlaro.cnl.android.networking.core.NetworkException;
import com.garlaro.cnl.android.networking.core.Response;
import com.garlaro.cnl.android.networking.toolbox.StringRequest;

import pl.jaltavo.R;
import pl.jaltavo.api.internal.IErrorHandler;
import pl.jaltavo.api.internal.IMessageSender;
import pl.jaltavo.api.internal.IRequestQueue;

public class PayTelAPIGateway {
    private final Context mContext;
    private final IMessageSender mMessageSender;
    private final IErrorHandler mErrorHandler;
    private final IRequestQueue mRequestQueue;

    public PayTelAPIGateway(Context context, IRequestQueue requestQueue,
                            IMessageSender messageSender, IErrorHandler errorHandler) {
        this.mContext = context;
        this.mMessageSender = messageSender;
        this.mErrorHandler = errorHandler;
        this.mRequestQueue = requestQueue;

    }

    public void payTelTopUp(String points, String phone, String cardNumber,
                            String zipCode, String birthdate, String email, String pcode) {

        // A plain StringRequest, so the success callback receives the response body as an unparsed
        // string.
        StringRequest request = new StringRequest(mContext.getString(R.string.ENDPOINT_PAYTEL)) {

            @Override
            protected void onStringLoaded(String response) {
                super.onStringLoaded(response);
                mMessageSender.sendMessage(16000, response);
            }

            @Override
            protected void onErrorResponse(Response.ErrorCode errorCode, String errorMessage, NetworkException exception) {
                super.onErrorResponse(errorCode, errorMessage, exception);
                mMessageSender.sendMessage(16001);
                mErrorHandler.handleError(PaybackService.APIType.PayTelAPI.name(), "TopUp", "$NETWORK", exception);
            }
        };

        request.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 0.0F));
        request.setConnectionTimeout(30000);
        request.setMethod("POST");

        request.addParameter("points", points);
        request.addParameter("phone", phone);
        request.addParameter("cardNumber", cardNumber);
        request.addParameter("zipCode", zipCode);
        request.addParameter("birthDate", birthdate);
        request.addParameter("email", email);
        // A null pcode is sent as an empty string, so the parameter is present on every request.
        request.addParameter("pcode", pcode == null ? "" : pcode);
        request.addParameter("sid", "31");
        request.addParameter("oid", "31");
        request.addParameter("pid", "133");

        mRequestQueue.add(request);
    }
}
