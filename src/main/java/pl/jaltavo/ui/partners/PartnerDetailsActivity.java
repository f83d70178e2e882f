/*
 * Shows one partner's detail screen: a header with name, logo, mood picture, description, address,
 * phone and a small map, above a sectioned list of coupons, tickets, online promotions and
 * products, PAYBACKCity promotions, vouchers, news, newsletters and similar shops. Control starts
 * when onResume or onAfterServiceConnected posts message 110, whose handler calls refreshData.
 * refreshData takes one of three paths: a venue already known, an online partner, or an offline
 * partner whose nearest venue must be fetched first. Each load method sets its own waiting flag,
 * starts the swipe spinner and calls a service gateway. Replies come back as numbered messages to
 * handleMessage, which clears the flag, stores the data in a field and calls buildListContent to
 * rebuild the adapter; the spinner stops only once every flag is clear.
 */
package pl.jaltavo.ui.partners;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.maps.model.LatLng;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.parceler.Parcels;

import pl.jaltavo.R;
import pl.jaltavo.adapters.CouponsAdapter;
import pl.jaltavo.adapters.NewsListAdapter;
import pl.jaltavo.adapters.PartnerDetailsAdapter;
import pl.jaltavo.api.cmsapi.CMSAPIRequest;
import pl.jaltavo.api.commonapi.CommonAPIRequest;
import pl.jaltavo.api.mobileshopapi.MobileShopAPIRequest;
import pl.jaltavo.data.DataProvider;
import pl.jaltavo.model.Coupon;
import pl.jaltavo.model.ErrorsDictionary;
import pl.jaltavo.model.LocationAPISingleVenueResponse;
import pl.jaltavo.model.NewsHeader;
import pl.jaltavo.model.NewsResponse;
import pl.jaltavo.model.NewsletterHeader;
import pl.jaltavo.model.OnlinePartnerDetailsResponse;
import pl.jaltavo.model.OnlinePartnerHeader;
import pl.jaltavo.model.OnlinePartnerProduct;
import pl.jaltavo.model.OnlinePartnerPromotion;
import pl.jaltavo.model.PAYBACKCityPromotion;
import pl.jaltavo.model.PartnersDictionary;
import pl.jaltavo.model.Ticket;
import pl.jaltavo.model.Venue;
import pl.jaltavo.model.Voucher;
import pl.jaltavo.tracking.TrackingManager;
import pl.jaltavo.tracking.solidswallow.SolidSwallowTracker;
import pl.jaltavo.ui.BaseFragmentActivity;
import pl.jaltavo.ui.common.WebBrowserActivity;
import pl.jaltavo.ui.coupons.CouponDetailsActivity;
import pl.jaltavo.ui.coupons.TicketCodeActivity;
import pl.jaltavo.ui.coupons.TicketDetailsActivity;
import pl.jaltavo.ui.newsletters.NewsletterActivity;
import pl.jaltavo.ui.vouchers.VoucherBuyConfirmationActivity;
import pl.jaltavo.ui.vouchers.VoucherDetailsActivity;
import pl.jaltavo.util.IntentHelper;
import pl.jaltavo.view.MarketPermissionEncouragementView;
import pl.jaltavo.view.PartnersMapView;

import timber.log.Timber;

/**
 * Serves as its own list item click listener and as the coupon activate listener handed to the
 * adapter, so activations and row taps both come back to this class.
 */
public class PartnerDetailsActivity extends BaseFragmentActivity implements CouponsAdapter.CouponActivateListener, AdapterView.OnItemClickListener {
    /**
     * Text longer than this many lines is collapsed to one line fewer with an ellipsis, and the
     * more panel is shown; for example an 8-line description shows 5 lines.
     */
    public static final int DEFAULT_MAX_DESCRIPTION_LINES = 6;
    /**
     * Extra and state keys carry the class's simple name as a prefix, so they read like
     * PartnerDetailsActivity_EXTRA_PARTNER_ID and cannot clash with keys of other screens.
     */
    private static final String EXTRA_PARTNER_ID = PartnerDetailsActivity.class.getSimpleName() + "_EXTRA_PARTNER_ID";
    private static final String EXTRA_VENUE = PartnerDetailsActivity.class.getSimpleName() + "_EXTRA_VENUE";
    /**
     * Bundle key for the venue saved in onSaveInstanceState; onCreate reads it back only when the
     * launching intent carried no venue.
     */
    private static final String STATE_VENUE = PartnerDetailsActivity.class.getSimpleName() + "_STATE_VENUE";
    /**
     * Zoom cap passed to normalizeZoom after the camera is fitted around the user and the venue,
     * so two nearby points don't zoom in further than this.
     */
    private static final float MAX_ZOOM_LEVEL = 16.0f;
    /**
     * Height of the map area in dips; showVenueOnMap converts it to pixels and uses it as the
     * bounds height, the reveal origin and the reveal radius.
     */
    private static final int MAP_HEIGHT_IN_DIPS = 160;

    @Inject IntentHelper mIntentHelper;
    @Inject DataProvider mDataProvider;
    @Inject TrackingManager mTrackingManager;
    @Inject SolidSwallowTracker mSolidSwallowTracker;

    @BindView(R.id.mood_picture) ImageView mMoodPicture;
    @BindView(R.id.more_description_panel) View mMoreDescriptionPanel;
    @BindView(R.id.more_description_check) CheckBox mMoreDescriptionCheck;
    @BindView(R.id.blurred_view) View mBlurredView;
    @BindView(R.id.partner_logo) ImageView mPartnerLogo;
    @BindView(R.id.partner_of_month_badge) View mPartnerOfMonthBadge;
    @BindView(R.id.shop_of_month_badge) View mShopOfMonthBadge;
    @BindView(R.id.partner_name) TextView mPartnerName;
    @BindView(R.id.badge_super_shop) ImageView mSuperShopBadge;
    @BindView(R.id.badge_new_shop) ImageView mNewShopBadge;
    @BindView(R.id.favorites_btn) ImageView mFavoritesBtn;
    @BindView(R.id.partner_exchange_rate) TextView mPartnerPointsExchangeRate;
    @BindView(R.id.partner_description) TextView mPartnerDescription;
    @BindView(R.id.partner_description_separator) View mPartnerDescriptionSeparator;
    @BindView(R.id.address_panel) View mAddressAndCityPanel;
    @BindView(R.id.partner_address) TextView mPartnerAddress;
    @BindView(R.id.partner_city) TextView mPartnerCity;
    @BindView(R.id.contact_panel) View mContactPanel;
    @BindView(R.id.partner_call) TextView mPartnerCall;
    @BindView(R.id.partner_section_separator) View mPartnerSectionSeparator;
    @BindView(R.id.visit_web_site_btn) Button mVisitWebSiteBtn;
    @BindView(R.id.map) PartnersMapView mMapView;    
    @BindView(R.id.map_container) FrameLayout mMapContainer;
    @BindView(R.id.online_icons_panel) ViewGroup mOnlinePartnerIconsPanel;
    @BindView(R.id.points_collecting_info) ViewGroup mPointsCollectingInfo;
    @BindView(R.id.points_spending_info) ViewGroup mPointsSpendingInfo;

    @BindView(R.id.bp_partner_car_wash) ImageView mCarWashIcon;
    @BindView(R.id.bp_partner_shop) ImageView mShopIcon;
    @BindView(R.id.bp_partner_lpg) ImageView mLpgIcon;
    @BindView(R.id.bp_partner_cafe) ImageView mCafeIcon;

    /**
     * Header and footer are inflated separately and added to the ListView, so they scroll with the
     * list rows.
     */
    private View mHeaderView;
    private View mFooterView;
    private MarketPermissionEncouragementView mPermissionEncouragementView;

    /**
     * Looked up from the activity layout itself, unlike the header fields bound by ButterKnife.
     */
    ListView mListView;
    SwipeRefreshLayout mSwipeRefreshLayout;
    private PartnerDetailsAdapter mAdapter;

    /**
     * mPartnerId and mBranchId come from the intent, from mVenue, or from a venue reply; a
     * non-null mVenue selects the venue path in refreshData, and a non-null mOnlinePartnerDetails
     * adds the online sections in buildListContent.
     */
    private String mPartnerId;
    private String mBranchId;
    private Venue mVenue;
    private OnlinePartnerDetailsResponse mOnlinePartnerDetails;

    /**
     * Start empty rather than null so buildListContent can run before any reply arrives; each one
     * is replaced as a whole by the handler for its source.
     */
    private List<Coupon> mPartnerCoupons = new ArrayList<>();
    private List<Ticket> mPartnerTickets = new ArrayList<>();
    private List<Voucher> mPartnerVouchers = new ArrayList<>();
    private List<NewsHeader> mPartnerNews = new ArrayList<>();
    private List<NewsletterHeader> mPartnerNewsletters = new ArrayList<>();
    /**
     * An empty array, not null, so the length checks skip the section and shouldShowErrorToast
     * still shows the toast before any promotions have arrived.
     */
    private PAYBACKCityPromotion[] mPAYBACKCityPromotions = new PAYBACKCityPromotion[0];
    /**
     * Id returned by the last venue request; it stays -1 until a request is sent, and the venue
     * reply handler ignores any reply carrying a different id.
     */
    private long mNearestVenueRequestId = -1L;
    /**
     * One flag per outstanding request: set by the matching load or download method, cleared by
     * that source's success or failure message, and all cleared together in onPause.
     */
    private boolean mWaitingForVenue;
    private boolean mWaitingForCoupons;
    private boolean mWaitingForNewsAndNewsletters;
    private boolean mWaitingForPAYBACKCityPromotions;
    private boolean mWaitingForTickets;
    private boolean mWaitingForVouchers;
    private boolean mWaitingForOnlinePartnerDetails;
    private boolean mWaitingForPartnerNews;
    /**
     * Kept from the last refreshData call and passed on to the coupon and voucher gateway calls; a
     * pull-to-refresh passes true, while message 110 passes false.
     */
    private boolean mWasForcedToRefresh;

    /**
     * Opens the screen for a partner id only; an id such as mpb.12345 is split into partner and
     * branch in onCreate.
     */
    public static void showPartnersDetails(Activity activity, String partnerId) {
        activity.startActivity(PartnerDetailsActivity.getLaunchingIntent(activity, partnerId));
        makeAnimation(activity, R.anim.slide_in_from_right, R.anim.nothing);
    }

    /**
     * Opens the screen with a venue already known, wrapped with Parceler; refreshData then skips
     * all venue requests and shows it at once.
     */
    public static void showOfflineVenueDetails(Activity activity, Venue venue) {
        Intent intent = new Intent(activity, PartnerDetailsActivity.class);
        intent.putExtra(EXTRA_VENUE, Parcels.wrap(venue));
        activity.startActivity(intent);
        makeAnimation(activity, R.anim.slide_in_from_right, R.anim.nothing);
    }

    /**
     * Builds the intent without starting it, carrying only the partner id extra.
     */
    public static Intent getLaunchingIntent(Activity activity, String partnerId) {
        Intent intent = new Intent(activity, PartnerDetailsActivity.class);
        intent.putExtra(EXTRA_PARTNER_ID, partnerId);
        return intent;
    }

    /**
     * Only ever turns the spinner off, and only once every waiting flag is false; turning it on is
     * left to each load method.
     */
    private void updateRefreshingState() {
        boolean waitingForSomething =
                ( mWaitingForVenue
                || mWaitingForCoupons
                || mWaitingForTickets
                || mWaitingForVouchers
                || mWaitingForNewsAndNewsletters
                || mWaitingForPAYBACKCityPromotions
                || mWaitingForOnlinePartnerDetails
                || mWaitingForPartnerNews);

        if ( !waitingForSomething) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * The map view receives the activity's lifecycle events through these forwarding calls, in
     * step with the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.mapOnDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mMapView.mapOnLowMemory();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_partner_details);

        // The list and the refresh layout live in the activity layout; the header and footer are
        // attached to the list further down.
        mListView = (ListView)findViewById(android.R.id.list);
        mListView.setOnItemClickListener(this);

        mSwipeRefreshLayout = (SwipeRefreshLayout)findViewById(R.id.swipe_refresh_layout);
        applySwipeRefreshLayoutColorScheme(mSwipeRefreshLayout);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull always forces the refresh, and that flag flows on to the coupon and
                // voucher requests.
                refreshData(true);
            }
        });

        // A venue in the intent takes priority; the saved venue is used only when the intent had
        // none, such as when the venue was fetched from the server before the activity was
        // recreated.
        mVenue = Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_VENUE));
        if ( mVenue == null && savedInstanceState != null ) {
            mVenue = Parcels.unwrap(savedInstanceState.getParcelable(STATE_VENUE));
        }

        // For example the id mpb.12345 leaves mPartnerId as mpb and mBranchId as 12345; any other
        // id is kept whole with no branch.
        mPartnerId = getIntent().getStringExtra(EXTRA_PARTNER_ID);
        if ( mPartnerId != null && mPartnerId.startsWith("mpb.") ) {
            // IDs in the form "mpb.<branchId>" are split into partnerId "mpb" and the branchId
            mBranchId = mPartnerId.substring("mpb.".length());
            mPartnerId = "mpb";
        }

        // With no id extra the ids come from the venue; if both are missing mPartnerId stays null
        // and the dictionary lookup in refreshData decides what happens.
        if ( mPartnerId == null && mVenue != null ) {
            mPartnerId = mVenue.getPartnerId();
            mBranchId = mVenue.getBranchId();
        }

        Timber.d("PartnerId: " + mPartnerId + ", BranchId: " + mBranchId);

        // The adapter receives this activity, the item button listener defined at the end of the
        // class, and the data provider.
        mAdapter = new PartnerDetailsAdapter(this, this, mItemButtonClickListener, mDataProvider);

        mHeaderView = LayoutInflater.from(this).inflate(R.layout.list_item_partner_details_header, null);
        // Binding has to happen before mMapView is used on the following lines, because every
        // @BindView field is null until this call.
        ButterKnife.bind(this, mHeaderView);
        if ( savedInstanceState != null ) {
            // The venue entry has already been read above, so it is removed before the bundle is
            // handed to the map view, which then receives it without that entry.
            savedInstanceState.remove(STATE_VENUE);
        }
        mMapView.mapOnCreate(savedInstanceState);
        // The header stays hidden until one of the show methods fills it and makes it visible.
        mHeaderView.setVisibility(View.GONE);
        mListView.addHeaderView(mHeaderView);

        mFooterView = LayoutInflater.from(this).inflate(R.layout.list_item_partner_details_footer, null);
        mPermissionEncouragementView = (MarketPermissionEncouragementView) mFooterView.findViewById(R.id.permission_encouragement_view);

        // Granting the permission shows a blocking indicator and asks the gateway to set the
        // subscription to GRANTED; message 12030 later hides the indicator and forces a refresh.
        mPermissionEncouragementView.setListener(new MarketPermissionEncouragementView.MarketPermissionEncouragementViewListener() {
            @Override
            public void onPermissionGranted() {
                showBlockingProgressIndicator();
                // Update the marketing permission subscription
                getPaybackServiceBinder().getCommonAPIGateway().commonAPIUpdateMemberSubscriptions(CommonAPIRequest.SubscriptionStatus.GRANTED, null, null, null);
            }

            @Override
            public void onLinkClick() {
            }
        });

        mListView.addFooterView(mFooterView);
        mListView.setAdapter(mAdapter);

        // The card starts hidden; updatePermissionFooterView decides its visibility after each
        // list rebuild.
        mPermissionEncouragementView.setVisibility(View.GONE);
    }

    /**
     * Shows the marketing permission card only when asked to and when the member is logged in
     * without the permission; every other case hides it.
     */
    private void updatePermissionFooterView(boolean visible) {
        if ( visible && mDataProvider.isLoggedIn() && !mDataProvider.isMarketingPermissionGranted() ) {
            mPermissionEncouragementView.setVisibility(View.VISIBLE);
        } else {
            mPermissionEncouragementView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The rows are redrawn from their current objects, since the adapter's data is not rebuilt
        // on resume.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        mMapView.mapOnResume();

        // The tracked id joins partner and branch, so partner mpb with branch 12345 is reported as
        // mpb.12345, and a partner without a branch as its bare id.
        String displayId = mPartnerId;
        if (!TextUtils.isEmpty(mBranchId)) {
            displayId += "." + mBranchId;
        }
        // report the display Screen
        mSolidSwallowTracker.trackDisplayShow("PartnerDetails", displayId, displayId);

        refreshOnlinePartnerFavouriteState();

        // When the service is already bound, 110 is posted here; otherwise onAfterServiceConnected
        // posts it once the connection exists, so both ways lead to refreshData.
        if ( isServiceBound()) {
            sendMessage(110);
        }
    }

    /**
     * Does nothing until online details have arrived; after that it re-reads the favourite state
     * from the provider, so the star icon matches it each time the screen resumes.
     */
    private void refreshOnlinePartnerFavouriteState() {
        if ( mPartnerId == null || mOnlinePartnerDetails == null ) return;

        PartnersDictionary.PartnerDescriptor partnerDesc = mDataProvider.getPartnersDictionary().getPartner(mPartnerId);
        if ( partnerDesc != null && partnerDesc.isOnline() ) {
            mFavoritesBtn.setImageResource(mDataProvider.isOnlinePartnerFavourite(partnerDesc.getPartnerId()) ? R.drawable.ic_favorites_remove : R.drawable.ic_favorites_add);
        }
    }

    /**
     * Chooses how the screen is filled: a known venue is shown directly, an online partner gets
     * its details downloaded, and an offline partner first needs a venue lookup.
     */
    private void refreshData(boolean forceUpdate) {
        mWasForcedToRefresh = forceUpdate;

        if ( mVenue == null ) {
            // isPartnerOnline returns a Boolean where null means the dictionary does not know the
            // partner; that case ends the screen with a toast.
            Boolean isOnlinePartner = mDataProvider.getPartnersDictionary().isPartnerOnline(mPartnerId);

            if ( isOnlinePartner == null ) {
                Toast.makeText(this, ErrorsDictionary.getMessage(ErrorsDictionary.UIErrorKey.UI_PartnerDetails_PartnerNotFound, mDataProvider), Toast.LENGTH_LONG).show();
                finish();
                return;
            }

            if ( isOnlinePartner ) {
                // Online partner details
                downloadOnlinePartnerDetails();
            } else {
                // Nearest Venue or Venue Details request
                downloadNearestVenueInfo();
            }
        } else {
            // Venue already known
            showVenueDetails();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The map writes its state first; the venue is then added so onCreate can restore it
        // without a new request.
        mMapView.mapOnSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
        if ( mVenue != null ) {
            outState.putParcelable(STATE_VENUE, Parcels.wrap(mVenue));
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Most data sources use two codes: the first stores the reply and rebuilds the list, while
        // the second only clears the waiting flag and leaves the earlier data on screen. Returning
        // true marks a message handled; false leaves it unhandled here.
        switch (msg.what) {
            case 110:
                // The map is set up with pan and zoom disabled before loading starts, and data is
                // then loaded without forcing a refresh.
                mMapView.setNavigateToPartnerOnMarkerClick(true);
                if ( mMapView.isMapAvailable() ) {
                    mMapView.init();
                    mMapView.disablePanAndZoom();
                }
                refreshData(false);
                return true;
            case 12007:
                mWaitingForCoupons = false;
                updateRefreshingState();
                // Refresh Coupons from the common data provider
                mPartnerCoupons = mDataProvider.getCouponList(mPartnerId);
                buildListContent();
                return true;
            case 12008:
                mWaitingForCoupons = false;
                updateRefreshingState();
                return true;
            case 12022:
                mWaitingForTickets = false;
                updateRefreshingState();
                // Tickets are read again from the provider, filtered by partner and by the
                // member's marketing permission.
                mPartnerTickets = mDataProvider.getTicketsListFilteredByMarketingPermission(mPartnerId);
                buildListContent();
                return true;
            case 12023:
                mWaitingForTickets = false;
                updateRefreshingState();
                return true;
            case 2016:
                mWaitingForVouchers = false;
                updateRefreshingState();
                // Refresh Vouchers from the provider
                mPartnerVouchers = mDataProvider.getVouchersList(mPartnerId, mBranchId);
                buildListContent();
                return true;
            case 2020:
                mWaitingForVouchers = false;
                updateRefreshingState();
                return true;
            // Both codes read the newsletters again, but only this one also calls
            // showForceUpdateScreenIfNeeded.
            case 637:
                mWaitingForNewsAndNewsletters = false;
                updateRefreshingState();
                // Get Partner's newsletters
                mPartnerNewsletters = mDataProvider.getNewslettersList(mPartnerId);
                buildListContent();
                showForceUpdateScreenIfNeeded();
                return true;
            case 640:
                mWaitingForNewsAndNewsletters = false;
                updateRefreshingState();
                // Get Partner's newsletters
                mPartnerNewsletters = mDataProvider.getNewslettersList(mPartnerId);
                buildListContent();
                return true;
            case 651:
                mWaitingForPartnerNews = false;
                updateRefreshingState();
                // News is taken from the reply object itself; a payload of any other type leaves
                // the previous news in place.
                if ( msg.obj instanceof NewsResponse ) {
                    mPartnerNews = ((NewsResponse)msg.obj).getNews();
                    buildListContent();
                }
                return true;
            case 652:
                mWaitingForPartnerNews = false;
                updateRefreshingState();
                return true;
            // The list is rebuilt even when the payload has another type; the header is filled
            // only when a details response arrives.
            case 647:
                mWaitingForOnlinePartnerDetails = false;
                updateRefreshingState();
                if ( msg.obj instanceof OnlinePartnerDetailsResponse ) {
                    mOnlinePartnerDetails = (OnlinePartnerDetailsResponse)msg.obj;
                    showOnlinePartnerDetails();
                }
                buildListContent();
                return true;
            case 648:
                mWaitingForOnlinePartnerDetails = false;
                updateRefreshingState();
                return true;
            case 15000:
                mWaitingForPAYBACKCityPromotions = false;
                updateRefreshingState();
                // Promotions replace the array only when the payload is an array of the expected
                // type.
                if ( msg.obj instanceof PAYBACKCityPromotion[] ) {
                    mPAYBACKCityPromotions = ((PAYBACKCityPromotion[])msg.obj);
                    buildListContent();
                }
                return true;
            case 15001:
                mWaitingForPAYBACKCityPromotions = false;
                updateRefreshingState();
                return true;
            // Both venue request kinds, nearest and details, reply here. A reply with a different
            // request id than the last one sent is dropped, so an older request cannot overwrite a
            // newer one. A matching reply with a venue switches the ids to the venue's own and
            // shows it; without a venue the dictionary entry is shown instead.
            case 13002:
            case 13004:
                mWaitingForVenue = false;
                updateRefreshingState();
                if ( msg.obj == null || !( msg.obj instanceof LocationAPISingleVenueResponse )) {
                    return true;
                }
                long requestId = ((LocationAPISingleVenueResponse)msg.obj).getRequestId();
                if ( mNearestVenueRequestId == requestId ) {
                    Venue venue = ((LocationAPISingleVenueResponse)msg.obj).getVenue();
                    if (venue != null) {
                        mVenue = venue;
                        mPartnerId = mVenue.getPartnerId();
                        mBranchId = mVenue.getBranchId();
                        showVenueDetails();
                    } else {
                        showOfflinePartnerWithoutVenueDetails();
                    }
                }
                return true;
            case 13003:
            case 13005:
                mWaitingForVenue = false;
                updateRefreshingState();
                return true;

            // Expects the activated coupon id as a String; the coupon object from the provider is
            // marked activated and the adapter is redrawn, with no list rebuild.
            case 12009:
                // WE DO NOT HANDLE Error Response for coupon activation request
                if ( msg.obj != null && msg.obj instanceof String ) {
                    hideBlockingProgressIndicator();
                    String couponID = (String)msg.obj;
                    Coupon coupon = mDataProvider.getCouponWithId(couponID);
                    if ( coupon != null ) {
                        coupon.setCouponState(Coupon.ACTIVATED);
                        // Refresh adapter list
                        mAdapter.notifyDataSetChanged();
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
                return true;
            // Rebuilds the list from the fields already held, with no new request.
            case 12019:
                buildListContent();
                return true;
            // ==============================================================
            // Engagement Marketing Permission Update Handlers
            // ==============================================================
            case 12030:
                hideBlockingProgressIndicator();
                refreshData(true);
                return true;
            // A generic error: the command name in the bundle decides whether cached data makes
            // the toast unnecessary; when there is no bundle the error is always handled and
            // shown.
            case 10001:
                Bundle messageData = msg.getData();
                if (messageData != null) {
                    String errorCodeCommand = messageData.getString("ERROR_CODE_KEY_COMMAND");
                    if (!shouldShowErrorToast(errorCodeCommand)) {
                        return true; // cached data is available, no error toast
                    }
                }
                handleServiceErrorMessage(this, msg);
                return true;
            default:
                return false;
        }
    }

    /**
     * Returns false only when the failing command is one of those listed and data for it is
     * already available; an unknown or null command returns true. For example, a failing
     * GetVouchers while vouchers are cached returns false and shows no toast.
     */
    private boolean shouldShowErrorToast(String errorCodeCommand) {
        if (CommonAPIRequest.CommonAPIRequestType.GetCoupons.toString().equals(errorCodeCommand) ||
                CMSAPIRequest.CMSRequestType.CouponsPromotions.toString().equals(errorCodeCommand)) {
            // don't show the error toast if coupons are available from cached data
            return !mDataProvider.areCouponsAvailable();

        } else if (CMSAPIRequest.CMSRequestType.NewsConfigAndNewsletters.toString().equals(errorCodeCommand)) {
            return !mDataProvider.areNewsAvailable();

        } else if (MobileShopAPIRequest.MobileShopRequestType.GetVouchers.toString().equals(errorCodeCommand)) {
            return !mDataProvider.areVouchersAvailable();

        } else if ("Promotions".equals(errorCodeCommand)) {
            // Promotions are matched by the plain string Promotions and count as available once at
            // least one is held here.
            return mPAYBACKCityPromotions == null || mPAYBACKCityPromotions.length == 0;
        }
        return true;
    }

    @Override
    protected void onPause() {
        // All waiting flags are cleared and the spinner is stopped; the next refresh sets them
        // again.
        super.onPause();
        mMapView.mapOnPause();
        mWaitingForVenue = false;
        mWaitingForNewsAndNewsletters = false;
        mWaitingForPAYBACKCityPromotions = false;
        mWaitingForCoupons = false;
        mWaitingForTickets = false;
        mWaitingForVouchers = false;
        mWaitingForOnlinePartnerDetails = false;
        mWaitingForPartnerNews = false;

        updateRefreshingState();
    }

    /**
     * Fills the header from the partner dictionary alone, with no address, phone or map, then
     * starts the same loads as the venue path.
     */
    private void showOfflinePartnerWithoutVenueDetails() {
        PartnersDictionary.PartnerDescriptor partner = mDataProvider.getPartnersDictionary().getPartner(mPartnerId);

        mPartnerName.setText(partner.getName());
        mPartnerPointsExchangeRate.setText(partner.getPointsInfo());
        mPartnerOfMonthBadge.setVisibility( partner.isPartnerOfTheMonth() ? View.VISIBLE : View.GONE);

        prepareDescriptionUI(partner, partner.getDescription());
        preparePartnerLinkUI(partner);

        mPartnerDescriptionSeparator.setVisibility(View.GONE);
        mPartnerSectionSeparator.setVisibility(View.VISIBLE);
        mHeaderView.setVisibility(View.VISIBLE);

        String partnerLogoUrl = mDataProvider.getPartnersDictionary().getPartnerLogoUrl(mPartnerId);
        loadLogo(partnerLogoUrl);
        loadMoodPicture();

        loadPartnerCoupons();
        loadPartnerTickets();
        loadPartnerVouchers();
        loadPartnerNewsAndNewsletters();
        loadPartnerNews();

        // Promotions need the branch from mVenue, so they are requested only when a venue is set.
        if ( PartnersDictionary.isPAYBACKCityPartner(mPartnerId) && mVenue != null ) {
            loadPAYBACKCityPromotions();
        }
    }

    /**
     * Fills the header from mVenue, picks the logo, starts every list load and then sets up the
     * service icons.
     */
    private void showVenueDetails() {
        fillCommonVenueHeaderUI();
        // for PAYBACKCity Partner, the branch photo is used as logo
        if (PartnersDictionary.isPAYBACKCityPartner(mVenue.getPartnerId())) {
            loadLogo(mDataProvider.getPartnersDictionary().getPAYBACKCityBranchPhotoUrl(mVenue.getBranchId()));
        } else {
            String logoUrl = mDataProvider.getPartnersDictionary().getPartnerLogoUrl(mVenue.getPartnerId());
            loadLogo(logoUrl);
        }
        loadMoodPicture();

        loadPartnerCoupons();
        loadPartnerTickets();
        loadPartnerVouchers();
        loadPartnerNewsAndNewsletters();
        loadPartnerNews();

        if ( PartnersDictionary.isPAYBACKCityPartner(mVenue.getPartnerId()) ) {
            loadPAYBACKCityPromotions();
        }

        // Service icons apply only to the partner id bpp with service data. isBp becomes true when
        // at least one service is offered, and only then are the badge panel and its separator
        // shown. For example, car wash and cafe alone give two visible icons and a visible panel.
        boolean isBp = false;
        if ("bpp".equals(mPartnerId) && mVenue.getBpServices() != null) {
            mCarWashIcon.setVisibility(mVenue.getBpServices().isCarWash() ? View.VISIBLE : View.GONE);
            mShopIcon.setVisibility(mVenue.getBpServices().isShop() ? View.VISIBLE : View.GONE);
            mLpgIcon.setVisibility(mVenue.getBpServices().isLPG() ? View.VISIBLE : View.GONE);
            mCafeIcon.setVisibility(mVenue.getBpServices().isCafe() ? View.VISIBLE : View.GONE);
            isBp = mVenue.getBpServices().isCarWash() ||  mVenue.getBpServices().isCafe() ||  mVenue.getBpServices().isLPG() ||  mVenue.getBpServices().isShop();
        } else {
            mCarWashIcon.setVisibility(View.GONE);
            mShopIcon.setVisibility(View.GONE);
            mLpgIcon.setVisibility(View.GONE);
            mCafeIcon.setVisibility(View.GONE);
        }

        View badgesSeparator = findViewById(R.id.separator_badges_desc);
        badgesSeparator.setVisibility(isBp ? View.VISIBLE : View.GONE);

        View bpBadgesPanel = findViewById(R.id.bp_badges_panel);
        bpBadgesPanel.setVisibility(isBp ? View.VISIBLE : View.GONE);
    }

    /**
     * Expanding animates maxLines to 100, not unlimited; collapsing animates back to five. From
     * Jelly Bean on the animation is used, because ObjectAnimator reads the start value with
     * TextView.getMaxLines, which first appeared in API 16. Older releases, and any animation
     * failure, set the value directly.
     */
    @OnClick(R.id.more_description_check)
    void onMoreDescriptionCheckClick() {
        boolean shouldShowMoreText = mMoreDescriptionCheck.isChecked();
        if ( shouldShowMoreText ) {
            if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ) {
                try {
                    ObjectAnimator animation = ObjectAnimator.ofInt(mPartnerDescription, "maxLines", new int[]{ 100 } );
                    animation.setDuration(200);
                    animation.start();
                } catch (Exception e) {
                    e.printStackTrace();
                    mPartnerDescription.setMaxLines( Integer.MAX_VALUE );
                }
            } else {
                mPartnerDescription.setMaxLines( Integer.MAX_VALUE );
            }
            mPartnerDescription.setEllipsize(null);
        } else {
            if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ) {
                try {
                    ObjectAnimator animation = ObjectAnimator.ofInt(mPartnerDescription, "maxLines", new int[]{DEFAULT_MAX_DESCRIPTION_LINES -1});
                    animation.setDuration(200);
                    animation.start();
                } catch (Exception e) {
                    e.printStackTrace();
                    mPartnerDescription.setMaxLines(DEFAULT_MAX_DESCRIPTION_LINES -1);
                }
            } else {
                mPartnerDescription.setMaxLines(DEFAULT_MAX_DESCRIPTION_LINES -1);
            }
            mPartnerDescription.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    /**
     * The layout listener runs after the text is laid out. Once the text has more than six lines
     * it removes itself, clips the text to five lines with an ellipsis and shows the more panel;
     * with six lines or fewer it changes nothing and stays registered.
     */
    private void prepareDescriptionUI(final PartnersDictionary.PartnerDescriptor partner, String partnerDescription) {
        mPartnerDescription.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if ( mPartnerDescription.getLineCount() > DEFAULT_MAX_DESCRIPTION_LINES ) {
                    mPartnerDescription.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    mPartnerDescription.setEllipsize(TextUtils.TruncateAt.END);
                    mPartnerDescription.setMaxLines(DEFAULT_MAX_DESCRIPTION_LINES -1);
                    mMoreDescriptionPanel.setVisibility(View.VISIBLE);
                }
            }
        });

        // HTML from the dictionary or venue becomes plain text; a null or empty description hides
        // the view.
        if ( partnerDescription != null ) {
            partnerDescription = Html.fromHtml(partnerDescription).toString();
        }
        mPartnerDescription.setText(partnerDescription);
        mPartnerDescription.setVisibility(TextUtils.isEmpty(partnerDescription) ? View.GONE : View.VISIBLE);

        // Each info row keeps its URL in the view tag, and the click handlers below read it back
        // from there; a null partner hides both rows.
        if ( partner != null && !TextUtils.isEmpty(partner.getCollectingPointsUrl()) ) {
            findViewById(R.id.separator_points_collecting).setVisibility(View.VISIBLE);
            mPointsCollectingInfo.setVisibility(View.VISIBLE);
            mPointsCollectingInfo.setTag(partner.getCollectingPointsUrl());
        } else {
            findViewById(R.id.separator_points_collecting).setVisibility(View.GONE);
            mPointsCollectingInfo.setVisibility(View.GONE);
        }

        if ( partner != null && !TextUtils.isEmpty(partner.getUsingPointsUrl()) ) {
            findViewById(R.id.separator_points_spending).setVisibility(View.VISIBLE);
            mPointsSpendingInfo.setVisibility(View.VISIBLE);
            mPointsSpendingInfo.setTag(partner.getUsingPointsUrl());
        } else {
            mPointsSpendingInfo.setVisibility(View.GONE);
            findViewById(R.id.separator_points_spending).setVisibility(View.GONE);
        }
    }

    /**
     * Opens the stored collecting-points URL in the in-app browser; a row with no tag does
     * nothing.
     */
    @OnClick(R.id.points_collecting_info)
    void onPointsCollectingInfoClick(View view) {
        if ( view.getTag() != null ) {
            WebBrowserActivity.showUrl(this, R.string.partner_details_collecting_points_info, (String)view.getTag(), true);
        }
    }

    @OnClick(R.id.points_spending_info)
    void onPointsSpendingInfoClick(View view) {
        if ( view.getTag() != null ) {
            WebBrowserActivity.showUrl(this, R.string.partner_details_spending_points_info, (String)view.getTag(), true);
        }
    }

    /**
     * Called from the 647 handler once mOnlinePartnerDetails is set. Compared with the venue path
     * it skips tickets, PAYBACKCity promotions, address, phone and map, and adds the online badges
     * and the favourite button.
     */
    private void showOnlinePartnerDetails() {
        PartnersDictionary.PartnerDescriptor partner = mDataProvider.getPartnersDictionary().getPartner(mPartnerId);
        mPartnerName.setText(partner.getName());
        mPartnerPointsExchangeRate.setText(partner.getPointsInfo());
        mPartnerOfMonthBadge.setVisibility( partner.isPartnerOfTheMonth() ? View.VISIBLE : View.GONE);
        // show online icons panel and corresponding badges
        if (mOnlinePartnerDetails != null) {
            mOnlinePartnerIconsPanel.setVisibility(View.VISIBLE);
            mShopOfMonthBadge.setVisibility(mOnlinePartnerDetails.isShopOfMonth() ? View.VISIBLE : View.GONE);
            mSuperShopBadge.setVisibility(mOnlinePartnerDetails.isSuperShop() ? View.VISIBLE : View.GONE);
            boolean isOnlinePartnerNew = mDataProvider.isOnlinePartnerNew(partner.getPartnerId());
            mNewShopBadge.setVisibility(isOnlinePartnerNew ? View.VISIBLE : View.GONE);
            mFavoritesBtn.setImageResource(mDataProvider.isOnlinePartnerFavourite(partner.getPartnerId()) ? R.drawable.ic_favorites_remove : R.drawable.ic_favorites_add);
            // The click checks the provider's state at tap time, so the icon and the stored
            // favourite are switched together whatever the icon showed before.
            mFavoritesBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if ( mDataProvider.isOnlinePartnerFavourite(mPartnerId) ) {
                        // Remove from favourites
                        ((ImageView) view).setImageResource(R.drawable.ic_favorites_add);
                        mDataProvider.removeOnlinePartnerFromFavourites(mPartnerId);
                    } else {
                        // Add to favourites
                        ((ImageView) view).setImageResource(R.drawable.ic_favorites_remove);
                        mDataProvider.addOnlinePartnerToFavourites(mPartnerId);
                    }
                }
            });
        }

        prepareDescriptionUI(partner, partner.getDescription());
        preparePartnerLinkUI(partner);

        mPartnerDescriptionSeparator.setVisibility(View.GONE);
        mPartnerSectionSeparator.setVisibility(View.VISIBLE);
        mHeaderView.setVisibility(View.VISIBLE);

        loadLogo(mDataProvider.getPartnersDictionary().getPartnerLogoUrl(mPartnerId));
        loadMoodPicture();

        loadPartnerCoupons();
        loadPartnerVouchers();
        loadPartnerNewsAndNewsletters();
        loadPartnerNews();
    }

    /**
     * The button is wired and shown only when the partner has a URL; otherwise this method leaves
     * it untouched. For the ids al2 and alg the label is replaced.
     */
    private void preparePartnerLinkUI(final PartnersDictionary.PartnerDescriptor partner) {
        if ( !TextUtils.isEmpty(partner.getUrl()) ) {
            if ( "al2".equals(mPartnerId) || "alg".equals(mPartnerId)) {
                mVisitWebSiteBtn.setText(R.string.partner_details_allegro_visit_btn_label);
            }
            mVisitWebSiteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mIntentHelper.launchExternalWebBrowser(PartnerDetailsActivity.this, partner.getUrl());
                }
            });
            mVisitWebSiteBtn.setVisibility(View.VISIBLE);
        }
    }

    // build content for ListView with sections
    private void buildListContent() {
        // Rebuilds the whole list from the fields on every call, so each reply can call it without
        // tracking what changed. The numbered order below is the order on screen, and a section
        // with no items gets no header.
        List<PartnerDetailsAdapter.ListItem> items = new ArrayList<>();

        // 1. Coupons Section
        if ( mPartnerCoupons != null && mPartnerCoupons.size() > 0 ) {
            items.add(new PartnerDetailsAdapter.ListItem(PartnerDetailsAdapter.ItemTypes.SectionHeader, getString(R.string.partner_details_coupons_section_title)));
            for (Coupon coupon : mPartnerCoupons) {
                items.add(new PartnerDetailsAdapter.ListItem(PartnerDetailsAdapter.ItemTypes.Coupon, coupon));
            }
        }

        // 2. Tickets Section
        if ( mPartnerTickets != null && mPartnerTickets.size() > 0 ) {
            items.add(new PartnerDetailsAdapter.ListItem(PartnerDetailsAdapter.ItemTypes.SectionHeader, getString(R.string.partner_details_tickets_section_title)));
            for (Ticket ticket : mPartnerTickets) {
                items.add(new PartnerDetailsAdapter.ListItem(PartnerDetailsAdapter.ItemTypes.Ticket, ticket));
            }
        }

        // 3. Online Partner Promotions and Products
        if ( mOnlinePartnerDetails != null ) {
            List<OnlinePartnerPromotion> onlinePartnerPromotions = mOnlinePartnerDetails.getPromotions();
            if (onlinePartnerPromotions != null && onlinePartnerPromotions.size() > 0) {
                items.add(new PartnerDetailsAdapter.ListItem(PartnerDetailsAdapter.ItemTypes.SectionHeader, getString(R.string.partner_details_online_promotions_section_title)));
                for (OnlinePartnerPromotion promotion : onlinePartnerPromotions) {
                    // Each promotion and product gets the details response set as its shop before
                    // it is added.
                    promotion.setShop(mOnlinePartnerDetails);
                    items.add(new PartnerDetailsAdapter.ListItem(PartnerDetailsAdapter.ItemTypes.OnlinePromotion, promotion));
                }
            }
            List<OnlinePartnerProduct> onlinePartnerProducts = mOnlinePartnerDetails.getProducts();
            if (onlinePartnerProducts != null && onlinePartnerProducts.size() > 0) {
                items.add(new PartnerDetailsAdapter.ListItem(PartnerDetailsAdapter.ItemTypes.SectionHeader, getString(R.string.partner_details_online_products)));
                for (OnlinePartnerProduct product : onlinePartnerProducts) {
                    product.setShop(mOnlinePartnerDetails);
                    items.add(new PartnerDetailsAdapter.ListItem(PartnerDetailsAdapter.ItemTypes.OnlineProduct, product));
                }
            }

        }

        // 4. PAYBACKCity Promotions
        if ( mPAYBACKCityPromotions != null && mPAYBACKCityPromotions.length > 0 ) {
            items.add(new PartnerDetailsAdapter.ListItem(PartnerDetailsAdapter.ItemTypes.SectionHeader, getString(R.string.partner_details_promotions_section_title)));
            for ( PAYBACKCityPromotion promotion : mPAYBACKCityPromotions ) {
                items.add(new PartnerDetailsAdapter.ListItem(PartnerDetailsAdapter.ItemTypes.PAYBACKCityPromotion, promotion));
            }
        }

        // 5. Vouchers Section
        if ( mPartnerVouchers != null && mPartnerVouchers.size() > 0 ) {
            items.add(new PartnerDetailsAdapter.ListItem(PartnerDetailsAdapter.ItemTypes.SectionHeader, getString(R.string.partner_details_vouchers_section_title)));
            for ( Voucher voucher : mPartnerVouchers ) {
                items.add(new PartnerDetailsAdapter.ListItem(PartnerDetailsAdapter.ItemTypes.Voucher, voucher));
            }
        }

        // 6. News and Special Offers Section
        if ( mPartnerNews != null && mPartnerNews.size() > 0 ) {
            items.add(new PartnerDetailsAdapter.ListItem(PartnerDetailsAdapter.ItemTypes.SectionHeader, getString(R.string.partner_details_news_section_title)));
            for (NewsHeader newsHeader : mPartnerNews) {
                items.add(new PartnerDetailsAdapter.ListItem(PartnerDetailsAdapter.ItemTypes.News, newsHeader));
            }
        }

        // 7. Newsletters Section
        if ( mPartnerNewsletters != null && mPartnerNewsletters.size() > 0 ) {
            items.add(new PartnerDetailsAdapter.ListItem(PartnerDetailsAdapter.ItemTypes.SectionHeader, getString(R.string.partner_details_newsletters_section_title)));
            for (NewsletterHeader newsletterHeader : mPartnerNewsletters) {
                items.add(new PartnerDetailsAdapter.ListItem(PartnerDetailsAdapter.ItemTypes.Newsletter, newsletterHeader));
            }
        }

        // 8. Similiar Online Partners Section
        if ( mOnlinePartnerDetails != null ) {
            List<OnlinePartnerHeader> relatedShops = mOnlinePartnerDetails.getSimiliarShops();
            if ( relatedShops != null && relatedShops.size() > 0 ) {
                items.add(new PartnerDetailsAdapter.ListItem(PartnerDetailsAdapter.ItemTypes.SectionHeader, getString(R.string.partner_details_online_similiar_shops)));
                for ( OnlinePartnerHeader shop : relatedShops ) {
                    // make sure we have this partner in our dictionary
                    if (shop.getPartnerId() != null && mDataProvider.getPartnersDictionary().hasPartner(shop.getPartnerId()) ) {
                        items.add(new PartnerDetailsAdapter.ListItem(PartnerDetailsAdapter.ItemTypes.OnlineSimiliarShop, shop));
                    } else {
                        Timber.d("Partner " + shop.getPartnerId() + " is not in dictionary.");
                    }
                }
            }
        }

        // The adapter gets the new list, then the permission card is re-evaluated against the
        // current login and permission state.
        mAdapter.setData(items);

        // show marketing permission card for logged in customer
        updatePermissionFooterView(true);
    }

    /**
     * Skipped for guests, so its flag stays false and cannot keep the spinner running.
     */
    private void loadPartnerCoupons() {
        if (!mDataProvider.isLoggedIn()) {
            return;
        }
        mWaitingForCoupons = true;
        mSwipeRefreshLayout.setRefreshing(true);
        // The forced flag from the last refreshData call decides whether this request may be
        // answered from cached data.
        getPaybackServiceBinder().getCommonAPIGateway().commonAPIGetCouponsWithMemberSubscriptionsCheck(mWasForcedToRefresh);
    }

    /**
     * Like coupons, skipped for guests; the reply comes back as 12022 or 12023.
     */
    private void loadPartnerTickets() {
        if (!mDataProvider.isLoggedIn()) {
            return;
        }
        // Partner tickets section
        mWaitingForTickets = true;
        mSwipeRefreshLayout.setRefreshing(true);
        getPaybackServiceBinder().getCommonAPIGateway().commonAPIGetCouponsOnReceiptWithMemberSubscriptionCheck();
    }

    /**
     * Runs for guests too, passing whatever getCardNumberOrNull returns together with the forced
     * flag.
     */
    private void loadPartnerVouchers() {
        // Vouchers section
        mWaitingForVouchers = true;
        mSwipeRefreshLayout.setRefreshing(true);
        getPaybackServiceBinder().getMobileShopAPIGateway().mobileShopGetVouchers(mDataProvider.getCardNumberOrNull(), mWasForcedToRefresh);
    }

    private void loadPartnerNewsAndNewsletters() {
        mWaitingForNewsAndNewsletters = true;
        mSwipeRefreshLayout.setRefreshing(true);
        getPaybackServiceBinder().getCMSAPIGateway().cmsGetNewsConfigAndNewsletters();
    }

    /**
     * Asks for news of this partner id only, unlike the news-config and newsletter call above it,
     * which takes no partner id.
     */
    private void loadPartnerNews() {
        mWaitingForPartnerNews = true;
        mSwipeRefreshLayout.setRefreshing(true);
        getPaybackServiceBinder().getCMSAPIGateway().cmsGetPartnerNews(mPartnerId);
    }

    /**
     * Reads the branch from mVenue, so it is called only when mVenue is set.
     */
    private void loadPAYBACKCityPromotions() {
        mWaitingForPAYBACKCityPromotions = true;
        mSwipeRefreshLayout.setRefreshing(true);
        getPaybackServiceBinder().getEssyoAPIGateway().essyoPAYBACKCityPromotions(mVenue.getBranchId());
    }

    /**
     * The dictionary helper runs before the venue's name and description are read; its descriptor
     * supplies points info and the partner-of-month badge, and when it is null those views keep
     * their current state.
     */
    private void fillCommonVenueHeaderUI() {
        PartnersDictionary.PartnerDescriptor partnerDescriptor = PartnersMapActivity.overrideVenueNameAndDescriptionFromPartnerDictionary(mVenue, mDataProvider);
        mPartnerName.setText(mVenue.getName());
        if ( partnerDescriptor != null ) {
            mPartnerPointsExchangeRate.setText( partnerDescriptor.getPointsInfo());
            mPartnerOfMonthBadge.setVisibility( partnerDescriptor.isPartnerOfTheMonth() ? View.VISIBLE : View.GONE);
        }
        prepareDescriptionUI(partnerDescriptor, mVenue.getDescription());

        // The contact panel is shown when there is an address or a phone number; it is never
        // hidden here, so otherwise it keeps the layout's visibility.
        boolean shouldShowAddressPanel = !TextUtils.isEmpty(mVenue.getAddress());
        boolean shouldShowContactPanel = shouldShowAddressPanel;
        if ( shouldShowAddressPanel ) {
            mPartnerAddress.setText(mVenue.getAddress());

            if ( !TextUtils.isEmpty(mVenue.getCity()) ) {
                mPartnerCity.setText(mVenue.getCity());
                mPartnerCity.setVisibility(View.VISIBLE);
            } else {
                mPartnerCity.setVisibility(View.GONE);
            }

            mAddressAndCityPanel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mTrackingManager.sendEvent(PartnerDetailsActivity.this, "PartnerDetailsScreenAddressClick", mVenue.getId());
                    // Opens the full map centred on the venue at zoom 17.0.
                    PartnersMapActivity.show(PartnerDetailsActivity.this, mVenue.getId(), mVenue.getLatitude(), mVenue.getLongitude(), 17.0f, false);
                }
            });

            // The small map appears only for venues with an address.
            showVenueOnMap();
        } else {
            mAddressAndCityPanel.setVisibility(View.GONE);
        }

        shouldShowContactPanel = shouldShowContactPanel || !TextUtils.isEmpty(mVenue.getPhoneNumber());
        if ( !TextUtils.isEmpty(mVenue.getPhoneNumber()) ) {
            mPartnerCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mTrackingManager.sendEvent(PartnerDetailsActivity.this, "PartnerDetailsScreenPhoneClick", mVenue.getId());
                    try {
                        Intent i = new Intent(Intent.ACTION_DIAL);
                        // ACTION_DIAL only fills the number into the dialer, so no call is placed;
                        // an exception, such as having no app to handle the intent, is printed and
                        // ignored.
                        i.setData(Uri.parse("tel:" + mVenue.getPhoneNumber()));
                        startActivity(i);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            mPartnerCall.setVisibility(View.GONE);
        }

        if ( shouldShowContactPanel ) {
            mContactPanel.setVisibility(View.VISIBLE);
        }
        mHeaderView.setVisibility(View.VISIBLE);
    }

    /**
     * Fits the camera around the user's last known location and the venue, shows one venue marker
     * and reveals the map. It returns early when the map is not available.
     */
    private void showVenueOnMap() {
        if ( mVenue == null || mMapView == null ) return;

        if (!mMapView.isMapAvailable()) {
            return;
        }

        // The navigate button gets the venue's coordinates and a label made of the address and
        // name on two lines.
        mMapView.showNavigateButton(mVenue.getLatitude(), mVenue.getLongitude(), mVenue.getAddress() + "\n" + mVenue.getName());

        List<LatLng> points = new ArrayList<>();
        Location myLocation = getPaybackServiceBinder().getLocationProvider().getLastKnownLocation();
        points.add(new LatLng(myLocation.getLatitude(), myLocation.getLongitude()));
        points.add(new LatLng(mVenue.getLatitude(), mVenue.getLongitude()));

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        final int screenWidth = displayMetrics.widthPixels;
        // Only the height is converted from dips: 160 dips at density 2.0 gives 320 pixels, while
        // the width is the full screen width in pixels.
        final int screenHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, MAP_HEIGHT_IN_DIPS, getResources().getDisplayMetrics());

        mMapView.moveCameraToBounds(points, screenWidth, screenHeight);
        mMapView.normalizeZoom(MAX_ZOOM_LEVEL);
        // After fitting and capping the zoom, the camera moves to the venue's position shifted by
        // 20 dips through adjustLatitudeByDips.
        mMapView.moveCamera(mMapView.adjustLatitudeByDips(new LatLng(mVenue.getLatitude(), mVenue.getLongitude()), 20));

        // A single marker is shown, and marker and map clicks lead nowhere here, overriding the
        // navigation setting turned on by the 110 handler.
        mMapView.clearMarkers();
        mMapView.addMarkerForVenue(mVenue, false);
        mMapView.setVisibility(View.VISIBLE);
        mMapView.setNavigateToPartnerOnMarkerClick(false);
        mMapView.setShowPartnerDetailsOnMarkerClick(false);
        mMapView.setOnClickListener(null);
        mMapContainer.setVisibility(View.VISIBLE);
        // Posted so that it runs after the container has been made visible. The reveal grows from
        // the map's bottom-right corner to a radius of twice its height, 640 pixels in the example
        // above; an IllegalStateException is logged to Crashlytics instead of crashing.
        mMapView.post(new Runnable() {
            @Override
            public void run() {
                // Since API 21 we can show it with an animation
                if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ) {
                    try {
                        Animator animator = ViewAnimationUtils.createCircularReveal(mMapView, screenWidth, screenHeight, 0, screenHeight * 2);
                        animator.start();
                    } catch (IllegalStateException e) {
                        Crashlytics.logException(e);
                    }
                }
            }
        });
    }

    /**
     * A failed logo becomes INVISIBLE and keeps its space in the header, whereas a failed mood
     * picture below removes both views with GONE.
     */
    private void loadLogo(String url) {
        Picasso.get()
                .load(url)
                .into(mPartnerLogo, new Callback() {
                    @Override
                    public void onSuccess() {
                        mPartnerLogo.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(java.lang.Exception e) {
                        mPartnerLogo.setVisibility(View.INVISIBLE);
                    }
                });
    }

    /**
     * Nothing happens for an unknown partner or an empty URL, so both views keep their layout
     * state. noFade sets the picture without a fade-in, and the blurred overlay is shown and
     * redrawn only once the picture has loaded.
     */
    private void loadMoodPicture() {
        PartnersDictionary.PartnerDescriptor partnerDescriptor = mDataProvider.getPartnersDictionary().getPartner(mPartnerId);
        if ( partnerDescriptor == null ) {
            return;
        }

        final String moodPictureUrl = partnerDescriptor.getMoodPictureUrl();

        if (!TextUtils.isEmpty(moodPictureUrl)) {
            Picasso.get().load(moodPictureUrl).noFade().into(mMoodPicture, new Callback() {
                @Override
                public void onSuccess() {
                    mBlurredView.setVisibility(View.VISIBLE);
                    mBlurredView.invalidate();
                }

                @Override
                public void onError(Exception e) {
                    mBlurredView.setVisibility(View.GONE);
                    mMoodPicture.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * When isPAYBACKCityPartner accepts the partner and a branch id is set, a five-character
     * branch id such as 12345 gets a nearest-venue request for that branch, and a branch id of any
     * other length uses the details call. Every other case searches for the nearest venue by
     * partner id alone. The returned id is kept so the venue reply can be matched.
     */
    private void downloadNearestVenueInfo() {
        mWaitingForVenue = true;
        mSwipeRefreshLayout.setRefreshing(true);

        // The last known location is the search origin for all three request kinds.
        Location myLocation = getPaybackServiceBinder().getLocationProvider().getLastKnownLocation();

        if ( PartnersDictionary.isPAYBACKCityPartner(mPartnerId) && mBranchId != null ) {
            if (mBranchId.length() == 5) {
                // 5-character branchId: nearest venue request with partnerId "mpb"
                mNearestVenueRequestId = getPaybackServiceBinder().getLocationAPIGateway().
                        locationAPINearest(
                                myLocation.getLatitude(),
                                myLocation.getLongitude(),
                                "mpb",
                                mBranchId);
            } else {
                // Single Venue Details API call with full request data
                mNearestVenueRequestId = getPaybackServiceBinder().getLocationAPIGateway().locationAPIDetails(
                        myLocation.getLatitude(),
                        myLocation.getLongitude(),
                        "mpb",
                        mBranchId);
            }
        } else {
            // Common Nearest.
            // Search nearest based on partnerID without branchId
            mNearestVenueRequestId = getPaybackServiceBinder().getLocationAPIGateway().locationAPINearest(
                    myLocation.getLatitude(),
                    myLocation.getLongitude(),
                    mPartnerId,
                    null);
        }
    }

    /**
     * The reply arrives as 647 or 648; only 647 fills the header and the online sections.
     */
    private void downloadOnlinePartnerDetails() {
        mWaitingForOnlinePartnerDetails = true;
        mSwipeRefreshLayout.setRefreshing(true);

        getPaybackServiceBinder().getCMSAPIGateway().cmsGetOnlinePartnerDetails(mPartnerId);
    }

    /**
     * Posting 110 runs the first load through the same handler that onResume uses.
     */
    @Override
    public void onAfterServiceConnected() {
        // Service is connected, start filling up the screen
        sendMessage(110);
    }

    /**
     * The blocking indicator is hidden in the 12009 handler once the activated coupon id comes
     * back.
     */
    @Override
    public void onCouponActivateClick(Coupon coupon) {
        mTrackingManager.sendEvent(this, "PartnerDetailsScreenCouponActivateClick", coupon.getCouponCode());
        showBlockingProgressIndicator();
        getPaybackServiceBinder().getCommonAPIGateway().commonAPIActivateCoupon(coupon.getCouponCode());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PartnerDetailsAdapter.ListItem item = (PartnerDetailsAdapter.ListItem)mListView.getItemAtPosition(position);

        if ( item == null ) return;

        String couponCode;
        String ticketId;
        String voucherNumber;
        switch (item.getItemType()) {
            case Coupon:
                couponCode = ((Coupon)item.getContent()).getCouponCode();
                mTrackingManager.sendEvent(this, "PartnerDetailsScreenCouponClick", couponCode);
                CouponDetailsActivity.showDetails(this, couponCode, false);
                break;
            case Ticket:
                ticketId = ((Ticket)item.getContent()).getTicketId();
                mTrackingManager.sendEvent(this, "PartnerDetailsScreenTicketClick");
                TicketDetailsActivity.show(this, ticketId);
                break;
            case Voucher:
                voucherNumber = ((Voucher)item.getContent()).getNumber();
                mTrackingManager.sendEvent(this, "PartnerDetailsScreenVoucherClick", voucherNumber);
                VoucherDetailsActivity.showVoucherDetails(this, voucherNumber, mDataProvider);
                break;
            case News:
                NewsHeader newsHeader = (NewsHeader)item.getContent();
                mTrackingManager.sendEvent(this, "PartnerDetailsScreenNewsClick", newsHeader.getNewsKey());
                NewsListAdapter.handleNewsItemClick(this, newsHeader, mDataProvider, mIntentHelper);
                break;
            case Newsletter:
                NewsletterHeader newsletterHeader = (NewsletterHeader)item.getContent();
                mTrackingManager.sendEvent(this, "PartnerDetailsScreenNewsletterClick", newsletterHeader.getId());
                NewsletterActivity.showNewsletter(this, newsletterHeader.getId(), mDataProvider);
                break;
            case PAYBACKCityPromotion:
                PAYBACKCityPromotion promotion = (PAYBACKCityPromotion)item.getContent();
                mTrackingManager.sendEvent(this, "PartnerDetailsScreenPAYBACKCityPromotionClick", promotion.getTitle());
                PAYBACKCityPromotionDetailsActivity.show(this, promotion, mPartnerId);
                break;
            case OnlinePromotion:
                OnlinePromotionDetailsActivity.show(this, (OnlinePartnerPromotion)item.getContent());
                break;
            case OnlineProduct:
                OnlineProductDetailsActivity.show(this, (OnlinePartnerProduct)item.getContent());
                break;
            case OnlineSimiliarShop:
                // Opens this same screen again for the similar shop, which buildListContent listed
                // only when the dictionary knows it.
                showPartnersDetails(this, ((OnlinePartnerHeader)item.getContent()).getPartnerId());
                break;
        }
    }

    /** Listens to clicks on buttons inside list items */
    private View.OnClickListener mItemButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Handle any events of adapter item button clicks
            if ( view.getTag() instanceof Voucher ) {
                Voucher voucher = (Voucher)view.getTag();
                VoucherBuyConfirmationActivity.show(PartnerDetailsActivity.this, voucher.getNumber(), mDataProvider);
            } else if ( view.getTag() instanceof OnlinePartnerPromotion ) {
                OnlinePartnerPromotion promotion = (OnlinePartnerPromotion)view.getTag();
                mIntentHelper.launchExternalWebBrowser(PartnerDetailsActivity.this, promotion.getUrl());
            } else if ( view.getTag() instanceof OnlinePartnerProduct ) {
                OnlinePartnerProduct product = (OnlinePartnerProduct)view.getTag();
                mIntentHelper.launchExternalWebBrowser(PartnerDetailsActivity.this, product.getUrl());
            } else if ( view.getTag() instanceof Ticket ) {
                Ticket ticket = (Ticket)view.getTag();
                TicketCodeActivity.show(PartnerDetailsActivity.this, ticket.getTicketId());
            }
        }
    };

    /**
     * The exit slide mirrors the slide-in used by showPartnersDetails and showOfflineVenueDetails.
     */
    @Override
    public int getOutAnimation() {
        return R.anim.slide_out_to_right;
    }

    @Override
    protected int getScreenTitleResId() {
        return R.string.partner_details_title;
    }
}
