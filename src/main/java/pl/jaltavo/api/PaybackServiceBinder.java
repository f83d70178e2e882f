/*
 * Holds the app's network gateways and sends their errors and status messages to one Android
 * Handler. The constructor builds each gateway from shared queues, mappers and providers. It
 * passes itself into every gateway except the SolidSwallow one, so their results come back through
 * handleError and sendMessage. Those methods pack the details into a Message and post it on the
 * handler given to setCallbackHandler, which therefore has to be set before any gateway reports.
 * The push token sender is built on the same SolidSwallow gateway instance created here.
 */
package pl.jaltavo.api;

import android.content.Context;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.garlaro.cnl.android.networking.core.NetworkException;

import pl.jaltavo.api.internal.IErrorHandler;
import pl.jaltavo.api.internal.IMessageSender;
import pl.jaltavo.api.internal.IRequestQueue;
import pl.jaltavo.api.internal.RequestCounter;
import pl.jaltavo.data.DataProvider;
import pl.jaltavo.data.DataSerializer;
import pl.jaltavo.data.LocationProvider;
import pl.jaltavo.data.SettingsProvider;
import pl.jaltavo.tracking.TrackingManager;
import pl.jaltavo.tracking.solidswallow.SolidSwallowTracker;
import pl.jaltavo.util.DeviceInfo;

import timber.log.Timber;

public class PaybackServiceBinder extends Binder implements IMessageSender,
        IErrorHandler {

    /**
     * This field copy of the context is read only in handleError, where it tags the network error
     * tracking event.
     */
    private final Context mContext;

    /**
     * Must be set through setCallbackHandler before any error or message is sent, because all
     * three send paths call it directly without a check.
     */
    private Handler mCallbackHandler;
    protected static final String TAG = "PaybackServiceBinder";

    private final SolidSwallowAPIGateway mSolidSwallowAPIGateway;
    private final CMSAPIGateway mCMSAPIGateway;
    private final CommonAPIGateway mCommonAPIGateway;
    private final MobileShopAPIGateway mMobileShopAPIGateway;
    private final LocationAPIGateway mLocationAPIGateway;
    private final PayTelAPIGateway mPayTelAPIGateway;
    private final EssyoAPIGateway mEssyoAPIGateway;
    private final TrackingManager mTrackingManager;
    private final SolidSwallowPushTokenSender mSolidSwallowPushTokenSender;

    private final LocationProvider mLocationProvider;

    PaybackServiceBinder(final Context context, LocationProvider locationProvider,
                         DataProvider dataProvider, SettingsProvider settingsProvider, RequestCounter requestCounter,
                         IRequestQueue requestQueue, IRequestQueue secondaryRequestQueue,
                         ObjectMapper jsonMapper, DataSerializer dataSerializer,
                         DeviceInfo deviceInfo, TrackingManager trackingManager, SolidSwallowTracker solidSwallowTracker) {
        mContext = context;
        mTrackingManager = trackingManager;
        mLocationProvider = locationProvider;
        // gateways
        mSolidSwallowAPIGateway = new SolidSwallowAPIGateway(context, dataProvider,
                requestQueue, secondaryRequestQueue, jsonMapper);
        // The CMS gateway is created before the common one because CommonAPIGatewayImpl receives
        // it as a constructor argument.
        mCMSAPIGateway = new CMSAPIGateway(context, dataProvider, dataSerializer,
                jsonMapper, settingsProvider, this, requestQueue, secondaryRequestQueue, this, deviceInfo);
        mCommonAPIGateway = new CommonAPIGatewayImpl(context, mCMSAPIGateway, requestCounter,
                settingsProvider, dataProvider, this, requestQueue, secondaryRequestQueue, this,
                mTrackingManager);
        mMobileShopAPIGateway = new MobileShopAPIGateway(context, dataProvider, jsonMapper,
                settingsProvider, this, requestQueue, this, solidSwallowTracker);
        mLocationAPIGateway = new LocationAPIGateway(context, requestCounter, this, requestQueue, this, jsonMapper);
        mPayTelAPIGateway = new PayTelAPIGateway(context, requestQueue, this, this);
        mEssyoAPIGateway = new EssyoAPIGateway(context, requestQueue, this, this, jsonMapper, deviceInfo);

        // The token sender shares this binder's SolidSwallow gateway, so its event uploads use the
        // same secondary request queue as other event batches.
        mSolidSwallowPushTokenSender = new SolidSwallowPushTokenSender(settingsProvider, solidSwallowTracker, mSolidSwallowAPIGateway);
    }

    public PayTelAPIGateway getPayTelAPIGateway() {
        return mPayTelAPIGateway;
    }

    public MobileShopAPIGateway getMobileShopAPIGateway() {
        return mMobileShopAPIGateway;
    }

    public LocationAPIGateway getLocationAPIGateway() {
        return mLocationAPIGateway;
    }

    public EssyoAPIGateway getEssyoAPIGateway() {
        return mEssyoAPIGateway;
    }

    public CommonAPIGateway getCommonAPIGateway() {
        return mCommonAPIGateway;
    }

    public CMSAPIGateway getCMSAPIGateway() {
        return mCMSAPIGateway;
    }

    public SolidSwallowAPIGateway getSolidSwallowAPIGateway() {
        return mSolidSwallowAPIGateway;
    }

    public LocationProvider getLocationProvider() {
        return mLocationProvider;
    }

    public SolidSwallowPushTokenSender getSolidSwallowPushTokenSender() {
        return mSolidSwallowPushTokenSender;
    }

    /**
     * Replaces the target for all later messages; messages already posted stay queued on the
     * previous handler.
     */
    public void setCallbackHandler(Handler callbackHandler) {
        mCallbackHandler = callbackHandler;
    }

    /**
     * Shortest form: no forced logout and no custom button label.
     */
    @Override
    public void handleError(String commandGroupKey, String commandKey,
                            String specificErrorCode, NetworkException ne) {
        handleError(commandGroupKey, commandKey, specificErrorCode, ne, false, null);
    }

    @Override
    public void handleError(String commandGroupKey, String commandKey,
                            String specificErrorCode, NetworkException ne, boolean forceUserLogoutFlag) {
        handleError(commandGroupKey, commandKey, specificErrorCode, ne, forceUserLogoutFlag, null);
    }

    /**
     * Keeps the logout flag off while passing a custom button label through to the bundle.
     */
    @Override
    public void handleError(String commandGroupKey, String commandKey,
                            String specificErrorCode, NetworkException ne, String buttonLabel) {
        handleError(commandGroupKey, commandKey, specificErrorCode, ne, false, buttonLabel);
    }

    /**
     * Builds one error message whose bundle carries the group, command and specific codes. The
     * label and logout keys are added only when set, so receivers must treat a missing key as
     * absent or false. For example, a call with ne null, the flag false and the label "Retry"
     * logs, skips tracking and posts a bundle with four strings and no logout key.
     */
    private void handleError(String commandGroupKey, String commandKey,
                             String specificErrorCode, NetworkException ne, boolean forceUserLogoutFlag, String buttonLabel) {

        Timber.d("handleError: " +
                commandGroupKey + "," + commandKey + "," + specificErrorCode + ", " + ne);


        // Only errors that carry a NetworkException are tracked; errors reported by code alone
        // reach the handler with no tracking event.
        if (ne != null) {
            // send network error event
            mTrackingManager.sendEvent(mContext, "Internal_NetworkError", ne.toString());
        }

        Bundle bundle = new Bundle();
        bundle.putString("ERROR_CODE_KEY_GROUP", commandGroupKey);
        bundle.putString("ERROR_CODE_KEY_COMMAND", commandKey);
        bundle.putString("ERROR_CODE_KEY_SPECIFIC_CODE", specificErrorCode);
        if (buttonLabel != null) {
            bundle.putString("ERROR_BUTTON_LABEL", buttonLabel);
        }
        if (forceUserLogoutFlag) {
            bundle.putBoolean("ERROR_CODE_FORCE_LOGOUT_FLAG", true);
        }

        Message message = new Message();
        // Every error arrives under this single what value, so the receiver can tell errors apart
        // only by reading the bundle.
        message.what = 10001;
        message.setData(bundle);

        mCallbackHandler.sendMessage(message);
    }

    @Override
    public void sendMessage(int messageWhat) {

        Message message = new Message();
        message.what = messageWhat;

        mCallbackHandler.sendMessage(message);
    }

    @Override
    public void sendMessage(int messageWhat, Object messageObj) {

        // Unlike the one-argument form, this takes a Message from the platform pool; obj holds the
        // caller's object itself, not a copy.
        Message message = Message.obtain();
        message.what = messageWhat;
        message.obj = messageObj;

        mCallbackHandler.sendMessage(message);
    }

}
