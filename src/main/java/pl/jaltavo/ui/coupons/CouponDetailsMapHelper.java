/*
 * Shows one nearby venue for a partner on a small map on the coupon details screen.
 * downloadNearestPOSIfOfflinePartner first checks the network, the partner kind and map
 * availability. It then asks the location gateway for venues near the last known location and
 * centres the map on the user. handleLocationAPIResponses reads Messages whose code and payload
 * carry venue responses, picks one venue and passes it to showVenueOnMap. That method shows the
 * map panel, frames both the user and the venue, places a single marker and, from API 21, plays a
 * circular reveal. The views, data provider and device info all come from the caller and stay
 * shared with it.
 */
package pl.jaltavo.ui.coupons;

import android.animation.Animator;
import android.location.Location;
import android.os.Build;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewAnimationUtils;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import pl.jaltavo.data.DataProvider;
import pl.jaltavo.model.LocationAPIMultipleVenuesResponse;
import pl.jaltavo.model.LocationAPISingleVenueResponse;
import pl.jaltavo.model.PartnersDictionary;
import pl.jaltavo.model.Venue;
import pl.jaltavo.ui.BaseFragmentActivity;
import pl.jaltavo.util.DeviceInfo;
import pl.jaltavo.view.PartnersMapView;

public class CouponDetailsMapHelper
{
  //region - Constants.

  private static final float MAX_ZOOM_LEVEL = 16f;
  /**
   * Height of the map area used for camera fitting and the reveal, converted with screen density;
   * for example, 160 dp is 320 px at density 2.
   */
  private static final int MAP_HEIGHT_IN_DIPS = 160;

  //endregion

  //region - Fields.

  private final BaseFragmentActivity mActivity;
  private final PartnersMapView mPartnersMapView;
  private final View mMapPanelLabel;
  private final View mNoMapSeparator;
  private final DataProvider mDataProvider;
  private final DeviceInfo  mDeviceInfo;

  //endregion

  //region - Constructors.

  public CouponDetailsMapHelper(BaseFragmentActivity mActivity, DeviceInfo deviceInfo, PartnersMapView mPartnersMapView, View mMapPanelLabel, View mNoMapSeparator, DataProvider mDataProvider)
  {
    this.mActivity = mActivity;
    this.mPartnersMapView = mPartnersMapView;
    this.mMapPanelLabel = mMapPanelLabel;
    this.mNoMapSeparator = mNoMapSeparator;
    this.mDeviceInfo = deviceInfo;
    this.mDataProvider = mDataProvider;
  }

  //endregion

  //region - Public methods.

  public void downloadNearestPOSIfOfflinePartner( String partnerId )
  {
    // With no network nothing is requested and the map is left untouched.
    if (!mDeviceInfo.isNetworkAvailable())
      return;

    // Boxed Boolean, where null means no status is known. Null passes only through the
    // city-partner test, so a partner with unknown status is skipped unless it is a city partner.
    Boolean isPartnerOnline = mDataProvider.getPartnersDictionary().isPartnerOnline( partnerId );
    boolean isPAYBACKCityPartner = PartnersDictionary.isPAYBACKCityPartner( partnerId );

    // Both the partner test and an available map are required; otherwise nothing is requested.
    if( ( isPAYBACKCityPartner || ( isPartnerOnline != null && !isPartnerOnline ) ) && mPartnersMapView.isMapAvailable() )
    {
      //Fetch only nearest POS information for the given partner, if partner is offline or it is PAYBACKCity partner.
      Location currentLocation = mActivity.getPaybackServiceBinder().getLocationProvider().getLastKnownLocation();

      // If post code is available then fetch the location details.
      if( isPAYBACKCityPartner && partnerId.length() > "mpb.".length() )
      {
        // The length check above leaves at least one character after the four-character prefix;
        // for example, "mpb.12345" gives "12345".
        String postCode = partnerId.substring( "mpb.".length() );
        //For postCode with 5 digit, We should fetch only list of locations.
        if( postCode.length() == 5 )
        {
          // A five-character code asks for nearest locations; any other length, such as "1234567",
          // goes to the details request instead.
          mActivity.getPaybackServiceBinder().getLocationAPIGateway().locationAPINearest( currentLocation.getLatitude(), currentLocation.getLongitude(), "mpb", postCode );
        }
        else
        {
          //For postCode with other than 5 digits, We should fetch location details.
          mActivity.getPaybackServiceBinder().getLocationAPIGateway().locationAPIDetails( currentLocation.getLatitude(), currentLocation.getLongitude(), "mpb", postCode );
        }
      }
      else
      {
        // Other partners send their own id and no post code.
        mActivity.getPaybackServiceBinder().getLocationAPIGateway().locationAPINearest( currentLocation.getLatitude(), currentLocation.getLongitude(), partnerId, null );
      }

      // The map is set up and centred on the user at zoom 17 right away, before any venue reply
      // arrives; showVenueOnMap later moves the camera again.
      mPartnersMapView.init();
      mPartnersMapView.disablePanAndZoom();
      mPartnersMapView.moveCamera( currentLocation.getLatitude(), currentLocation.getLongitude(), 17f );
    }
  }

  /**
   * Returns true for any of the three handled codes, even if the payload is null, of the wrong
   * type or empty, so those messages count as consumed. Any other code returns false.
   */
  public boolean handleLocationAPIResponses( Message msg )
  {
    Venue venue = null;
    switch( msg.what )
    {
      case 13002:
      // These two codes carry a single venue.
      case 13004:
        if( msg.obj != null && msg.obj instanceof LocationAPISingleVenueResponse )
        {
          LocationAPISingleVenueResponse response = (LocationAPISingleVenueResponse) msg.obj;
          venue = response.getVenue();
          if (venue != null && mPartnersMapView.isMapAvailable())
          {
            showVenueOnMap( venue );
          }
        }
        return true;
      // This code carries a list and only the first venue is shown; for example, a list of three
      // venues shows only index 0.
      case 13000:
        if( msg.obj != null && msg.obj instanceof LocationAPIMultipleVenuesResponse )
        {
          LocationAPIMultipleVenuesResponse response = (LocationAPIMultipleVenuesResponse) msg.obj;
          if( response.getVenues() != null && response.getVenues().size() > 0 )
          {
            venue = response.getVenues().get( 0 );
            if (venue != null && mPartnersMapView.isMapAvailable())
            {
              showVenueOnMap( venue );
            }
          }
        }
        return true;
    }

    return false;
  }

  //endregion

  //region - Private methods.

  private void showVenueOnMap( Venue venue )
  {
    // Skips all display when the activity's service is not bound, because the current location
    // below comes from the service binder.
    if (!mActivity.isServiceBound())
      return;

    mMapPanelLabel.setVisibility( View.VISIBLE );
    mNoMapSeparator.setVisibility( View.GONE );
    mPartnersMapView.setVisibility( View.VISIBLE );
    // The navigate button gets the venue coordinates and a two-line label, address then name.
    mPartnersMapView.showNavigateButton( venue.getLatitude(), venue.getLongitude(), venue.getAddress() + "\n"
            + venue.getName() );
    List<LatLng> points = new ArrayList<>();
    Location currentLocation = mActivity.getPaybackServiceBinder().getLocationProvider().getLastKnownLocation();
    points.add( new LatLng( currentLocation.getLatitude(), currentLocation.getLongitude() ) );
    points.add( new LatLng( venue.getLatitude(), venue.getLongitude() ) );

    // Set camera location.
    DisplayMetrics displaymetrics = new DisplayMetrics();
    mActivity.getWindowManager().getDefaultDisplay().getMetrics( displaymetrics );
    int screenWidth = displaymetrics.widthPixels;
    // Width is the full display width in pixels, while height is the fixed map height, so the
    // bounds fit a full-width area 160 dp tall.
    int screenHeight = (int)TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP, MAP_HEIGHT_IN_DIPS, mActivity.getResources().getDisplayMetrics() );
    mPartnersMapView.moveCameraToBounds( points, screenWidth, screenHeight );
    // Caps the zoom at 16, so a venue very close to the user does not zoom in further than that.
    mPartnersMapView.normalizeZoom( MAX_ZOOM_LEVEL );
    // Finally recentres on the venue point as shifted by adjustLatitudeByDips with 20.
    mPartnersMapView.moveCamera( mPartnersMapView.adjustLatitudeByDips( new LatLng( venue.getLatitude(), venue.getLongitude() ), 20 ) );

    mDataProvider.calculateUnreadCouponsVoucherNewsAndNewslettersForPartners();

    // Add markers.
    mPartnersMapView.clearMarkers();
    mPartnersMapView.addMarkerForVenue( venue, false );

    // ViewAnimationUtils.createCircularReveal exists only from API 21, so older devices show the
    // map without animation.
    if( Build.VERSION.SDK_INT >= 21 )
    {
      // The reveal grows from the point (screenWidth, screenHeight) to a radius of twice the map
      // height; for example, a 320 px map gives a 640 px radius.
      Animator animator = ViewAnimationUtils
              .createCircularReveal( mPartnersMapView, screenWidth, screenHeight, 0, screenHeight * 2);
      animator.start();
    }
  }

  //endregion

}
