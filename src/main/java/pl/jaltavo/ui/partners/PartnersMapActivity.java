/*
 * Shows venues around a location, either as map markers or as a sorted list, or, in BP mode, as
 * map markers fetched with the "bpp" code and narrowed by four service checkboxes. loadPoints
 * sends a nearby request through the service binder's location gateway. handleMessage picks up
 * message 13000 carrying a LocationAPIMultipleVenuesResponse, stores its venues in
 * mDownloadedVenues, and redraws markers and the list from that shared list. Message 110 starts a
 * load and is sent on resume, when the service is bound, and after the service connects; map moves
 * start further loads. loadPoints does nothing until the map is available, and firstInit positions
 * the camera only once per instance.
 */
package pl.jaltavo.ui.partners;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.maps.android.SphericalUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import pl.jaltavo.R;
import pl.jaltavo.adapters.PartnersNearbyAdapter;
import pl.jaltavo.api.locationapp.BPServicesFilter;
import pl.jaltavo.data.DataProvider;
import pl.jaltavo.data.LocationProvider;
import pl.jaltavo.model.LocationAPIMultipleVenuesResponse;
import pl.jaltavo.model.PartnersDictionary;
import pl.jaltavo.model.Venue;
import pl.jaltavo.tracking.TrackingManager;
import pl.jaltavo.tracking.solidswallow.SolidSwallowTracker;
import pl.jaltavo.ui.BaseFragmentActivity;
import pl.jaltavo.view.PartnersMapView;

import timber.log.Timber;

public class PartnersMapActivity extends BaseFragmentActivity implements LocationListener, PartnersMapView.MapMovedListener {
	/**
	 * filterVenues only spreads stacked venues apart when the visible half-diagonal is below this
	 * many meters, that is, when zoomed in closely.
	 */
	public static final int SAME_LOCATION_POI_SPLIT_STARTING_RADIUS_IN_METERS = 500;

	/**
	 * Caps the venue count for every request except the first BP load, which uses DEFAULT_BP_POIS.
	 */
	public static final int MAX_DOWNLOADED_POIS = 100;

	/**
	 * Radius in meters, 500 km, for the first BP request. That request is centred on the user
	 * rather than on the visible region.
	 */
	private static final int DEFAULT_BP_RADIUS = 500000;

	private static final int DEFAULT_BP_POIS = 15;

	private static final String EXTRA_LATITUDE = PartnersMapActivity.class.getSimpleName() + "_EXTRA_LATITUDE";

	private static final String EXTRA_LONGITUDE = PartnersMapActivity.class.getSimpleName() + "_EXTRA_LONGITUDE";

	private static final String EXTRA_ZOOM_LEVEL = PartnersMapActivity.class.getSimpleName() + "_EXTRA_ZOOM_LEVEL";

	private static final String EXTRA_IMPORTANT_VENUE_ID = PartnersMapActivity.class.getSimpleName() + "_EXTRA_IMPORTANT_VENUE_ID";

	private static final String EXTRA_BP_MAP = PartnersMapActivity.class.getSimpleName() + "_EXTRA_BP_MAP";

	private static final String EXTRA_SHOW_AS_LIST = PartnersMapActivity.class.getSimpleName() + "_EXTRA_SHOW_AS_LIST";

	/**
	 * Marker footprint in screen dips. filterVenues converts it to meters at the current zoom, so
	 * a venue closer than that to an already placed one is dropped.
	 */
	public static final int POI_RADIUS_IN_DIPS = 51;

	public static final float DEFAULT_ZOOM_LEVEL = 14f;

	public static void show(Activity activity, String venueId, Double userLatitude, Double userLongitude, float zoomLevel, boolean showAsList) {
		activity.startActivity(getLaunchingIntent(activity, venueId, userLatitude, userLongitude, zoomLevel, showAsList));
		makeAnimation(activity, R.anim.slide_in_from_right, R.anim.nothing);
	}

	/**
	 * Builds the intent read back by onCreate (list flag), firstInit (coordinates and zoom) and
	 * filterVenues (venue id). The venue with this id is placed on the map ahead of every other
	 * venue.
	 */
	public static Intent getLaunchingIntent(Activity activity, String venueId, Double userLatitude, Double userLongitude, float zoomLevel, boolean showAsList) {
		Intent intent = new Intent(activity, PartnersMapActivity.class);
		intent.putExtra(EXTRA_IMPORTANT_VENUE_ID, venueId);
		intent.putExtra(EXTRA_LATITUDE, userLatitude);
		intent.putExtra(EXTRA_LONGITUDE, userLongitude);
		intent.putExtra(EXTRA_ZOOM_LEVEL, Float.valueOf(zoomLevel));
		intent.putExtra(EXTRA_SHOW_AS_LIST, showAsList);
		return intent;
	}

	/**
	 * Starts in BP mode with no coordinates or zoom extras, so firstInit falls back to the last
	 * known location and zoom 10.
	 */
	public static void showInBPMode(Activity activity) {
		Intent intent = new Intent(activity, PartnersMapActivity.class);
		intent.putExtra(EXTRA_BP_MAP, true);
		activity.startActivity(intent);
		makeAnimation(activity, R.anim.slide_in_from_right, R.anim.nothing);
	}

	/**
	 * Chains the options in the given order: the first non-zero result decides, and later options
	 * only break ties. With no options every pair compares equal. The provider is pushed into each
	 * option before comparing because the enum constants are singletons with shared state.
	 */
	public static Comparator<Venue> getVenueComparator(final DataProvider dataProvider, final VenueComparable... multipleOptions) {
		return new Comparator<Venue>() {
			@Override
			public int compare(Venue lhs, Venue rhs) {
				for (VenueComparable option : multipleOptions) {
					option.setDataProvider(dataProvider);
					int result = option.compare(lhs, rhs);
					if (result != 0) {
						return result;
					}
				}

				return 0;
			}
		};
	}

	/**
	 * Lets a comparator receive a DataProvider just before use. Only PARNTER_PRIORITY_DESC_SORT
	 * keeps it.
	 */
	public interface VenueComparable extends Comparator<Venue> {
		void setDataProvider(DataProvider dataProvider);
	}

	public enum VenueComparator implements VenueComparable {
		DISTANCE_ASC_SORT {
			@Override
			public int compare(Venue lhs, Venue rhs) {
				// distances are compared in 100m steps
				int d1 = (int)((lhs.getDistance() + 50) / 100d);
				int d2 = (int)((rhs.getDistance() + 50) / 100d);
				if (d1 == d2) {
					return 0;
				}
				return d1 < d2 ? -1 : 1;
			}

			@Override
			public void setDataProvider(DataProvider dataProvider) {
				// not needed
			}
		},


		PARNTER_PRIORITY_DESC_SORT {
			// Shared by every user of this enum constant. It is set by getVenueComparator before
			// each compare, and compare dereferences it, so it must be set first.
			private DataProvider mDataProvider;

			@Override
			public void setDataProvider(DataProvider dataProvider) {
				this.mDataProvider = dataProvider;
			}

			@Override
			public int compare(Venue lhs, Venue rhs) {
				int p1 = mDataProvider.getPartnerPriority(lhs.getPartnerId());
				int p2 = mDataProvider.getPartnerPriority(rhs.getPartnerId());
				if (p1 == p2) {
					return 0;
				}
				// Higher priority sorts first (descending).
				return p1 < p2 ? 1 : -1;
			}
		},


		VENUE_ID_ASC {
			@Override
			public int compare(Venue lhs, Venue rhs) {
				// Venue ids must be numeric strings. Long.parseLong throws NumberFormatException
				// otherwise, and comparing numerically puts "9" before "10".
				return Long.valueOf(Long.parseLong(lhs.getId())).compareTo(Long.valueOf(Long.parseLong(rhs.getId())));
			}

			@Override
			public void setDataProvider(DataProvider dataProvider) {
				// not needed
			}
		};
	}

	/**
	 * Remembers which filter the last checkbox tap changed and its new value. On a failed request
	 * (message 13001) handleMessage restores the opposite value. Only one request is held at a
	 * time.
	 */
	private static class ChangeFilterRequest {
		private Filter filter;
		private boolean filterEnabled;

		public ChangeFilterRequest(Filter filter, boolean filterEnabled) {
			this.filter = filter;
			this.filterEnabled = filterEnabled;
		}

		public Filter getFilter() {
			return filter;
		}

		public boolean isFilterEnabled() {
			return filterEnabled;
		}

		public static enum Filter {
			CAR_WASH,
			SHOP,
			LPG,
			CAFE;
		}
	}

	@BindView(R.id.partners_map)
	PartnersMapView mMapView;

	/**
	 * Makes onResume run firstInit, or register it for map readiness, only on the first resume.
	 */
	private boolean mFirstInit = true;

	@Inject
	DataProvider mDataProvider;

	/**
	 * Replaced, not merged, by each 13000 response, and read by both the marker and the list
	 * updates. filterVenues sorts it in place and may shift venue longitudes.
	 */
	private List<Venue> mDownloadedVenues = new ArrayList<>();

	protected LocationProvider mLocationProvider;

	@Inject
	TrackingManager mTrackingManager;

	@Inject
	SolidSwallowTracker mSolidSwallowTracker;

	@BindView(R.id.display_mode_bar)
	LinearLayout mDisplayModeBar;

	@BindView(R.id.partners_list)
	LinearLayout mPartnersListContainer;

	@BindView(android.R.id.list)
	ListView mListView;

	@BindView(R.id.empty_partners_list_text)
	TextView mEmptyPartnersTextView;

	@BindView(R.id.map_btn)
	ImageButton mMapButton;

	@BindView(R.id.list_btn)
	ImageButton mListButton;

	private PartnersNearbyAdapter mAdapter;

	@BindView(R.id.filters_panel)
	LinearLayout mFiltersPanel;

	@BindView(R.id.car_wash_filter_cb)
	CheckBox mCarWashFilterCheckBox;

	@BindView(R.id.shop_filter_cb)
	CheckBox mShopFilterCheckBox;

	@BindView(R.id.lpg_filter_cb)
	CheckBox mLpgFilterCheckBox;

	@BindView(R.id.cafe_filter_cb)
	CheckBox mCafeFilterCheckBox;

	private boolean mInBPMode;

	public static enum NearbyDisplayMode {
		Map, List;
	}

	private NearbyDisplayMode mDisplayMode = NearbyDisplayMode.Map;

	private BPServicesFilter mBPServicesFilter;

	private ChangeFilterRequest mChangeFilterRequest;

	/**
	 * Set while updateFiltersView writes checkbox states, so the listener ignores those
	 * programmatic changes instead of toggling the filter again.
	 */
	private boolean mIsUpdatingFiltersView;

	/**
	 * Stays true until the first BP response is drawn. Until then, loads not caused by a map move
	 * use the 500 km request, and that first response fits the camera to all venues.
	 */
	private boolean mFirstBPMapUpdate = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_partners_map);

		ButterKnife.bind(this);

		mInBPMode = getIntent().getBooleanExtra(EXTRA_BP_MAP, false);

		// BP mode has no map/list switch. Only the map is shown, plus the filter panel below.
		mDisplayModeBar.setVisibility(mInBPMode ? View.GONE : View.VISIBLE);

		mLocationProvider = new LocationProvider(this);

		if (!mInBPMode) {
			mAdapter = new PartnersNearbyAdapter(this, mDataProvider);
			mListView.setAdapter(mAdapter);

			if (getIntent().getBooleanExtra(EXTRA_SHOW_AS_LIST, false)) {
				// Switches to the list at start, before any venues exist. updateListWithVenues
				// fills it once the first response arrives.
				onListViewTypeClick();
			}
		} else {
			mBPServicesFilter = new BPServicesFilter();
			mFiltersPanel.setVisibility(View.VISIBLE);

			CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if (mIsUpdatingFiltersView) {
						return;
					}

					// Reverts the visible tap so the box keeps showing the old state while the
					// request runs. Only mBPServicesFilter is toggled here; updateFiltersView
					// later copies the filter back into the boxes.
					buttonView.setChecked(!isChecked);
					switch (buttonView.getId()) {
						case R.id.car_wash_filter_cb:
							mBPServicesFilter.setCarWash(!mBPServicesFilter.getCarWash());
							mChangeFilterRequest = new ChangeFilterRequest(ChangeFilterRequest.Filter.CAR_WASH, isChecked);
							break;
						case R.id.shop_filter_cb:
							mBPServicesFilter.setShop(!mBPServicesFilter.getShop());
							mChangeFilterRequest = new ChangeFilterRequest(ChangeFilterRequest.Filter.SHOP, isChecked);
							break;
						case R.id.lpg_filter_cb:
							mBPServicesFilter.setLPG(!mBPServicesFilter.getLPG());
							mChangeFilterRequest = new ChangeFilterRequest(ChangeFilterRequest.Filter.LPG, isChecked);
							break;
						case R.id.cafe_filter_cb:
							mBPServicesFilter.setCafe(!mBPServicesFilter.getCafe());
							mChangeFilterRequest = new ChangeFilterRequest(ChangeFilterRequest.Filter.CAFE, isChecked);
							break;
					}

					// Every tap issues a new request with mapMoved false. Before the first BP
					// update that means the 500 km request around the user, afterwards the visible
					// region.
					showBlockingProgressIndicator();
					loadPoints(false);
				}
			};
			mCarWashFilterCheckBox.setOnCheckedChangeListener(listener);
			mShopFilterCheckBox.setOnCheckedChangeListener(listener);
			mLpgFilterCheckBox.setOnCheckedChangeListener(listener);
			mCafeFilterCheckBox.setOnCheckedChangeListener(listener);
		}

		if (mMapView != null) {
			mMapView.setNavigateToPartnerOnMarkerClick(mInBPMode);
			mMapView.mapOnCreate(savedInstanceState);

			if (mInBPMode) {
				// Measured height is only known after layout, so the spacer is set in a posted
				// runnable. This keeps map icons clear of the filter panel.
				mFiltersPanel.post(new Runnable() {
					@Override
					public void run() {
						mMapView.setMapIconsBottomSpacer(mFiltersPanel.getMeasuredHeight());
					}
				});
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		checkGooglePlayServices();
		mLocationProvider.connect(this);

		if (mInBPMode) {
			mSolidSwallowTracker.trackDisplayShow("MapBP");
		} else {
			mSolidSwallowTracker.trackDisplayShow(mDisplayMode == NearbyDisplayMode.List ? "NearbyList" : "NearbyMap");
		}

		if (mMapView != null) {
			mMapView.mapOnResume();
		}

		// Loads are only requested when the service is bound. Otherwise onAfterServiceConnected
		// sends the same message 110 later.
		if (isServiceBound()) {
			sendMessage(110);
		}

		// The camera move needs a ready map. If it is not ready yet, firstInit is deferred to the
		// map-ready callback.
		if (mMapView != null && mFirstInit) {
			mFirstInit = false;
			if (mMapView.isMapAvailable()) {
				firstInit();
			} else {
				mMapView.setOnMapReadyListener(new PartnersMapView.OnMapReadyListener() {
					@Override
					public void onMapReady(GoogleMap googleMap) {
						firstInit();
					}
				});
			}
		}
	}

	private void firstInit() {
		mMapView.setOnMapMovedListener(PartnersMapActivity.this);
		Location lastLocation = mLocationProvider.getLastKnownLocation();
		float defaultZoom = mInBPMode ? 10f : DEFAULT_ZOOM_LEVEL;
		// Intent coordinates and zoom win over the last known location and the mode's default
		// zoom. The fallbacks are evaluated before the call, so getLastKnownLocation must return a
		// location here even when the intent carries coordinates.
		mMapView.moveCamera(getIntent().getDoubleExtra(EXTRA_LATITUDE, lastLocation.getLatitude()), getIntent().getDoubleExtra(EXTRA_LONGITUDE, lastLocation.getLongitude()), getIntent().getFloatExtra(EXTRA_ZOOM_LEVEL, defaultZoom));
		mMapView.addUserLocationMarker(mLocationProvider);
	}

	private void loadPoints(boolean mapMoved) {
		Timber.d("loadPoints: " + mapMoved);
		if (!mMapView.isMapAvailable()) {
			return;
		}

		// Only the very first BP load, from message 110 or a filter tap before any BP response,
		// goes here. Map moves always use the visible region.
		if (mInBPMode && !mapMoved && mFirstBPMapUpdate) {
			// placing first BP map update to 500km from our location
			Location lastLocation = mLocationProvider.getLastKnownLocation();
			getPaybackServiceBinder().getLocationAPIGateway().locationAPINearby(lastLocation.getLatitude(), lastLocation.getLongitude(), DEFAULT_BP_RADIUS, DEFAULT_BP_POIS, "bpp", true, true, mBPServicesFilter);
		} else {
			LatLngBounds visibleRegion = mMapView.getVisibleRegion();
			// Search radius is half the visible diagonal. Example: a 3 km diagonal gives 1500 m,
			// and since 1500 < 2000 the sixth argument is true; from a 4 km diagonal on, it is
			// false.
			int originalRadiusInMeters = (int)SphericalUtil.computeDistanceBetween(visibleRegion.northeast, visibleRegion.southwest) / 2;

			LatLng mapCenter = visibleRegion.getCenter();
			getPaybackServiceBinder().getLocationAPIGateway().locationAPINearby(mapCenter.latitude, mapCenter.longitude, originalRadiusInMeters, MAX_DOWNLOADED_POIS, mInBPMode ? "bpp" : null, originalRadiusInMeters < 2 * 1000, true, mBPServicesFilter);
		}
	}

	/**
	 * Returns true for an empty list. A venue blocks the place only when it is strictly closer
	 * than poiRadiusInMeters.
	 */
	public static boolean isPlaceEmpty(LatLng placeToCheck, int poiRadiusInMeters, List<Venue> venues) {
		for (Venue venue : venues) {
			LatLng point = new LatLng(venue.getLatitude(), venue.getLongitude());
			if (SphericalUtil.computeDistanceBetween(placeToCheck, point) < poiRadiusInMeters) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Greedy de-cluttering of mDownloadedVenues for the regular map. The list is sorted by partner
	 * priority (descending), then numeric id, so higher-priority venues claim space first. Each
	 * partner venue is then kept only if no kept venue is within one marker radius of it.
	 */
	private List<Venue> filterVenues() {
		List<Venue> originalSet = mDownloadedVenues;
		Timber.d("Filtering from original set of " + originalSet.size());

		// Sorts the shared list in place. Later callers, including updateListWithVenues, see this
		// order before their own sort.
		Collections.sort(originalSet, getVenueComparator(mDataProvider, VenueComparator.PARNTER_PRIORITY_DESC_SORT, VenueComparator.VENUE_ID_ASC));

		List<Venue> placedVenues = new ArrayList<>();

		LatLngBounds center = mMapView.getVisibleRegion();
		int originalRadiusInMeters = (int)SphericalUtil.computeDistanceBetween(center.northeast, center.southwest) / 2;

		int poiRadiusInMeters = (int)mMapView.dipsToMetersForCurrentMapProjection(POI_RADIUS_IN_DIPS);
		Timber.d("radius: " + originalRadiusInMeters + ", poiRadius: " + poiRadiusInMeters);

		String importantVenueId = getIntent().getStringExtra(EXTRA_IMPORTANT_VENUE_ID);
		// The requested venue is placed first, even if it is not a payback partner, so nearby
		// venues cannot crowd it out.
		if (importantVenueId != null) {
			for (Venue venue : originalSet) {
				if (importantVenueId.equals(venue.getId())) {
					placedVenues.add(venue);
					break;
				}
			}
		}

		// Spreads venues at nearly the same spot (both coordinates within 0.001°) along longitude.
		// counter counts earlier venues in sort order at that spot, and the shift changes the
		// venue objects themselves.
		if (originalRadiusInMeters < SAME_LOCATION_POI_SPLIT_STARTING_RADIUS_IN_METERS && originalSet.size() > 1) {
			for (int i = 1; i < originalSet.size(); i++) {
				Venue venueI = originalSet.get(i);
				int counter = 0;
				for (int j = 0; j < i; j++) {
					Venue venueJ = originalSet.get(j);
					if (Math.abs(venueI.getLatitude() - venueJ.getLatitude()) < 0.001 && Math.abs(venueI.getLongitude() - venueJ.getLongitude()) < 0.001) {
						++counter;
					}
				}

				if (counter > 0) {
					// counter / 2 is integer division. Counter 1 gives 0 (no shift), 2 gives
					// +0.00025°, 3 gives −0.00025°, and 4 gives +0.0005°, alternating east and
					// west in widening steps.
					double offsetModifier = counter % 2 == 0 ? (double) (counter / 2 * 0.00025f) : -(counter / 2 * 0.00025f);
					venueI.setLongitude(venueI.getLongitude() + offsetModifier);
				}
			}
		}

		for (Venue venue : originalSet) {
			if (venue.isPaybackPartner()) {
				LatLng positionToCheck = new LatLng(venue.getLatitude(), venue.getLongitude());
				if (isPlaceEmpty(positionToCheck, poiRadiusInMeters, placedVenues)) {
					placedVenues.add(venue);
				}
			}
		}

		return placedVenues;
	}

	/**
	 * The guard flag stops the checkbox listener from treating these setChecked calls as user
	 * taps.
	 */
	private void updateFiltersView() {
		mIsUpdatingFiltersView = true;
		mCarWashFilterCheckBox.setChecked(mBPServicesFilter.getCarWash());
		mShopFilterCheckBox.setChecked(mBPServicesFilter.getShop());
		mLpgFilterCheckBox.setChecked(mBPServicesFilter.getLPG());
		mCafeFilterCheckBox.setChecked(mBPServicesFilter.getCafe());
		mIsUpdatingFiltersView = false;
	}

	/**
	 * Draws every downloaded venue without filterVenues de-cluttering. It clears the progress
	 * shown by a filter tap and syncs the checkboxes to the filter state the server accepted.
	 */
	private synchronized void updateMapWithBPVenues() {
		hideBlockingProgressIndicator();
		updateFiltersView();

		List<Venue> placedVenues = mDownloadedVenues;

		// Diffs markers against the new list: stale markers are removed and only missing ones are
		// added, so unchanged markers stay in place.
		for (Venue venue : mMapView.getVenuesOnMap()) {
			if (!placedVenues.contains(venue)) {
				mMapView.removeMarkerForVenue(venue);
			}
		}

		for (Venue venue : placedVenues) {
			if (mMapView.hasMarkerForVenue(venue)) {
				continue;
			}
			mMapView.addMarkerForVenue(venue, false);
		}

		if (mFirstBPMapUpdate) {
			List<LatLng> venuesGeoLocation = new ArrayList<>();
			for (int i = 0; i < placedVenues.size(); i++) {
				venuesGeoLocation.add(new LatLng(placedVenues.get(i).getLatitude(), placedVenues.get(i).getLongitude()));
			}
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);

			// With no venues the camera stays where it was, but the flag is still cleared. Later
			// loads then use the visible region.
			if (venuesGeoLocation.size() != 0) {
				mMapView.moveCameraToBounds(venuesGeoLocation, dm.widthPixels, dm.heightPixels);
			}
			mFirstBPMapUpdate = false;
		}
	}

	/**
	 * Same marker diff as the BP path, applied to the de-cluttered set, and each marker also
	 * reflects the partner's unread-coupon state.
	 */
	private synchronized void updateMapWithVenues() {
		List<Venue> placedVenues = filterVenues();

		for (Venue venue : mMapView.getVenuesOnMap()) {
			if (!placedVenues.contains(venue)) {
				mMapView.removeMarkerForVenue(venue);
			}
		}

		// Runs before any hasUnreadCouponsForPartner call in this method.
		mDataProvider.calculateUnreadCouponsVoucherNewsAndNewslettersForPartners();

		for (Venue venue : placedVenues) {
			boolean hasUnreadCoupons = mDataProvider.hasUnreadCouponsForPartner(venue.getPartnerId());
			Boolean markerHasCoupons = mMapView.getMarkerHasCouponsIndicatorForVenue(venue);
			// A marker whose coupon badge no longer matches is removed here, so the
			// hasMarkerForVenue check below fails and it is re-added with the current state. A
			// null indicator leaves the venue to that check.
			if (markerHasCoupons != null && markerHasCoupons.booleanValue() != hasUnreadCoupons) {
				mMapView.removeMarkerForVenue(venue);
			}

			if (mMapView.hasMarkerForVenue(venue)) {
				continue;
			}
			mMapView.addMarkerForVenue(venue, hasUnreadCoupons);
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
			case 110:
				loadPoints(false);
				return true;

			// nearby venues downloaded
			case 13000:
				// Responses of another type are ignored but still reported as handled.
				if (msg.obj != null && msg.obj instanceof LocationAPIMultipleVenuesResponse) {
					mDownloadedVenues = ((LocationAPIMultipleVenuesResponse) msg.obj).getVenues();
					if (mInBPMode) {
						// The server applied the filter change, so there is nothing left to revert
						// on a later failure.
						mChangeFilterRequest = null;
						updateMapWithBPVenues();
					} else {
						updateMapWithVenues();
						updateListWithVenues();
					}
				}
				return true;

			// nearby venues request failed: revert the pending filter change
			case 13001:
				// Undoes the toggle made in the checkbox listener, since the server never applied
				// it. updateFiltersView below shows the restored state.
				if (mInBPMode && mChangeFilterRequest != null) {
					switch (mChangeFilterRequest.getFilter()) {
						case CAR_WASH:
							mBPServicesFilter.setCarWash(!mChangeFilterRequest.isFilterEnabled());
							break;
						case SHOP:
							mBPServicesFilter.setShop(!mChangeFilterRequest.isFilterEnabled());
							break;
						case LPG:
							mBPServicesFilter.setLPG(!mChangeFilterRequest.isFilterEnabled());
							break;
						case CAFE:
							mBPServicesFilter.setCafe(!mChangeFilterRequest.isFilterEnabled());
							break;
					}

					hideBlockingProgressIndicator();
					updateFiltersView();
					mChangeFilterRequest = null;
				}
				return true;
		}
		// Unknown message codes are left to other handlers by returning false.
		return false;
	}

	@Override
	protected int getScreenTitleResId() {
		return mInBPMode ? R.string.bp_map_title : R.string.partners_map_title;
	}

	@Override
	public void onMapMoved() {
		// Loads only between onStart and the service being bound. Moves before that are dropped,
		// and the first load comes from message 110 instead.
		if (isAfterOnStart() && isServiceBound()) {
			loadPoints(true);
		}
	}

	@Override
	public void onLocationChanged(Location location) {
		if (mMapView.isMapAvailable()) {
			mMapView.updateUserLocationMarker();
		} else {
			// If the map is not ready, firstInit and the marker update run when it becomes ready.
			// The listener then unregisters itself so later readiness events do not repeat them.
			mMapView.setOnMapReadyListener(new PartnersMapView.OnMapReadyListener() {
				@Override
				public void onMapReady(GoogleMap googleMap) {
					firstInit();
					mMapView.updateUserLocationMarker();
					mMapView.setOnMapReadyListener(null);
				}
			});
		}
	}

	@OnClick(R.id.map_btn)
	public void onMapViewTypeClick() {
		mDisplayMode = NearbyDisplayMode.Map;
		updateDisplayMode();
	}

	@OnClick(R.id.list_btn)
	public void onListViewTypeClick() {
		mDisplayMode = NearbyDisplayMode.List;
		updateDisplayMode();
	}

	/**
	 * The button for the active mode is disabled and the other enabled, so tapping the current
	 * mode does nothing. Each switch is tracked as a screen display.
	 */
	private void updateDisplayMode() {
		if (mDisplayMode == NearbyDisplayMode.Map) {
			mPartnersListContainer.setVisibility(View.GONE);
			mMapButton.setImageResource(R.drawable.ic_nearby_map_on);
			mListButton.setImageResource(R.drawable.ic_nearby_list_off);

			mMapButton.setEnabled(false);
			mListButton.setEnabled(true);
			mSolidSwallowTracker.trackDisplayShow("NearbyMap");
		} else {
			mPartnersListContainer.setVisibility(View.VISIBLE);
			mMapButton.setImageResource(R.drawable.ic_nearby_map_off);
			mListButton.setImageResource(R.drawable.ic_nearby_list_on);

			mMapButton.setEnabled(true);
			mListButton.setEnabled(false);
			mSolidSwallowTracker.trackDisplayShow("NearbyList");
		}
	}

	@OnItemClick(android.R.id.list)
	void onItemClick(int position) {
		// Every list row is expected to be a PartnersNearbyAdapter.ListItem; the cast fails
		// otherwise.
		final Venue venue = ((PartnersNearbyAdapter.ListItem)mListView.getItemAtPosition(position)).getVenue();
		mTrackingManager.sendEvent(this, "PartnersNearbyScreenVenueClick", venue.getId());
		PartnerDetailsActivity.showOfflineVenueDetails(this, venue);
	}

	/**
	 * Builds the list from partner venues only. Each distance in meters is measured from the last
	 * known location (written into results[0]), then venues are sorted by 100 m distance buckets
	 * and by priority within a bucket. With no partners the adapter gets an empty list and the
	 * empty-text view shows.
	 */
	protected void updateListWithVenues() {
		if (!isServiceBound()) {
			return;
		}

		mListView.setEmptyView(mEmptyPartnersTextView);

		List<PartnersNearbyAdapter.ListItem> listItems = new ArrayList<>();
		List<Venue> partners = new ArrayList<>();

		float[] results = new float[1];
		Location lastLocation = mLocationProvider.getLastKnownLocation();
		for (Venue item : mDownloadedVenues) {
			if (item.isPaybackPartner()) {
				// Names and descriptions are replaced in place on the shared venue objects, so
				// markers showing the same venues see the new values too.
				overrideVenueNameAndDescriptionFromPartnerDictionary(item, mDataProvider);
				Location.distanceBetween(lastLocation.getLatitude(), lastLocation.getLongitude(), item.getLatitude(), item.getLongitude(), results);
				item.setDistance(results[0]);
				partners.add(item);
			}
		}

		Collections.sort(partners, getVenueComparator(mDataProvider, VenueComparator.DISTANCE_ASC_SORT, VenueComparator.PARNTER_PRIORITY_DESC_SORT));

		mDataProvider.calculateUnreadCouponsVoucherNewsAndNewslettersForPartners();

		if (partners.size() > 0) {
			for (Venue item : partners) {
				boolean hasUnreadCoupons = mDataProvider.hasUnreadCouponsForPartner(item.getPartnerId());
				listItems.add(new PartnersNearbyAdapter.ListItem(item, hasUnreadCoupons));
			}
		}

		mAdapter.setData(listItems);
	}

	/**
	 * Returns the dictionary descriptor used, or null when the venue is null or the dictionary has
	 * no entry. For city partners the lookup code becomes "mpb." plus the branch id before being
	 * normalized.
	 */
	public static PartnersDictionary.PartnerDescriptor overrideVenueNameAndDescriptionFromPartnerDictionary(Venue venue, DataProvider dataProvider) {
		PartnersDictionary.PartnerDescriptor partnerDescriptor = null;
		if (venue != null) {
			String locationAPIPartnerCode = venue.getPartnerId();
			if (PartnersDictionary.isPAYBACKCityPartner(locationAPIPartnerCode)) {
				locationAPIPartnerCode = "mpb." + venue.getBranchId();
			}
			String properBriefPartnerCode = PartnersDictionary.determineProperPAYBACKCityDictionaryPartnerId(locationAPIPartnerCode, false, dataProvider);

			String title = dataProvider.getPartnersDictionary().getPartnerName(properBriefPartnerCode);
			// A dictionary that returns the code itself as the name is treated as having no name,
			// and the venue keeps its own.
			if (!TextUtils.isEmpty(title) && !title.equals(properBriefPartnerCode)) {
				venue.setName(title);
			}
			partnerDescriptor = dataProvider.getPartnersDictionary().getPartner(properBriefPartnerCode);
			if (partnerDescriptor != null && !TextUtils.isEmpty(partnerDescriptor.getDescription())) {
				venue.setDescription(partnerDescriptor.getDescription());
			}
		}
		return partnerDescriptor;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		if (mMapView != null) {
			// The map state is saved into the same bundle before the superclass saves its own.
			mMapView.mapOnSaveInstanceState(outState);
		}
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops location updates while paused. onResume reconnects.
		mLocationProvider.disconnect();

		if (mMapView != null) {
			mMapView.mapOnPause();
		}
	}

	private void checkGooglePlayServices() {
		int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(PartnersMapActivity.this);
		if (resultCode != ConnectionResult.SUCCESS) {
			if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
				// Only recoverable errors hide the map and offer the dialog (request code 123).
				// Other failure codes leave the map visible and show nothing.
				Dialog dialog = GooglePlayServicesUtil.getErrorDialog(resultCode, PartnersMapActivity.this, 123);
				mMapView.setVisibility(View.GONE);
				if (dialog != null) {
					dialog.show();
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (mMapView != null) {
			mMapView.mapOnDestroy();
		}
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		if (mMapView != null) {
			mMapView.mapOnLowMemory();
		}
	}

	@Override
	public void onAfterServiceConnected() {
		// Covers the case where the service connects after onResume. Message 110 goes through
		// handleMessage to loadPoints(false).
		sendMessage(110);
	}

	@Override
	public int getOutAnimation() {
		return R.anim.slide_out_to_right;
	}

	@Override
	protected boolean shouldShowAccountBalanceOnActionBar() {
		return true;
	}
}
