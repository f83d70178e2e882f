/*
 * Runs the app's networking as a bound Android service whose @Inject fields are filled by Dagger.
 * onCreate builds the location provider, two request queues and the PaybackServiceBinder, which
 * receives all dependencies. It then starts the SolidSwallow sender with the binder's gateway. The
 * queues are started in onBind and closed in onUnbind, so requests run only while a client is
 * bound, and onDestroy stops the sender and disconnects location.
 */
package pl.jaltavo.api;

import android.content.Intent;
import android.location.Location;
import android.os.IBinder;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.garlaro.cnl.android.networking.core.BasicNetwork;
import com.garlaro.cnl.android.networking.core.NetworkException;
import com.garlaro.cnl.android.networking.core.RequestQueue;
import com.garlaro.cnl.android.networking.core.http.HurlStack;

import dagger.android.DaggerService;

import javax.inject.Inject;
import javax.inject.Named;

import pl.jaltavo.api.internal.IRequestQueue;
import pl.jaltavo.api.internal.NullCache;
import pl.jaltavo.api.internal.RequestCounter;
import pl.jaltavo.data.DataProvider;
import pl.jaltavo.data.DataSerializer;
import pl.jaltavo.data.LocationProvider;
import pl.jaltavo.data.SettingsProvider;
import pl.jaltavo.tracking.TrackingManager;
import pl.jaltavo.tracking.solidswallow.SolidSwallowSender;
import pl.jaltavo.tracking.solidswallow.SolidSwallowTracker;
import pl.jaltavo.util.DeviceInfo;

import timber.log.Timber;

public class PaybackService extends DaggerService {
    private LocationProvider mLocationProvider;
    @Inject
    DataProvider mDataProvider;
    @Inject
    SettingsProvider mSettingsProvider;
    /**
     * Created with the service and passed to the binder.
     */
    private final RequestCounter mRequestCounter = new RequestCounter();
    private IRequestQueue mRequestQueue;
    private IRequestQueue mSecondaryRequestQueue;
    private PaybackServiceBinder mPaybackServiceBinder;
    @Inject
    DeviceInfo mDeviceInfo;
    @Inject
    @Named("JSON")
    ObjectMapper mJsonMapper;
    @Inject
    DataSerializer mDataSerializer;
    @Inject
    TrackingManager mTrackingManager;
    //region SolidSwallow
    @Inject
    SolidSwallowTracker mSolidSwallowTracker;
    @Inject
    SolidSwallowSender mSolidSwallowSender;
    //endregion

    static class UnknownErrorException extends NetworkException {
        private static final long serialVersionUID = 2221625028747829896L;

        /**
         * Holds the cause of a failure to build a request body; gateways pass it to the error
         * handler, where it is reported with the "$NETWORK" code.
         */
        private Exception mException;

        public UnknownErrorException(Exception e) {
            mException = e;
        }
    }

    /**
     * Each constant's name() is passed to the error handler as the API identifier; for example,
     * MobileShopAPI.name() gives "MobileShopAPI".
     */
    public enum APIType {
        CommonAPI,
        MobileShopAPI,
        CMSAPI,
        LocationAPI,
        PAYBACKCityPromotionsAPI,
        PayTelAPI
    }

    @Override
    public void onCreate() {
        // Must come first: DaggerService injects the @Inject fields in super.onCreate(), and every
        // step below uses them.
        super.onCreate();

        Timber.d("PaybackService.onCreate()");

        initLocationProvider();
        // Two separately built queues with identical setup are handed to the binder as its primary
        // and secondary queue.
        mRequestQueue = new RequestQueue(new NullCache(), new BasicNetwork(this, new HurlStack(this)), 4);
        mSecondaryRequestQueue = new RequestQueue(new NullCache(), new BasicNetwork(this, new HurlStack(this)), 4);

        mPaybackServiceBinder = new PaybackServiceBinder(this, mLocationProvider, mDataProvider, mSettingsProvider,
                mRequestCounter, mRequestQueue, mSecondaryRequestQueue,
                mJsonMapper, mDataSerializer, mDeviceInfo, mTrackingManager, mSolidSwallowTracker);

        // Started only after the binder exists, because the sender takes its gateway from the
        // binder.
        mSolidSwallowSender.start(mPaybackServiceBinder.getSolidSwallowAPIGateway());
    }

    private void initLocationProvider() {
        // Location updates are requested every 30 seconds, accepted as often as every second, at
        // balanced power accuracy.
        mLocationProvider = new LocationProvider(this, LocationRequest.create()
                .setInterval(30000L)
                .setFastestInterval(1000L)
                .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY));

        mLocationProvider.connect(new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
            }
        });
    }

    @Override
    public void onDestroy() {
        //region SolidSwallow
        mSolidSwallowSender.stop();
        // The sender is stopped and released before location is disconnected and the service is
        // destroyed.
        mSolidSwallowSender = null;
        //endregion
        mLocationProvider.disconnect();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        Timber.d("PaybackService.onBind()");
        mRequestQueue.start();
        mSecondaryRequestQueue.start();
        return mPaybackServiceBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Timber.d("PaybackService.onUnbind()");
        mRequestQueue.close();
        mSecondaryRequestQueue.close();
        return super.onUnbind(intent);
    }
}
