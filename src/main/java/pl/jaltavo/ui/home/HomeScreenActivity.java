/*
 * Runs the home dashboard. refreshData sends the panel requests through the bound service gateways
 * and raises a waiting flag for each request group. The service answers with numbered messages,
 * and handleMessage clears the matching flag, stops the pull-to-refresh spinner once no group is
 * pending, and rebuilds the affected panels. The birthday, Link4 renewal and video ad layers
 * compete for the screen. A layer that cannot appear yet is marked delayed, and the close
 * callbacks of the other layers retry it. A background thread waits on a shared lock until the
 * transaction download for the rating panel has answered, then decides whether the update panel
 * may appear.
 */
package pl.jaltavo.ui.home;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.core.app.ActivityCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import pl.jaltavo.R;
import pl.jaltavo.SplashActivity;
import pl.jaltavo.api.cmsapi.CMSAPIRequest;
import pl.jaltavo.api.commonapi.CommonAPIRequest;
import pl.jaltavo.api.mobileshopapi.MobileShopAPIRequest;
import pl.jaltavo.data.DataProvider;
import pl.jaltavo.data.LocationProvider;
import pl.jaltavo.data.SettingsProvider;
import pl.jaltavo.dialogs.MessageDialogFragment;
import pl.jaltavo.model.AdditionalBPRatingQuestion;
import pl.jaltavo.model.Coupon;
import pl.jaltavo.model.Transaction;
import pl.jaltavo.notifications.ReminderNotification;
import pl.jaltavo.tracking.solidswallow.SolidSwallowTracker;
import pl.jaltavo.ui.BaseMenuFragmentActivity;
import pl.jaltavo.ui.home.birthday.BirthdayLayerView;
import pl.jaltavo.ui.home.bprating.HomeScreenBPRatingPanel;
import pl.jaltavo.ui.home.cardtutorial.CardTutorialLayerView;
import pl.jaltavo.ui.home.dfpads.HomeScreenParallaxAdCoordinator;
import pl.jaltavo.ui.home.link4.Link4LayerView;
import pl.jaltavo.ui.home.video.AdPlayerView;
import pl.jaltavo.ui.orange.OrangeActivateCardTeaserActivity;
import pl.jaltavo.util.CustomBottomSheetBehavior;
import pl.jaltavo.util.DeviceInfo;
import pl.jaltavo.util.OrientationUtil;

import timber.log.Timber;

/**
 * Home screen activity. It also receives the dialog button callbacks for the rate-app prompt and
 * the ad opt-out confirmation, and tells them apart by message id.
 */
public class HomeScreenActivity extends BaseMenuFragmentActivity implements MessageDialogFragment.MessageDialogListener
{
   /**
    * Id of the rate-app blocking dialog. The four dialog callbacks compare against it to route
    * clicks.
    */
   private static final int RATE_APP_MESSAGE_ID = 1001;

   /**
    * Extra keys are the class simple name plus a suffix, so they differ from extras defined
    * elsewhere under other prefixes.
    */
   private static final String EXTRA_LAUNCHED_AFTER_TUTORIAL = HomeScreenActivity.class.getSimpleName() + "_EXTRA_LAUNCHED_AFTER_TUTORIAL";
   private static final String EXTRA_OPEN_LINK4 = HomeScreenActivity.class.getSimpleName() + "_EXTRA_OPEN_LINK4";

   /**
    * Throttle for automatic geo events. One is sent only when at least 180000 ms (3 minutes) have
    * passed and the device has moved more than 500 m since the last one sent.
    */
   private static final int TRACK_GEO_EVENT_MIN_DISTANCE = 500; // [m]
   private static final int TRACK_GEO_EVENT_MIN_TIME = 180000; // [ms]

   /**
    * Static, so the last tracked position and time are shared by every instance of this activity
    * in the process. The time starts at zero, so the first time check measures against the epoch
    * and passes.
    */
   private static double recentlyTrackedLatitude;
   private static double recentlyTrackedLongitude;
   private static long recentlyTrackedLocationTime;

   /**
    * Request code passed with the fine location permission request.
    */
   private static final int PERMISSION_REQUEST_CODE_LOCATION = 21;

   /**
    * Starts the home screen with a fade-in. With finish set, CLEAR_TOP closes any activities that
    * sit above an existing home screen in the task.
    */
   public static void show(Activity activity, boolean finish)
   {
      Intent intent = getLaunchingIntent(activity, finish);
      activity.startActivity(intent);

      makeAnimation(activity, R.anim.fade_in, R.anim.nothing);
   }

   /**
    * The extra marks a launch right after the application tutorial. handleCardTutorial only checks
    * that the extra is present, so the card tutorial is suppressed for this launch.
    */
   public static void showAfterApplicationTutorial(Activity activity)
   {
      Intent intent = getLaunchingIntent(activity, false);
      intent.putExtra(EXTRA_LAUNCHED_AFTER_TUTORIAL, true);
      activity.startActivity(intent);
      makeAnimation(activity, R.anim.fade_in, R.anim.nothing);
   }

   /**
    * onCreate reads this extra and opens the standard Link4 layer on a fresh creation, but not on
    * recreation from saved state.
    */
   public static void showAndOpenLink4Layer(Activity activity, boolean finish)
   {
      Intent intent = getLaunchingIntent(activity, finish);
      intent.putExtra(EXTRA_OPEN_LINK4, true);
      activity.startActivity(intent);
      makeAnimation(activity, R.anim.fade_in, R.anim.nothing);
   }

   /**
    * Shared by the three show methods, which add their own extras on top.
    */
   public static Intent getLaunchingIntent(Activity activity, boolean finish)
   {
      Intent intent = new Intent(activity, HomeScreenActivity.class);
      if (finish)
      {
         intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      }
      return intent;
   }

   /**
    * Views bound by ButterKnife in onCreate. They are null until bind runs, so no lifecycle code
    * that touches them may run earlier.
    */
   @BindView(R.id.ad_player) AdPlayerView mAdPlayerView;
   @BindView(R.id.home_screen_update_panel) HomeScreenUpdatePanel mUpdatePanel;
   @BindView(R.id.home_screen_vouchers_panel) HomeScreenVouchersPanel mVouchersPanel;
   @BindView(R.id.home_screen_news_panel) HomeScreenNewsPanel mNewsPanel;
   @BindView(R.id.home_screen_banner_panel) HomeScreenBannerPanel mBannerPanel;
   @BindView(R.id.home_screen_coupons_panel) HomeScreenCouponsPanel mCouponsPanel;
   @BindView(R.id.home_screen_rewards_panel) HomeScreenRewardsPanel mHomeScreenRewardsPanel;
   @BindView(R.id.home_screen_bp_rating_panel) HomeScreenBPRatingPanel mBPRatingPanel;
   @BindView(R.id.home_screen_newsletters_panel) HomeScreenNewslettersPanel mNewslettersPanel;
   @BindView(R.id.panels_container) ViewGroup mPanelsContainer;
   @BindView(R.id.swipe_refresh_layout) SwipeRefreshLayout mSwipeRefreshLayout;
   @BindView(R.id.main_scrollview) ScrollView mMainScrollView;
   @BindView(R.id.parallax_ad_placement) PublisherAdView mParallaxAdPlacement;
   @BindView(R.id.parallax_ad_spacer) View mParallaxAdSpacer;
   @BindView(R.id.parallax_wrapper) FrameLayout mParallaxWrapper;
   /**
    * Layers inflated lazily from view stubs on first use. A null reference means the layer has
    * never been inflated, which is why every use is null-checked.
    */
   BirthdayLayerView mBirthdayLayerView;
   Link4LayerView mLink4LayerView;
   CardTutorialLayerView mCardTutorialLayerView;

   /**
    * Injected dependencies. onCreate uses mSettingsProvider and mDataProvider right after
    * super.onCreate, so they must be set by then.
    */
   @Inject DataProvider mDataProvider;
   @Inject SolidSwallowTracker mSolidSwallowTracker;
   @Inject SettingsProvider mSettingsProvider;
   @Inject DeviceInfo mDeviceInfo;

   /**
    * One flag per outstanding request group. refreshData raises it just before sending the
    * request, and the success or failure message clears it.
    */
   private boolean mWaitingForNewsConfigAndNewsletters;
   private boolean mWaitingForVouchers;
   private boolean mWaitingForTickets;
   private boolean mWaitingForCoupons;
   /**
    * True once every request group has answered. A location update uses it to redraw from stored
    * data while offline instead of refetching.
    */
   private boolean mWasDataLoaded;

   /**
    * Segmentation data from the marketing components message, null until that message arrives. The
    * logged-in coupons panel, the Link4 renewal layer and the video layer all depend on it.
    */
   private HashMap<String, String> mUserMarketingComponentsInfo;
   /**
    * Result of preparing the ad player when news config arrives. The marketing components handler
    * shows the video layer only if this is true.
    */
   private boolean mFlgAdPlayerPrepared;
   /**
    * True while the BP rating panel has content. It keeps the update panel and the video layer
    * hidden, and onBPRatingLayeredClosed resets it.
    */
   private boolean mBPPanelContentAvailable;
   /**
    * Set when a layer could not show because another was in front. The news config message resets
    * both flags, and the layer close callbacks check them to retry.
    */
   private boolean mVideoLayerDelayed;
   private boolean mLink4RenewalLayerDelayed;
   /**
    * Instance field, so the renewal layer shows at most once per instance of this activity.
    */
   private boolean mRenewalLayerWasShownInCurrentSession;

   /**
    * Written on the UI thread and read by the waiting thread in
    * showUpdatePanelIfBPTransactionsProcessed. Volatile makes the cleared value visible to that
    * thread.
    */
   private volatile boolean mDownloadingTransactionsForBPPanel;
   /**
    * Monitor that the update panel thread waits on and that the transaction result messages
    * notify.
    */
   private final Object mTransactionDownloadForBPPanelLock = new Object();

   /**
    * Guarantees the permission request is made at most once per instance. Later calls go ahead
    * even if permission is still denied.
    */
   private boolean mAskedForPermissions = false;

   /**
    * A repeated launch into an existing instance scrolls the dashboard back to the top.
    */
   @Override
   protected void onNewIntent(Intent intent)
   {
      super.onNewIntent(intent);
      onScrollToTop();
   }

   @Override
   protected void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);

      // Portrait is locked before the layout is set. onConfigurationChanged enforces it again
      // while the lock is on.
      OrientationUtil.lockPortrait(this);

      // The teaser activity is started on top, and this activity still builds its layout
      // underneath.
      if (OrangeActivateCardTeaserActivity.shouldShowOrangeActivateTeaser(this, mSettingsProvider, mDataProvider))
      {
         OrangeActivateCardTeaserActivity.show(this);
      }

      this.setContentView(R.layout.activity_home_screen);
      ButterKnife.bind(this);

      initSwipeRefreshLayout();

      // The ad player is given the bottom sheet behaviour attached to its own view, which only
      // exists once bind has run.
      mAdPlayerView.setBottomSheetBehavior(CustomBottomSheetBehavior.from(mAdPlayerView));

      rescheduleNotifications();

      // The coordinator is not kept. It is created with the ad view, spacer and scroll view and
      // told to load at once.
      new HomeScreenParallaxAdCoordinator(mParallaxAdPlacement, mParallaxAdSpacer, mMainScrollView).loadAd();

      // A null savedInstanceState means a fresh creation, so a recreated activity does not open
      // the Link4 layer a second time.
      if (savedInstanceState == null && this.getIntent().getBooleanExtra(EXTRA_OPEN_LINK4, false))
      {
         this.showLink4Layer();
      }
   }

   /**
    * Notification rescheduling runs on a plain background thread so it does not block onCreate.
    * The thread holds a reference to this activity until it finishes.
    */
   private void rescheduleNotifications()
   {
      new Thread(new Runnable()
      {
         @Override
         public void run()
         {
            ReminderNotification.reschedule(HomeScreenActivity.this);
         }
      }).start();
   }

   /**
    * Pulling down calls refreshData(true), the forced variant of every request.
    */
   private void initSwipeRefreshLayout()
   {
      mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
      {
         @Override
         public void onRefresh()
         {
            refreshData(true);
         }
      });
      applySwipeRefreshLayoutColorScheme(mSwipeRefreshLayout);
   }

   /**
    * @return <code>true</code> if a permission necessary for this activity was missing and has just been requested.
    */
   private boolean handlePermissions()
   {
      // Only fine location is checked. The list form lets more permissions join the same request.
      List<String> permissions = new ArrayList<>();

      if (ActivityCompat.checkSelfPermission(this,
         Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
      {
         permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
      }

      // A request happens only while something is missing and nothing has been asked yet. The
      // permission result arrives later through the framework callback.
      if (!mAskedForPermissions && permissions.size() > 0)
      {
         mAskedForPermissions = true;

         ActivityCompat.requestPermissions(this, permissions.toArray(new String[permissions.size()]),
            PERMISSION_REQUEST_CODE_LOCATION);

         return true;
      }
      else
      {
         return false;
      }
   }

   /**
    * Sends every dashboard request. It returns early without touching the spinner if permission
    * was just requested or the service is not bound. News config, coupons and vouchers are always
    * requested, while balance, transactions and coupons on receipt are requested only when logged
    * in. For example, a logged-out refresh raises the news, coupons and vouchers flags, and the
    * tickets flag stays false.
    */
   public void refreshData(boolean force)
   {
      if (handlePermissions())
      {
         return;
      }

      Timber.d("refreshData: " + force);

      if (!isServiceBound())
      {
         return;
      }

      // Cleared so that a location update arriving mid-load does not take the offline shortcut.
      mWasDataLoaded = false;

      mSwipeRefreshLayout.setRefreshing(true);

      // All four flags are reset first, then each is raised just before its request is sent.
      mWaitingForVouchers = false;
      mWaitingForNewsConfigAndNewsletters = false;
      mWaitingForTickets = false;
      mWaitingForCoupons = false;

      mWaitingForNewsConfigAndNewsletters = true;
      getPaybackServiceBinder().getCMSAPIGateway().cmsGetNewsConfigAndNewsletters();

      if (mDataProvider.isLoggedIn())
      {
         handleCardTutorial();

         getPaybackServiceBinder().getCommonAPIGateway().commonAPIAccountBalance(force);

         // Forced refreshes always call the transactions request with (true, false). Otherwise the
         // arguments depend on whether enough time has passed since the last rating and whether a
         // transaction list is cached. Every branch sets mDownloadingTransactionsForBPPanel, so
         // the update panel thread waits for message 12003 or 12004.
         if (force)
         {
            mDownloadingTransactionsForBPPanel = true;
            getPaybackServiceBinder().getCommonAPIGateway().commonAPIAccountTransactions(true, false);
         }
         else
         {
            if (HomeScreenBPRatingPanel.isEnoughTimeSinceLastRating(getAppSettings()))
            {
               mDownloadingTransactionsForBPPanel = true;
               if (mDataProvider.getTransactionList() == null)
               {
                  getPaybackServiceBinder().getCommonAPIGateway().commonAPIAccountTransactions(true, false);
               }
               else
               {
                  getPaybackServiceBinder().getCommonAPIGateway().commonAPIAccountTransactions(true, true);
               }
            }
            else
            {
               mDownloadingTransactionsForBPPanel = true;
               getPaybackServiceBinder().getCommonAPIGateway().commonAPIAccountTransactions(false, false);
            }
         }

         // Only a logged-in refresh waits for coupons on receipt.
         mWaitingForTickets = true;
         getPaybackServiceBinder().getCommonAPIGateway().commonAPIGetCouponsOnReceiptWithMemberSubscriptionCheck();
         getPaybackServiceBinder().getSolidSwallowPushTokenSender().uploadIfNeeded();
      }

      mWaitingForCoupons = true;
      getPaybackServiceBinder().getCommonAPIGateway().commonAPIGetCouponsWithMemberSubscriptionsCheck(force);

      // May be null. It is passed unchanged to the voucher request.
      String cardNumber = mDataProvider.getCardNumberOrNull();

      mWaitingForVouchers = true;
      getPaybackServiceBinder().getMobileShopAPIGateway().mobileShopGetVouchers(cardNumber, force);
   }

   /**
    * Stops the spinner only when no group is pending. For example, with coupons and vouchers
    * answered but tickets still pending, the spinner keeps running until message 12022 or 12023
    * clears the last flag.
    */
   private void updateRefreshingState()
   {
      Timber.d("updateRefreshingState: coupons: " + mWaitingForCoupons + ", tickets: " + mWaitingForTickets + ", news: " +
         mWaitingForNewsConfigAndNewsletters + ", vouchers: " + mWaitingForVouchers);
      mWasDataLoaded = false;
      if (!mWaitingForCoupons && !mWaitingForTickets && !mWaitingForNewsConfigAndNewsletters && !mWaitingForVouchers)
      {
         mSwipeRefreshLayout.setRefreshing(false);
         mWasDataLoaded = true;
      }
   }

   /**
    * Each check returns early, and a skipped call leaves the stored position and time unchanged.
    */
   private void handleTrackGeoEvent()
   {
      if (!mDataProvider.isLoggedIn())
      {
         return;
      }

      if (!mDeviceInfo.isNetworkAvailable())
      {
         return;
      }

      // For example, a location update 120000 ms after the last sent event gives 120000 < 180000,
      // so it is skipped.
      if ((System.currentTimeMillis() - recentlyTrackedLocationTime) < TRACK_GEO_EVENT_MIN_TIME)
      {
         return;
      }

      if (!isServiceBound())
      {
         return;
      }

      LocationProvider locationProvider = getPaybackServiceBinder().getLocationProvider();
      Location location = locationProvider.getLastKnownLocation();

      // Fixes that LocationProvider does not rate as accurate are ignored.
      if (LocationProvider.isAccurate(location))
      {
         double nowLatitude = location.getLatitude();
         double nowLongitude = location.getLongitude();
         LatLng nowLatLng = new LatLng(nowLatitude, nowLongitude);
         LatLng recentLatLng = new LatLng(recentlyTrackedLatitude, recentlyTrackedLongitude);

         // The great-circle distance in metres. For example, a fix 650 m from the last sent point
         // passes, while one 400 m away is dropped.
         double distance = SphericalUtil.computeDistanceBetween(nowLatLng, recentLatLng);
         if (distance > TRACK_GEO_EVENT_MIN_DISTANCE)
         {
            getPaybackServiceBinder().getCommonAPIGateway().commonAPITrackGeoEventAutomatic(nowLatitude, nowLongitude);

            // The position and time are stored only after an event was sent, so both thresholds
            // measure from the last event actually sent.
            recentlyTrackedLatitude = nowLatitude;
            recentlyTrackedLongitude = nowLongitude;
            recentlyTrackedLocationTime = System.currentTimeMillis();
         }
      }
   }

   /**
    * Only a visible birthday layer holds back the renewal layer.
    */
   private boolean canShowLink4RenewalLayerNow()
   {
      boolean show = true;
      if (mBirthdayLayerView != null)
      {
         if (mBirthdayLayerView.getVisibility() == View.VISIBLE)
         {
            show = false;
         }
      }
      return show;
   }

   /**
    * The video layer is blocked if marketing permission is missing, the birthday layer is visible,
    * the BP rating panel has content or is visible, or a Link4 layer is visible. Any one condition
    * is enough.
    */
   private boolean canShowVideoLayerNow()
   {
      boolean show = true;
      if (!mDataProvider.isMarketingPermissionGranted())
      {
         show = false;
      }
      else if (mBirthdayLayerView != null && mBirthdayLayerView.getVisibility() == View.VISIBLE)
      {
         show = false;
      }
      else if (mBPPanelContentAvailable || mBPRatingPanel.getVisibility() == View.VISIBLE)
      {
         show = false;
      }
      else if (mLink4LayerView != null && mLink4LayerView.isVisible())
      {
         show = false;
      }
      return show;
   }

   /**
    * Replays the stored segmentation data to the ad player. It does nothing when no delay was
    * recorded or the data never arrived.
    */
   private void showVideoLayerIfWasDelayed()
   {
      if (!mVideoLayerDelayed)
      {
         return;
      }
      if (mUserMarketingComponentsInfo != null)
      {
         mAdPlayerView.onSegmentationInfoAvailable(mUserMarketingComponentsInfo);
      }
   }

   /**
    * Retries the renewal layer only if an earlier attempt was deferred.
    */
   private void showLink4RenewalLayerIfWasDelayed()
   {
      if (!mLink4RenewalLayerDelayed)
      {
         return;
      }
      handleLink4RenewalLayer();
   }

   /**
    * Central dispatcher for service messages. Known codes are handled in the switch and return
    * there, and any other code falls through to the panels.
    */
   @Override
   public boolean handleMessage(Message message)
   {
      // Messages that arrive before onStart are reported as unhandled.
      if (!isAfterOnStart())
      {
         return false;
      }

      // Parallax visibility is re-evaluated on every message, so a change in marketing permission
      // takes effect at the next message.
      if (mDataProvider.isMarketingPermissionGranted())
      {
         mParallaxWrapper.setVisibility(View.VISIBLE);
      }
      else
      {
         mParallaxWrapper.setVisibility(View.GONE);
      }

      switch (message.what)
      {
         // onResume and onAfterServiceConnected send this code, so it also starts each data
         // refresh.
         case 110: // location update
         {
            LocationProvider locationProvider = getPaybackServiceBinder().getLocationProvider();

            if (locationProvider != null)
            {
               Location location = locationProvider.getLastKnownLocation();

               if (LocationProvider.isAccurate(location))
               {
                  mSolidSwallowTracker.trackGeolocation(location.getLatitude(), location.getLongitude());
               }
            }

            // For example, if data has loaded once and the network is down, the panels are rebuilt
            // from stored data and no request is sent.
            if (mWasDataLoaded && !mDeviceInfo.isNetworkAvailable())
            {
               handleNewsPanel();
               handleNewslettersPanel();
               handleBannerPanel();
               mHomeScreenRewardsPanel.prepareContent();

               return true;
            }

            handleTrackGeoEvent();

            // A non-forced refresh, which leaves transaction arguments to the rating-time rule in
            // refreshData.
            refreshData(false);
            return true;
         }

         case 2016: // vouchers received
         {
            mWaitingForVouchers = false;
            updateRefreshingState();
            handleVouchersPanel();
            return true;
         }

         case 2020: // vouchers download failed
         {
            mWaitingForVouchers = false;
            updateRefreshingState();
            return true;
         }

         // Requests a non-forced account balance, but only when the data provider holds
         // authentication data.
         case 12001:
         {
            if (mDataProvider.getAuthenticate() != null)
            {
               getPaybackServiceBinder().getCommonAPIGateway().commonAPIAccountBalance(false);
            }
            return true;
         }

         // News config drives several steps: the panels are rebuilt, the delay flags are reset,
         // marketing components are requested for logged-in users, and the dictionaries, splash
         // and force-update screen are checked against server config.
         case 637: // news config and newsletters received
         {
            mWaitingForNewsConfigAndNewsletters = false;
            updateRefreshingState();

            // based on version from server settings list is downloaded when necessary
            handleBackgroundAdditionalBPRatingQuestionDownload();

            handleUpdatePanel();
            handleNewsPanel();
            handleNewslettersPanel();
            handleBannerPanel();
            mHomeScreenRewardsPanel.prepareContent();

            mVideoLayerDelayed = false;
            mLink4RenewalLayerDelayed = false;

            if (mDataProvider.isLoggedIn())
            {
               // The ad player is prepared before marketing components are requested, so the 12020
               // handler knows whether it may pass segmentation data on.
               mFlgAdPlayerPrepared = mAdPlayerView.prepareForSegmentationRequest();

               getPaybackServiceBinder().getCommonAPIGateway().commonAPIGetMarketingComponentsRequest();
            }

            handleBackgroundErrorsDictionaryDownload();
            handleBackgroundPartnersDictionaryDownload();

            SplashActivity.handleBackgroundSplashDownload(this, mDataProvider);

            showForceUpdateScreenIfNeeded();

            return true;
         }

         // Even after a failure the panels are rebuilt from whatever data is stored.
         case 640: // news config and newsletters download failed
         {
            mWaitingForNewsConfigAndNewsletters = false;
            updateRefreshingState();
            handleNewsPanel();
            handleNewslettersPanel();
            handleBannerPanel();
            mHomeScreenRewardsPanel.prepareContent();

            return true;
         }

         case 12003: // account transactions received
         {
            // A null list (served from the cache) leaves the rating panel as it is.
            if (message.obj != null)
            {
               handleBPTransactionRating((List<Transaction>) message.obj);
            }

            // The flag is cleared before notifyAll. Because the notifier must take the lock, it
            // cannot signal in the gap between a waiter seeing the flag set and starting its wait.
            mDownloadingTransactionsForBPPanel = false;
            synchronized (mTransactionDownloadForBPPanelLock)
            {
               mTransactionDownloadForBPPanelLock.notifyAll();
            }
            return true;
         }

         // A failure releases the waiting thread too, so the update panel decision always
         // finishes.
         case 12004: // account transactions download failed
         {
            mDownloadingTransactionsForBPPanel = false;
            synchronized (mTransactionDownloadForBPPanelLock)
            {
               mTransactionDownloadForBPPanelLock.notifyAll();
            }
            return true;
         }

         // The birthday layer and the banner panel depend on the coupon data, so both are rebuilt
         // here.
         case 12007: // coupons received
         {
            mWaitingForCoupons = false;
            updateRefreshingState();
            handleCouponsPanel();
            handleBirthday();
            handleBannerPanel();
            return true;
         }

         case 12008: // coupons download failed
         {
            mWaitingForCoupons = false;
            updateRefreshingState();
            return true;
         }

         // Receipt coupons feed the same coupons panel, so it is rebuilt again.
         case 12022: // coupons on receipt received
         {
            mWaitingForTickets = false;
            updateRefreshingState();
            handleCouponsPanel();
            return true;
         }
         case 12023: // coupons on receipt download failed
         {
            mWaitingForTickets = false;
            updateRefreshingState();
            return true;
         }
         // Hides the blocking progress indicator and forces a full refresh.
         case 12030:
         {
            hideBlockingProgressIndicator();

            refreshData(true);

            return true;
         }
         // After storing the segmentation data, the renewal layer shows now or is marked delayed.
         // The video layer is considered only when marketing permission is granted and the ad
         // player was prepared.
         case 12020: // marketing components received
         {
            mUserMarketingComponentsInfo = (HashMap<String, String>) message.obj;
            handleCouponsPanel();

            if (canShowLink4RenewalLayerNow())
            {
               handleLink4RenewalLayer();
            }
            else
            {
               mLink4RenewalLayerDelayed = true;
            }

            if (mDataProvider.isMarketingPermissionGranted() && mFlgAdPlayerPrepared)
            {
               if (canShowVideoLayerNow())
               {
                  mAdPlayerView.onSegmentationInfoAvailable(mUserMarketingComponentsInfo);
               }
               else
               {
                  mVideoLayerDelayed = true;
               }
            }
            return true;
         }
         // Errors from some request types are swallowed, depending on the cause in the bundle.
         // Without a bundle the error is always passed to the generic handler.
         case 10001: // service error
         {
            Bundle errorMessageBundle = message.getData();
            if (errorMessageBundle != null)
            {
               String cause = errorMessageBundle.getString("ERROR_CODE_KEY_COMMAND");
               if (shouldShowErrorToast(cause))
               {
                  handleServiceErrorMessage(this, message);
               }
               else
               {
                  return true;
               }
            }
            else
            {
               handleServiceErrorMessage(this, message);
            }
            return true;
         }
      }

      // For any code not matched above, a visible birthday layer refreshes its coupon list. The
      // message is then offered to the news, vouchers, coupons and BP rating panels in that order,
      // and the first one that handles it ends the search.
      if (mBirthdayLayerView != null)
      {
         if (mBirthdayLayerView.getVisibility() == View.VISIBLE)
         {
            mBirthdayLayerView.refreshCouponsOnList();
         }
      }

      if (mNewsPanel.handleMessage(message))
      {
         return true;
      }

      if (mVouchersPanel.handleMessage(message))
      {
         return true;
      }

      if (mCouponsPanel.handleMessage(message))
      {
         return true;
      }

      if (mBPRatingPanel.handleMessage(message))
      {
         return true;
      }

      return false;
   }

   /**
    * Causes from account balance, "Nearby", coupons on receipt and transactions are never shown.
    * Failures in coupons, coupon promotions, news config or vouchers are shown only when no stored
    * data exists for them. Any other cause is shown. For example, a failed GetVouchers with stored
    * vouchers returns false.
    */
   private boolean shouldShowErrorToast(String cause)
   {
      if (CommonAPIRequest.CommonAPIRequestType.GetAccountBalance.toString().equals(cause))
      {
         return false;
      }
      else if ("Nearby".equals(cause))
      {
         return false;
      }
      else if (CommonAPIRequest.CommonAPIRequestType.GetCouponsOnReceipt.toString().equals(cause))
      {
         return false;
      }
      else if (CommonAPIRequest.CommonAPIRequestType.GetAccountTransactions.toString().equals(cause))
      {
         return false;
      }
      else if (CommonAPIRequest.CommonAPIRequestType.GetCoupons.toString().equals(cause))
      {
         return !mDataProvider.areCouponsAvailable();
      }
      else if (CMSAPIRequest.CMSRequestType.CouponsPromotions.toString().equals(cause))
      {
         return !mDataProvider.areCouponsAvailable();
      }
      else if (CMSAPIRequest.CMSRequestType.NewsConfigAndNewsletters.toString().equals(cause))
      {
         return !mDataProvider.areNewsAvailable();
      }
      else if (MobileShopAPIRequest.MobileShopRequestType.GetVouchers.toString().equals(cause))
      {
         return !mDataProvider.areVouchersAvailable();
      }
      return true;
   }

   /**
    * For example, a local version "5" and a remote version "6" start a download. Equal versions,
    * or an empty remote version, download nothing.
    */
   private void handleBackgroundPartnersDictionaryDownload()
   {
      String remotePartnersDictionaryVersion = mDataProvider.getServerConfig().getPartnersDictionaryVersion();
      String localPartnersDictionaryVersion = mDataProvider.getPartnersDictionary().getVersion();

      Timber.d("PartnersDictionary local: " + localPartnersDictionaryVersion + " remote: " + remotePartnersDictionaryVersion);

      if (!TextUtils.isEmpty(remotePartnersDictionaryVersion) && !remotePartnersDictionaryVersion.equals(localPartnersDictionaryVersion))
      {
         getPaybackServiceBinder().getCMSAPIGateway().cmsDownloadPartnersDictionary();
      }
   }

   /**
    * An empty or "0" remote version deletes the stored question. Otherwise a missing question, a
    * missing version or a different version starts a download.
    */
   private void handleBackgroundAdditionalBPRatingQuestionDownload()
   {
      String remoteQuestionaryVersion = mDataProvider.getServerConfig().getQuestionaryVersion();
      if (TextUtils.isEmpty(remoteQuestionaryVersion) || "0".equals(remoteQuestionaryVersion))
      {
         mDataProvider.removeAdditionalBPRatingQuestion();
         return;
      }

      AdditionalBPRatingQuestion additionalBPRatingQuestion = mDataProvider.getAdditionalBPRatingQuestion();

      if (additionalBPRatingQuestion == null || additionalBPRatingQuestion.getVersion() == null ||
         !additionalBPRatingQuestion.getVersion().equals(remoteQuestionaryVersion))
      {
         getPaybackServiceBinder().getCMSAPIGateway().cmsDownloadAdditionalBPRatingQuestion();
      }
   }

   /**
    * Same rule as for the partners dictionary: download only when the remote version is non-empty
    * and differs from the local one.
    */
   private void handleBackgroundErrorsDictionaryDownload()
   {
      String remoteErrorsDictionaryVersion = mDataProvider.getServerConfig().getErrorsDictionaryVersion();
      String localErrorsDictionaryVersion = mDataProvider.getErrorsDictionary().getVersion();

      Timber.d("ErrorsDictionary local: " + localErrorsDictionaryVersion + " remote: " + remoteErrorsDictionaryVersion);

      if (!TextUtils.isEmpty(remoteErrorsDictionaryVersion) && !remoteErrorsDictionaryVersion.equals(localErrorsDictionaryVersion))
      {
         getPaybackServiceBinder().getCMSAPIGateway().cmsDownloadErrorsDictionary();
      }
   }

   @Override
   protected void onResume()
   {
      super.onResume();

      // If the service is not bound yet, onAfterServiceConnected sends the same code once it
      // connects.
      if (isServiceBound())
      {
         sendMessage(110);
      }

      mNewsPanel.onResume();
      mVouchersPanel.onResume();

      // A failure to set the crash reporting id is only logged and does not stop the resume.
      try
      {
         Crashlytics.getInstance().core.setUserIdentifier(mDataProvider.getCardNumberOrNull());
      }
      catch (Exception e)
      {
         e.printStackTrace();
      }

      mSolidSwallowTracker.trackDisplayShow("Dashboard");

      if (mDataProvider.isLoggedIn())
      {
         AppEventsLogger.setUserID(mDataProvider.getCardNumberOrNull());
         mCouponsPanel.onResume();
      }
      else
      {
         AppEventsLogger.clearUserID();
         // Layout transitions are removed first, so the coupons and rating panels disappear
         // without animation for logged-out users.
         mPanelsContainer.setLayoutTransition(null);
         mCouponsPanel.setVisibility(View.GONE);
         mBPRatingPanel.setVisibility(View.GONE);
      }

      // One-shot request stored in settings. The flag is cleared after the layer opens, so it
      // shows only once.
      if (mSettingsProvider.getBoolean(SettingsProvider.Keys.ShowLink4Layer, false))
      {
         showLink4Layer();
         mSettingsProvider.putBoolean(SettingsProvider.Keys.ShowLink4Layer, false);
      }

      mAdPlayerView.onResume();

      mParallaxAdPlacement.resume();

      mCouponsPanel.onResume();

      if (mDataProvider.isMarketingPermissionGranted())
      {
         mParallaxWrapper.setVisibility(View.VISIBLE);
      }
      else
      {
         mParallaxWrapper.setVisibility(View.GONE);
      }
   }

   /**
    * The rate prompt waits until resume has fully finished.
    */
   @Override
   protected void onPostResume()
   {
      super.onPostResume();

      handleAppRating();
   }

   @Override
   protected void onPause()
   {
      // The ad views and coupons panel are paused before super.onPause, and destroyed before
      // super.onDestroy below.
      mAdPlayerView.onPause();

      mParallaxAdPlacement.pause();

      mCouponsPanel.onPause();

      super.onPause();
   }

   @Override
   protected void onDestroy()
   {
      mAdPlayerView.onDestroy();

      mParallaxAdPlacement.destroy();

      mCouponsPanel.onDestroy();

      super.onDestroy();
   }

   /**
    * Unread indicators are refreshed even if the panel is not rebuilt. While coupons are pending
    * nothing is prepared. When logged in, the panel also waits for marketing data, so both message
    * 12007 and message 12020 must have arrived.
    */
   private void handleCouponsPanel()
   {
      refreshUnreadItemsIndicators();

      if (mWaitingForCoupons)
      {
         return;
      }

      if (mDataProvider.isLoggedIn())
      {
         if (mUserMarketingComponentsInfo != null)
         {
            mCouponsPanel.setMarketingComponents(mUserMarketingComponentsInfo);
            mCouponsPanel.prepareContent();
            mCouponsPanel.setVisibility(mCouponsPanel.isContentPrepared() ? View.VISIBLE : View.GONE);
         }
      }
      else
      {
         mCouponsPanel.prepareContent();
         mCouponsPanel.setVisibility(mCouponsPanel.isContentPrepared() ? View.VISIBLE : View.GONE);
      }
   }

   /**
    * Runs at most once across launches. The shown flag is saved before the layer opens, so even if
    * closing fails to record anything, the tutorial is not shown again.
    */
   private void handleCardTutorial()
   {
      // do not open card tutorial if launched right after the application tutorial
      if (getIntent().hasExtra(EXTRA_LAUNCHED_AFTER_TUTORIAL))
      {
         return;
      }

      boolean cardTutorialWasDisplayed = mSettingsProvider.getBoolean(SettingsProvider.Keys.TutorialCardShown, false);
      if (cardTutorialWasDisplayed)
      {
         return;
      }

      mSettingsProvider.putBoolean(SettingsProvider.Keys.TutorialCardShown, true);

      if (mCardTutorialLayerView == null)
      {
         mCardTutorialLayerView = (CardTutorialLayerView) ((ViewStub) findViewById(R.id.card_tutorial_import)).inflate();
      }
      mCardTutorialLayerView.show();
   }

   /**
    * Always opens the standard type. handleLink4RenewalLayer checks for this type to avoid
    * replacing a layer the user opened.
    */
   public void showLink4Layer()
   {
      if (mLink4LayerView == null)
      {
         mLink4LayerView = (Link4LayerView) ((ViewStub) findViewById(R.id.link4_layer_import)).inflate();
      }
      mLink4LayerView.show(Link4LayerView.LayerType.Standard);
   }

   /**
    * The renewal layer needs the server switch, no earlier show on this instance, marketing data,
    * and no visible standard layer. Only then is the renewal zone check consulted.
    */
   private void handleLink4RenewalLayer()
   {
      if (!mDataProvider.getServerConfig().isShowLink4Section())
      {
         return;
      }

      if (mRenewalLayerWasShownInCurrentSession)
      {
         // show renewal layer only once for app session
         return;
      }

      if (mUserMarketingComponentsInfo == null)
      {
         return;
      }

      if (mLink4LayerView != null && mLink4LayerView.isVisible() && mLink4LayerView.getType() == Link4LayerView.LayerType.Standard)
      {
         // when opened manually do not show renewal layer
         return;
      }

      if (Link4LayerView.willShowRenewalZone(mUserMarketingComponentsInfo, mSettingsProvider))
      {
         if (mLink4LayerView == null)
         {
            mLink4LayerView = (Link4LayerView) ((ViewStub) findViewById(R.id.link4_layer_import)).inflate();
         }
         mRenewalLayerWasShownInCurrentSession = true;
         mLink4LayerView.show(Link4LayerView.LayerType.Renewal);
      }
      else if (mLink4LayerView != null)
      {
         mLink4LayerView.hide();
      }
   }

   /**
    * The birthday layer shows when the coupon check returns at least one coupon. Otherwise an
    * existing layer is hidden directly, without its close routine.
    */
   private void handleBirthday()
   {
      List<Coupon> coupons = BirthdayLayerView.willShowBirthdayCoupons(this, mDataProvider);
      if (coupons != null && coupons.size() > 0)
      {
         if (mBirthdayLayerView == null)
         {
            mBirthdayLayerView = (BirthdayLayerView) ((ViewStub) findViewById(R.id.birthday_layer_import)).inflate();
         }
         mBirthdayLayerView.setCoupons(coupons);
         mBirthdayLayerView.show();
      }
      else
      {
         if (mBirthdayLayerView != null)
         {
            mBirthdayLayerView.setVisibility(View.GONE);
         }
      }
   }

   /**
    * Each panel helper follows one pattern: prepareContent reports whether there is something to
    * show, and visibility follows that result.
    */
   private void handleVouchersPanel()
   {
      boolean contentPrepared = mVouchersPanel.prepareContent();

      mVouchersPanel.setVisibility(contentPrepared ? View.VISIBLE : View.GONE);
   }

   private void handleNewsPanel()
   {
      refreshUnreadItemsIndicators();

      boolean contentPrepared = mNewsPanel.prepareContent();

      mNewsPanel.setVisibility(contentPrepared ? View.VISIBLE : View.GONE);
   }

   private void handleNewslettersPanel()
   {
      boolean contentPrepared = mNewslettersPanel.prepareContent();

      mNewslettersPanel.setVisibility(contentPrepared ? View.VISIBLE : View.GONE);
   }

   private void handleBannerPanel()
   {
      boolean contentPrepared = mBannerPanel.prepareContent();

      mBannerPanel.setVisibility(contentPrepared ? View.VISIBLE : View.GONE);
   }

   /**
    * The update panel needs prepared content and an empty BP rating panel. It becomes visible only
    * later, from the background thread, after the transaction download answers.
    */
   private void handleUpdatePanel()
   {
      int currentAPI = Build.VERSION.SDK_INT;
      mUpdatePanel.setContainer(mPanelsContainer);

      boolean contentPrepared = mUpdatePanel.prepareContent();

      if (!mBPPanelContentAvailable && contentPrepared)
      {
         showUpdatePanelIfBPTransactionsProcessed();
      }
      else
      {
         mUpdatePanel.setVisibility(View.GONE);
      }
   }

   /**
    * The waiting thread holds no UI state. Once released, it posts back to the UI thread, which
    * checks again that the activity is resumed and that no rating content arrived while it waited.
    */
   private void showUpdatePanelIfBPTransactionsProcessed()
   {
      new Thread(new Runnable()
      {
         @Override
         public void run()
         {
            // The flag is checked under the lock, so no notify can fall between the check and the
            // wait, and rechecked in a loop to cope with spurious wakeups.
            synchronized (mTransactionDownloadForBPPanelLock)
            {
               while (mDownloadingTransactionsForBPPanel)
               {
                  try
                  {
                     mTransactionDownloadForBPPanelLock.wait();
                  }
                  catch (InterruptedException e)
                  {
                     e.printStackTrace();
                  }
               }
            }
            runOnUiThread(new Runnable()
            {
               @Override
               public void run()
               {
                  Timber.d("BP rating: " + !mBPPanelContentAvailable);

                  if (!isAfterOnResume())
                  {
                     return;
                  }

                  if (!mBPPanelContentAvailable)
                  {
                     mUpdatePanel.setVisibility(View.VISIBLE);
                  }
               }
            });
         }
      }).start();
   }

   /**
    * Skipped while the update panel is visible, so the two panels never appear together. A panel
    * without content is hidden, and a panel with content keeps its current visibility.
    */
   public void handleBPTransactionRating(List<Transaction> transactionsList)
   {
      if (mUpdatePanel.getVisibility() == View.VISIBLE)
      {
         return;
      }

      int currentAPI = Build.VERSION.SDK_INT;
      mBPRatingPanel.setContainer(mPanelsContainer);

      mBPPanelContentAvailable = mBPRatingPanel.prepareContent(transactionsList);

      if (!mBPPanelContentAvailable)
      {
         mBPRatingPanel.setVisibility(View.GONE);
      }

   }

   /**
    * Connecting to the service starts the same location-update and refresh path as onResume.
    */
   @Override
   public void onAfterServiceConnected()
   {
      sendMessage(110);

   }

   @Override
   protected void onScrollToTop()
   {
      mMainScrollView.smoothScrollTo(0, 0);
   }

   @Override
   protected MenuEntry getCurrentScreenMenuEntry()
   {
      return MenuEntry.Start;
   }

   @Override
   protected int getScreenTitleResId()
   {
      return 0;
   }

   @Override
   protected boolean shouldShowAccountBalanceOnActionBar()
   {
      return true;
   }

   @Override
   protected boolean shouldShowNewsIconOnActionBar()
   {
      return true;
   }

   /**
    * The prompt appears only for installs from the Play Store and when the data provider reports
    * it is time to ask.
    */
   private void handleAppRating()
   {
      if (mDeviceInfo.isInstalledFromGooglePlay() && mDataProvider.isTimeToRateApplicationOnPlayStore())
      {
         showBlockingMessage(RATE_APP_MESSAGE_ID, getString(R.string.rate), getString(R.string.rate_message), getString(R.string.rate),
            getString(R.string.later), getString(R.string.never), 0, null);
      }
   }

   /**
    * The app is marked as rated before the store is opened, so the prompt does not return even if
    * no store app can handle the URI.
    */
   @Override
   public void onMessagePositiveButtonClick(int messageId, String tag)
   {
      super.onMessagePositiveButtonClick(messageId, tag);

      if (messageId == RATE_APP_MESSAGE_ID)
      {
         mSettingsProvider.putBoolean(SettingsProvider.Keys.IsRatedOnPlayStore, true);

         Uri uri = Uri.parse(getString(R.string.help_market_uri));
         Intent intent = new Intent(Intent.ACTION_VIEW, uri);
         try
         {
            startActivity(intent);
         }
         catch (ActivityNotFoundException exception)
         {
            exception.printStackTrace();
         }
      }
      else if (messageId == AdPlayerView.AD_OPTOUT_CONFIRMATION_MESSAGE_ID) // opt-out confirmation
      {
         mAdPlayerView.onOptOutConfirmed();
      }
   }

   /**
    * "Later" increases the counter. For example, a stored value of 2 becomes 3.
    */
   @Override
   public void onMessageNeutralButtonClick(int messageId, String tag)
   {
      super.onMessageNeutralButtonClick(messageId, tag);

      if (messageId == RATE_APP_MESSAGE_ID)
      {
         int appWasOpenedCount = mSettingsProvider.getInt(SettingsProvider.Keys.PlayStoreRateAppCounter, 0);
         mSettingsProvider.putInt(SettingsProvider.Keys.PlayStoreRateAppCounter, ++appWasOpenedCount);
      }
   }

   @Override
   public void onMessageNegativeButtonClick(int messageId, String tag)
   {
      super.onMessageNegativeButtonClick(messageId, tag);

      if (messageId == RATE_APP_MESSAGE_ID)
      {
         mSettingsProvider.putBoolean(SettingsProvider.Keys.IsRatedOnPlayStore, true);
      }
      else if (messageId == AdPlayerView.AD_OPTOUT_CONFIRMATION_MESSAGE_ID)
      {
         mAdPlayerView.onOptOutCancelled();
      }
   }

   /**
    * Cancelling the rate prompt counts as "later" and goes through the neutral handler.
    */
   @Override
   public void onMessageCancelled(int messageId, String tag)
   {
      super.onMessageCancelled(messageId, tag);

      if (messageId == RATE_APP_MESSAGE_ID)
      {
         onMessageNeutralButtonClick(RATE_APP_MESSAGE_ID, tag);
      }
      else if (messageId == AdPlayerView.AD_OPTOUT_CONFIRMATION_MESSAGE_ID)
      {
         mAdPlayerView.onOptOutCancelled();
      }
   }

   /**
    * While the orientation lock is on, portrait is forced and fullscreen is left. Otherwise
    * landscape switches the ad player to fullscreen and portrait switches it back.
    */
   @Override
   public void onConfigurationChanged(Configuration newConfig)
   {
      Timber.d("onConfigurationChanged: %s", newConfig);

      if (OrientationUtil.isOrientationLocked())
      {
         OrientationUtil.lockPortrait(this);
         mAdPlayerView.setFullscreen(false);
      }
      else
      {
         mAdPlayerView.setFullscreen(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
      }

      super.onConfigurationChanged(newConfig);
   }

   /**
    * Back closes the topmost layer first, in this order: Link4, BP rating, card tutorial,
    * birthday.
    */
   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event)
   {
      if (keyCode == KeyEvent.KEYCODE_BACK)
      {
         if (mLink4LayerView != null && mLink4LayerView.isVisible())
         {
            mLink4LayerView.onBackKeyPressed();
            return true;
         }

         if (mBPRatingPanel.onBackKeyPressed())
         {
            return true;
         }

         if (mCardTutorialLayerView != null && mCardTutorialLayerView.getVisibility() == View.VISIBLE)
         {
            mCardTutorialLayerView.close();
            return true;
         }

         if (mBirthdayLayerView != null && mBirthdayLayerView.getVisibility() == View.VISIBLE)
         {
            mBirthdayLayerView.close(true);
            return true;
         }

         // When the ad player consumes back, the method returns false without calling super.
         if (mAdPlayerView.onBackKeyPressed())
         {
            return false;
         }
      }

      return super.onKeyDown(keyCode, event);
   }

   /**
    * The rating panel, then the ad player, can consume a touch before the normal view dispatch
    * sees it.
    */
   @Override
   public boolean dispatchTouchEvent(MotionEvent event)
   {
      if (mBPRatingPanel.handleTouchEvent(event))
      {
         return true;
      }

      if (mAdPlayerView.onTouchEvent(event))
      {
         return true;
      }

      return super.dispatchTouchEvent(event);
   }

   /**
    * The renewal retry runs first. If it makes the Link4 layer visible, canShowVideoLayerNow then
    * fails, and the video layer stays delayed.
    */
   public void onBirthdayLayerCancelled()
   {
      if (canShowLink4RenewalLayerNow())
      {
         showLink4RenewalLayerIfWasDelayed();
      }
      if (canShowVideoLayerNow())
      {
         showVideoLayerIfWasDelayed();
      }
   }

   public void onLink4RenewalLayerCancelled()
   {
      if (canShowVideoLayerNow())
      {
         showVideoLayerIfWasDelayed();
      }
   }

   /**
    * The content flag is cleared before the checks, so a rating panel that has closed no longer
    * blocks the video layer.
    */
   public void onBPRatingLayeredClosed()
   {
      mBPPanelContentAvailable = false;

      if (canShowLink4RenewalLayerNow())
      {
         showLink4RenewalLayerIfWasDelayed();
      }
      if (canShowVideoLayerNow())
      {
         showVideoLayerIfWasDelayed();
      }
   }
}
