/*
 * Obtains the device location from Google Play Services' fused location API, falling back to the
 * platform LocationManager and then to a fixed default point. The constructor builds a
 * GoogleApiClient whose connection callback starts updates for the listener stored by connect().
 * disconnect() removes the updates and clears the listener. getLastKnownLocation() returns a
 * one-shot value. isAccurate() checks a location against the accuracy and age limits, and the
 * default point's accuracy is set so that it fails that check.
 */
package pl.jaltavo.data;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import timber.log.Timber;

public class LocationProvider {

    private static final int ENOUGH_ACCURACY = 1000; // in meters
    /**
     * Five minutes, i.e. 300000 ms; isAccurate() rejects fixes older than this.
     */
    public static final int ENOUGH_AGE = 5 * 60 * 1000; // in milliseconds

    // default location in Warsaw
    private static final double DEFAULT_LATITUDE = 52.230108;
    private static final double DEFAULT_LONGITUDE = 21.002676;

    /**
     * Used by the one-argument constructor: updates about every 5 s at high accuracy, accepted as
     * often as every 16 ms when other requests produce them.
     */
    private static final LocationRequest REQUEST = LocationRequest.create()
            .setInterval(5000)         // 5 seconds
            .setFastestInterval(16)    // 16ms = 60fps
            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

    private Context mContext;
    private GoogleApiClient mGoogleApiClient;
    private LocationListener mLocationListener;

    public LocationProvider(Context context) {
        this(context, REQUEST);
    }

    public LocationProvider(Context context, LocationRequest locationRequest) {
        mContext = context.getApplicationContext();
        mGoogleApiClient = new GoogleApiClient.Builder(context)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                    @Override
                    public void onConnected(Bundle bundle) {
                        // Updates start only if a listener is stored and fine-location permission
                        // is granted when the connection completes; otherwise the client stays
                        // connected without requesting updates.
                        if (mLocationListener != null) {
                            if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                                LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, locationRequest, mLocationListener);
                            }
                        }
                    }

                    @Override
                    public void onConnectionSuspended(int cause) {

                    }
                })
                .addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
                    @Override
                    public void onConnectionFailed(ConnectionResult connectionResult) {

                    }
                })
                .build();
    }

    public void connect(LocationListener listener) {
        mLocationListener = listener;
        // If the client is already connected, only the stored listener changes, because
        // requestLocationUpdates is called from onConnected, not here.
        if (mGoogleApiClient != null && !mGoogleApiClient.isConnected()) {
            mGoogleApiClient.connect();
        }
    }

    public void disconnect() {
        // Updates are removed while the client is still connected, before disconnect(). The
        // listener is cleared afterwards in every case.
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            if (mLocationListener != null) {
                if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, mLocationListener);
                }
            }
            mGoogleApiClient.disconnect();
        }
        mLocationListener = null;
    }

    public Location getLastKnownLocation() {
        // Without fine-location permission, neither source is queried and the default point is
        // returned at once.
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return getVirtualLocation();
        }

        // test Google Play Services
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            Location loc = null;
            try {
                loc = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (loc != null) {
                Timber.d("using location from Google Play Services: " + loc.toString());
                return loc;
            }
        }

        // test Location Services;
        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        // we are guaranteed this is only called upon confirmed permissions
        Location lastKnownGPS = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        Location lastKnownNet = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

        Location bestLastKnown;
        if (lastKnownGPS != null && lastKnownNet != null) {
            // When both platform fixes exist, the newer timestamp wins regardless of accuracy: GPS
            // at 1000 and network at 2000 returns network, and a tie also returns network.
            bestLastKnown = lastKnownGPS.getTime() > lastKnownNet.getTime() ? lastKnownGPS : lastKnownNet;
        } else {
            bestLastKnown = lastKnownGPS != null ? lastKnownGPS : lastKnownNet;
        }

        if (bestLastKnown != null) {
            Timber.d("using location from Location Service: " + bestLastKnown.toString());
            return bestLastKnown;
        }

        // fallback to default location
        Location loc = getVirtualLocation();
        Timber.d("using default location: " + loc.toString());
        return loc;
    }

    private static Location getVirtualLocation() {
        Location loc = new Location("VIRTUAL_PROVIDER");
        loc.setLatitude(DEFAULT_LATITUDE);
        loc.setLongitude(DEFAULT_LONGITUDE);
        // Accuracy is 1000 × 500 = 500000 m, so isAccurate() always rejects this point even though
        // its time is the current time.
        loc.setAccuracy(ENOUGH_ACCURACY * 500);
        loc.setTime(System.currentTimeMillis());
        return loc;
    }

    public static boolean isAccurate(Location loc) {
        // All conditions must hold: a fix with 800 m accuracy taken 2 minutes ago passes, while
        // 1200 m accuracy, a fix 6 minutes old, or a fix with no accuracy fails.
        return loc != null &&
                loc.hasAccuracy() &&
                loc.getAccuracy() < ENOUGH_ACCURACY &&
                System.currentTimeMillis() - loc.getTime() < ENOUGH_AGE;
    }
}
