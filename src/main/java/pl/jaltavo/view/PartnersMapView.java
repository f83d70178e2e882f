/*
 * A map view for venues that inflates a layout with a Google MapView and center and navigate
 * buttons, then receives the GoogleMap asynchronously. Each venue gets one marker whose icon is
 * built from a layout and cached by venue kind and coupon flag. When no logo icon is cached, the
 * marker starts with a plain icon while Picasso downloads the logo, and the icon is replaced on
 * arrival. Three maps (marker to venue, venue to marker, venue to coupon flag) are kept in step by
 * add, remove and clear. The host forwards its lifecycle to the map* methods, and most methods
 * dereference the map without a null check, so they need it to be ready.
 */
package pl.jaltavo.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.collection.LruCache;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.SphericalUtil;
import com.google.maps.android.ui.IconGenerator;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import pl.jaltavo.R;
import pl.jaltavo.data.DataProvider;
import pl.jaltavo.data.LocationProvider;
import pl.jaltavo.model.PartnersDictionary;
import pl.jaltavo.model.Venue;
import pl.jaltavo.tracking.TrackingManager;
import pl.jaltavo.ui.BaseFragmentActivity;
import pl.jaltavo.ui.partners.PartnerDetailsActivity;
import pl.jaltavo.util.IntentHelper;
import pl.jaltavo.util.LayoutUtils;

public class PartnersMapView extends LinearLayout implements GoogleMap.OnMarkerClickListener {

    /**
     * Cache key, with the coupon state, of the icons built without a downloaded logo.
     */
    private static final String MISSING_BITMAP_KEY = "<empty>";

    /**
     * Pending logo downloads per venue, kept so they can be cancelled on removal, clear and
     * destroy.
     */
    private Map<Venue, Target> mMarkerIconsTargets = new HashMap<>();
    /**
     * Inverse of mVenues; onMarkerClick uses it to find the tapped venue.
     */
    private Map<Marker, Venue> mMarkers = new HashMap<>();
    private Map<Venue, Marker> mVenues = new HashMap<>();
    private Map<Venue, Boolean> mBooleanIndicators = new HashMap<>();
    /**
     * Logo URLs whose download failed. The set is never cleared, so a failed URL is not retried
     * while this view lives.
     */
    private Set<String> mMissingLogos = new HashSet<>();

    /**
     * Holds up to 16 icon descriptors under the keys from getMarkerIconsCacheKey, evicting the
     * least recently used.
     */
    private LruCache<String, BitmapDescriptor> mMarkerIconsCache = new LruCache<>(16);

    private Context mContext;
    private GoogleMap mMap;
    private DataProvider mDataProvider;
    private LayoutInflater mInflater;
    private Marker mUserLocationMarker;
    private MapMovedListener mOnMapMovedListener;
    /**
     * Time of the last ACTION_DOWN in milliseconds, compared with the following ACTION_UP.
     */
    private long mLastDownTouchEvent;
    private LocationProvider mUserLocationProvider;
    private boolean mShowPartnerDetailsOnMarkerClick = true;
    private TrackingManager mTrackingManager;

    /**
     * Flag determining whether map markers should navigate to partner location on tap
     */
    private boolean mNavigateToPartnerOnMarkerClick;

    @BindView(R.id.center_btn)
    Button mMapCenterButton;

    @BindView(R.id.navigate_btn)
    Button mNavigateButton;

    @BindView(R.id.internal_map)
    MapView mMapView;

    /**
     * Wrapper for picture snapshot of the default view.
     */
    @BindView(R.id.snapshot)
    View mSnapshotView;

    private OnMapReadyListener mOnMapReadyListener;

    public PartnersMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        // The context is cast to BaseFragmentActivity, so this view can only be inflated with such
        // an activity as its context.
        BaseFragmentActivity baseActivity = (BaseFragmentActivity)context;
        mDataProvider = baseActivity.getDataProvider();
        mTrackingManager = baseActivity.getTrackingManager();

        mInflater = LayoutInflater.from(context);
        mInflater.inflate(R.layout.view_mapview, this);
        ButterKnife.bind(this);
        // Initializes the maps library so the descriptor and camera factories can be used.
        MapsInitializer.initialize(context);

        // The map arrives later, and until then mMap is null and isMapAvailable returns false.
        mMapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                mMap = googleMap;
                // init runs before the listener, so the listener sees marker clicks already routed
                // to this view.
                init();
                if (mOnMapReadyListener != null) {
                    mOnMapReadyListener.onMapReady(googleMap);
                }
            }
        });
    }

    public void setOnMapMovedListener(MapMovedListener listener) {
        mOnMapMovedListener = listener;
    }

    public void init() {
        if (mMap == null) return;

        mMap.setBuildingsEnabled(true);
        mMap.setMyLocationEnabled(false);
        mMap.getUiSettings().setZoomControlsEnabled(false);
        mMap.getUiSettings().setMapToolbarEnabled(false);
        // Marker taps are handled by onMarkerClick.
        mMap.setOnMarkerClickListener(this);
    }

    public void setOnMapReadyListener(OnMapReadyListener onMapReadyListener) {
        mOnMapReadyListener = onMapReadyListener;
    }

    /**
     * Intercept event dispatch in order to detect map movement
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            if (mOnMapMovedListener != null) {
                // check if map was actually moved by comparing
                // down/up touch events time differences
                if (System.currentTimeMillis() - mLastDownTouchEvent > 200) {
                    mOnMapMovedListener.onMapMoved();
                }
            }
        }
        else if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mLastDownTouchEvent = System.currentTimeMillis();
        }
        // The event is always passed on, so the MapView still gets every gesture.
        return super.dispatchTouchEvent(ev);
    }

    @OnClick(R.id.center_btn)
    void onMapCenterButtonClick() {
        if (!isMapAvailable()) return;

        // Needs addUserLocationMarker to have set the provider first; the center button is made
        // visible only there.
        Location lastKnownLocation = mUserLocationProvider.getLastKnownLocation();
        mMap.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude())),
                           new GoogleMap.CancelableCallback() {

                               @Override
                               public void onFinish() {
                                   // The listener runs only when the animation completes, not when
                                   // it is cancelled.
                                   if (mOnMapMovedListener != null) {
                                       mOnMapMovedListener.onMapMoved();
                                   }
                               }

                               @Override
                               public void onCancel() { }
                           });
    }

    public void showNavigateButton(final double targetLat, final double targetLon, final String label) {
        mNavigateButton.setVisibility(View.VISIBLE);
        // Each call replaces the previous click target.
        mNavigateButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentHelper.launchExternalNavigationApp(mContext, targetLat, targetLon, label);
            }
        });
    }

    public void disablePanAndZoom() {
        mMap.getUiSettings().setAllGesturesEnabled(false);
    }

    public void moveCamera(double latitude, double longitude, float zoomLevel) {
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), zoomLevel));
    }

    public void moveCamera(LatLng target) {
        mMap.moveCamera(CameraUpdateFactory.newLatLng(target));
    }

    public void normalizeZoom(float limit) {
        float zoom = mMap.getCameraPosition().zoom;
        // Only zooms out. For example, zoom 18 with limit 15 becomes 15, while 12 stays unchanged.
        if (zoom > limit) {
            mMap.moveCamera(CameraUpdateFactory.zoomTo(limit));
        }
    }

    public double getLatitude() {
        return mMap.getCameraPosition().target.latitude;
    }

    public double getLongitude() {
        return mMap.getCameraPosition().target.longitude;
    }

    public LatLngBounds moveCameraToBounds(List<LatLng> targets, int width, int height) {
        // An empty target list makes build throw, so at least one point is required.
        final LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng latLng : targets) {
            builder.include(latLng);
        }
        final LatLngBounds bounds = builder.build();
        // 8 dp converted to pixels, e.g. 16 px at density 2.0.
        int padding = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                                     8,
                                                     getResources().getDisplayMetrics()); // offset from edges of the map in pixels

        // Fits the bounds into the given pixel width and height, keeping the padding from each
        // edge.
        final CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, width, height, padding);
        mMap.moveCamera(cu);
        return bounds;
    }

    /**
     * The bitmap is shared only if it does not have custom written partner logo.
     * Cache key is unique except from bitmap equal null
     */
    private String getMarkerIconsCacheKey(Venue venue, boolean partnerLogo, boolean couponIndicator) {
        // The flag is true when the icon has no bitmap, as generateMarkerIcon passes bitmap ==
        // null. So all logo-less icons share one entry per coupon state.
        if (partnerLogo) {
            return MISSING_BITMAP_KEY + "_" + couponIndicator;
        }

        // non-partner venues carry their own icon address, so the key includes it
        if (!venue.isPaybackPartner()) {
            return venue.getNonPartnerIconUrl() + "_" + couponIndicator;
        }

        // city partners get a branch-specific icon, so the key includes the branch
        if (PartnersDictionary.isPAYBACKCityPartner(venue.getPartnerId())) {
            return "mpb." + venue.getBranchId() + "_" + couponIndicator;
        }

        // Other partners share one icon per partner id and coupon flag, e.g. key
        // "<partnerId>_true" for a partner with coupons.
        return venue.getPartnerId() + "_" + couponIndicator;
    }

    /**
     * Generates final map marker image for given parameters. If passed bitmap is null, default partner image is used
     */
    private BitmapDescriptor generateMarkerIcon(Venue venue, Bitmap bitmap, boolean couponIndicator) {
        String cacheKey = getMarkerIconsCacheKey(venue, bitmap == null, couponIndicator);

        // A cache hit skips inflating and rendering.
        BitmapDescriptor cachedDescriptor = mMarkerIconsCache.get(cacheKey);
        if (cachedDescriptor != null) {
            return cachedDescriptor;
        }

        IconGenerator iconGenerator = new IconGenerator(mContext);

        View view = mInflater.inflate(R.layout.map_marker, null);
        // The marker view is rendered at 72 x 78 dp.
        view.setLayoutParams(new FrameLayout.LayoutParams((int)LayoutUtils.dipToPixels(mContext, 72),
                                              (int)LayoutUtils.dipToPixels(mContext, 78)));

        View indicator = view.findViewById(R.id.coupon_indicator);

        if (couponIndicator) {
            indicator.setVisibility(VISIBLE);
        }
        else {
            indicator.setVisibility(GONE);
        }

        ImageView icon = (ImageView)view.findViewById(android.R.id.icon);
        // Without a bitmap the layout's default image stays, which gives the plain marker.
        if (bitmap != null) {
            icon.setImageBitmap(bitmap);
        }

        iconGenerator.setContentView(view);
        // No background and zero padding, so the bitmap holds only the inflated view.
        iconGenerator.setBackground(null);
        iconGenerator.setContentPadding(0, 0, 0, 0);

        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon());

        // Icons with a logo are stored under their partner-specific key, so addMarkerForVenue can
        // later use them without downloading again.
        mMarkerIconsCache.put(cacheKey, descriptor);
        return descriptor;
    }

    /**
     * Moves the latitude axis by specified amount of dips. This approach ensures that object will have the same offset from top screen edge,
     * no matter what zoom was selected
     *
     * @param position object position
     * @param amountInDips amount of dips object should be moved
     * @return position of objects moved by specified amount of pixels
     */
    public LatLng adjustLatitudeByDips(LatLng position, int amountInDips) {

        int adjustmentPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                amountInDips,
                mContext.getResources().getDisplayMetrics());

        // Projects the top-left screen pixel and a point shifted diagonally by the offset. Their
        // latitude difference is the latitude span of that many pixels at the current zoom.
        LatLng northWest = mMap.getProjection().fromScreenLocation(new Point(0,0));
        LatLng moved = mMap.getProjection().fromScreenLocation(new Point(adjustmentPixels,adjustmentPixels));

        double diff = Math.abs(northWest.latitude - moved.latitude);
        // Adding the span moves the point north. For example, 100 px spanning 0.01° moves latitude
        // 52.00 to 52.01.
        return new LatLng(position.latitude + diff, position.longitude);
    }

    /**
     * Calculates the distance represented by the specified dips amount at the current map zoom.
     */
    public double dipsToMetersForCurrentMapProjection(int dipsAmount) {
        int offsetInPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dipsAmount,
                mContext.getResources().getDisplayMetrics());
        Projection projection = mMap.getProjection();
        LatLng leftTop = projection.fromScreenLocation(new Point(0, 0));
        LatLng rightBottom = projection.fromScreenLocation(new Point(offsetInPixels,offsetInPixels));
        // The distance runs along the diagonal from (0,0) to (px,px), so it is about 1.41 times a
        // straight offset of the same pixel count.
        return SphericalUtil.computeDistanceBetween(leftTop, rightBottom);
    }

    /**
     * Add marker on current device location
     * @param userLocationProvider Location provider
     */
    public void addUserLocationMarker(LocationProvider userLocationProvider) {
        // The provider is stored even if the marker already exists, so later center and update
        // calls use the newest one.
        this.mUserLocationProvider = userLocationProvider;

        // At most one user marker is ever added.
        if (mUserLocationMarker != null) return;

        mMapCenterButton.setVisibility(VISIBLE);

        Location lastKnownLocation = mUserLocationProvider.getLastKnownLocation();
        // The bottom-centre anchor puts the icon's tip on the location.
        mUserLocationMarker = mMap.addMarker(new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_user))
                .anchor(0.5f, 1.0f)
                .position(new LatLng(lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude())));
    }

    /**
     * Move previously created user location marker to new position
     */
    public void updateUserLocationMarker() {
        // Does nothing before addUserLocationMarker has created the marker.
        if (mUserLocationMarker == null) return;

        Location lastKnownLocation = mUserLocationProvider.getLastKnownLocation();
        mUserLocationMarker.setPosition(new LatLng(lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude()));
    }

    /**
     * Gets the visible region of the current map bounds
     */
    public LatLngBounds getVisibleRegion() {
        return mMap.getProjection().getVisibleRegion().latLngBounds;
    }

    public boolean hasMarkerForVenue(Venue venue) {
        return mVenues.containsKey(venue);
    }

    public Boolean getMarkerHasCouponsIndicatorForVenue(Venue venue) {
        // Returns null for a venue without a marker.
        return mBooleanIndicators.get(venue);
    }

    public void addMarkerForVenue(final Venue venue, final boolean hasCoupons) {
        boolean plainMarker = false;

        // Looks for an icon with a logo already built for this venue kind and coupon state. On a
        // hit, the marker uses it at once and no download starts.
        String markerCacheKey = getMarkerIconsCacheKey(venue, false, hasCoupons);
        BitmapDescriptor descriptor = mMarkerIconsCache.get(markerCacheKey);

        if (descriptor == null) {
            // different marker, plain marker without partner logo
            descriptor = generateMarkerIcon(venue, null, hasCoupons);
            plainMarker = true;
        }

        final Marker marker = mMap.addMarker(new MarkerOptions().anchor(0.5f, 0.85f)
                                                                .position(new LatLng(venue.getLatitude(), venue.getLongitude()))
                                                                .icon(descriptor));
        mMarkers.put(marker, venue);
        mVenues.put(venue, marker);

        // Remembers the coupon state shown, so callers can tell whether the marker needs
        // rebuilding.
        mBooleanIndicators.put(venue, hasCoupons);

        if (plainMarker) {

            final String logoUrl;

            // The logo URL follows the same rules as the cache key: city partners by a
            // branch-based id, other partners by partner id, and non-partners by their own icon
            // URL.
            if (venue.isPaybackPartner()) {
                String partnerId = venue.getPartnerId();
                if (PartnersDictionary.isPAYBACKCityPartner(venue.getPartnerId())) {
                    partnerId = "mpb." + venue.getBranchId();
                }
                logoUrl = mDataProvider.getPartnersDictionary().getSmallPartnerLogoUrl(partnerId);
            }
            else {
                logoUrl = venue.getNonPartnerIconUrl();
            }

            // no point in trying to download the icon if we know it does not exists
            if (!mMissingLogos.contains(logoUrl)) {
                Target target = new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
                        try {
                            // Builds and caches the logo icon, so later markers of the same kind
                            // skip the download.
                            BitmapDescriptor descriptor = generateMarkerIcon(venue, bitmap, hasCoupons);
                            marker.setIcon(descriptor);
                        }
                        catch (OutOfMemoryError e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                        // Records the failure so later markers with this URL skip the download.
                        mMissingLogos.add(logoUrl);
                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {
                    }
                };

                // Stored for cancellation, replacing any earlier target for the same venue.
                mMarkerIconsTargets.put(venue, target);
                Picasso.get().load(logoUrl).config(Bitmap.Config.ARGB_8888).into(target);
            }
        }
    }

    /**
     * Forwards onCreate to the native MapView
     */
    public void mapOnCreate(Bundle savedMapInstanceState) {
        mMapView.onCreate(savedMapInstanceState);
    }

    public void mapOnResume() {
        mMapView.onResume();
        // Refreshes mMap on resume. Unlike the constructor's callback, it does not run init or the
        // ready listener.
        mMapView.getMapAsync(new OnMapReadyCallback() {

            @Override
            public void onMapReady(GoogleMap googleMap) {
                mMap = googleMap;
            }
        });
    }

    public boolean isMapAvailable() {
        return mMap != null;
    }

    public void mapOnPause() {
        mMapView.onPause();
    }

    /**
     * Clears markers and forwards onDestroy to the native MapView
     */
    public void mapOnDestroy() {
        clearMarkers();
        cancelMarkersIconDownload();
        // Errors from the MapView's onDestroy are printed and swallowed so teardown completes.
        try {
            mMapView.onDestroy();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void cancelMarkersIconDownload() {
        // Cancelling stops late downloads from setting icons on removed markers.
        for (Target target : mMarkerIconsTargets.values()) {
            Picasso.get().cancelRequest(target);
        }
        mMarkerIconsTargets.clear();
    }

    public void mapOnSaveInstanceState(Bundle outState) {
        mMapView.onSaveInstanceState(outState);
    }

    public void mapOnLowMemory() {
        mMapView.onLowMemory();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        final Venue venue = mMarkers.get(marker);
        if (venue != null) {
            mTrackingManager.sendEvent(mContext, "MapMarkerClick", venue.getId());
            // Without an Activity context the click is consumed with no navigation or details.
            if (!(mContext instanceof Activity)) {
                // Usually maps are presented withing an Activity or a Fragment. If not, we should check this kind of condition.
                return true;
            }
            else if (isNavigateToPartnerOnMarkerClick()) {
                IntentHelper.launchExternalNavigationApp(mContext, venue.getLatitude(), venue.getLongitude(), venue.getAddress() + "\n" + venue.getName());
            }
            else if (isShowPartnerDetailsOnMarkerClick()) {
                PartnerDetailsActivity.showOfflineVenueDetails((Activity)mContext, venue);
            }
        }
        // Returning true consumes the tap, so the map does not open an info window or move the
        // camera to the marker.
        return true;
    }

    public void clearMarkers() {
        // Downloads are cancelled before markers are removed, so no pending callback changes a
        // removed marker.
        cancelMarkersIconDownload();
        for (Marker marker : mMarkers.keySet()) {
            marker.remove();
        }
        mMarkers.clear();
        mVenues.clear();
        mBooleanIndicators.clear();
    }

    public List<Venue> getVenuesOnMap() {
        // Returns a copy, so changes by the caller leave the tracked venues unchanged.
        return new ArrayList<>(mVenues.keySet());
    }

    public void removeMarkerForVenue(Venue venue) {
        // An unknown venue is ignored.
        Marker marker = mVenues.get(venue);
        if (marker == null) {
            return;
        }

        // Stops this venue's pending logo download, if any.
        Target target = mMarkerIconsTargets.get(venue);
        if (target != null)
            Picasso.get().cancelRequest(target);

        mMarkerIconsTargets.remove(venue);
        marker.remove();

        mMarkers.remove(marker);
        mVenues.remove(venue);
        mBooleanIndicators.remove(venue);
    }

    public boolean isNavigateToPartnerOnMarkerClick() {
        return mNavigateToPartnerOnMarkerClick;
    }

    public void setNavigateToPartnerOnMarkerClick(boolean navigateToPartnerOnMarkerClick) {
        mNavigateToPartnerOnMarkerClick = navigateToPartnerOnMarkerClick;
    }

    public boolean isShowPartnerDetailsOnMarkerClick() {
        return mShowPartnerDetailsOnMarkerClick;
    }

    public void setShowPartnerDetailsOnMarkerClick(boolean showPartnerDetailsOnMarkerClick) {
        this.mShowPartnerDetailsOnMarkerClick = showPartnerDetailsOnMarkerClick;
    }

    public void setMapIconsBottomSpacer(int spacerHeight) {
        FrameLayout.LayoutParams forCenterButton = (FrameLayout.LayoutParams) mMapCenterButton.getLayoutParams();
        // The spacer is added to the current margin, so repeated calls accumulate, e.g. 16 + 40
        // gives 56, then 96.
        forCenterButton.setMargins(forCenterButton.leftMargin, forCenterButton.topMargin, forCenterButton.rightMargin, forCenterButton.bottomMargin + spacerHeight);
        mMapCenterButton.setLayoutParams(forCenterButton);
        mMapCenterButton.requestLayout();

        // Map padding is set to the spacer rather than added, so it does not accumulate.
        mMap.setPadding(0, 0, 0, spacerHeight);
    }

    /**
     * Called on touch up more than 200 ms after touch down, and when the center-button animation
     * finishes.
     */
    public interface MapMovedListener {
        void onMapMoved();
    }

    /**
     * Called once, after init, when the map first becomes ready in the constructor's callback.
     */
    public interface OnMapReadyListener {

        void onMapReady(GoogleMap googleMap);
    }
}
