/*
 * Shows one coupon, looked up by the id in the launching intent, and lets the user activate it or
 * follow its contact. onCreate reads the coupon from DataProvider. If it is missing, the loading
 * panel stays up until message 110 starts a coupon download through the service gateway, and
 * message 12007 then reads the coupon again. presentCouponDetails fills labels, button and logos
 * once mCoupon is known, and it either starts auto-activation at once or defers it through
 * mIsActivationScheduledAfterServiceIsBound until message 110. Message 12009 marks the coupon
 * ACTIVATED locally and redraws the screen, while the map view follows the activity lifecycle.
 */
package pl.jaltavo.ui.coupons;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.squareup.picasso.Picasso;

import javax.inject.Inject;

import pl.jaltavo.R;
import pl.jaltavo.data.DataProvider;
import pl.jaltavo.data.SettingsProvider;
import pl.jaltavo.model.Coupon;
import pl.jaltavo.model.ErrorsDictionary;
import pl.jaltavo.tracking.TrackingManager;
import pl.jaltavo.tracking.solidswallow.SolidSwallowTracker;
import pl.jaltavo.ui.BaseFragmentActivity;
import pl.jaltavo.ui.BaseMenuFragmentActivity;
import pl.jaltavo.util.DeviceInfo;
import pl.jaltavo.util.IntentHelper;
import pl.jaltavo.util.TimeHelper;
import pl.jaltavo.view.ContentLoadingPanel;
import pl.jaltavo.view.PartnersMapView;

public class CouponDetailsActivity extends BaseMenuFragmentActivity {
    /**
     * An http contact containing this marker keeps its contact and gets the shop-go label; any
     * other http contact is cleared in initActivateCouponButton.
     */
    private static final String LAUNCH_IN_APP_OUTSIDE_MARKER = "LaunchInAppOutside";

    /**
     * Extra keys are prefixed with the class's simple name, e.g.
     * "CouponDetailsActivity_COUPON_ID".
     */
    private static final String EXTRA_COUPON_ID = CouponDetailsActivity.class.getSimpleName() + "_COUPON_ID";

    /**
     * Read only in presentCouponDetails, defaulting to false when the extra is absent.
     */
    private static final String EXTRA_AUTOACTIVATE = CouponDetailsActivity.class.getSimpleName() + "_COUPON_AUTO_ACTIVATE";

    @Inject
    DeviceInfo mDeviceInfo;
    @Inject
    DataProvider mDataProvider;
    @Inject
    IntentHelper mIntentHelper;
    @Inject
    TrackingManager mTrackingManager;
    @Inject
    SolidSwallowTracker mSolidSwallowTracker;
    @BindView(R.id.activate_btn)
    Button mActivateButton;
    @BindView(R.id.coupon_item_status_label)
    TextView mStatusLabel;
    @BindView(R.id.content_loading_panel)
    ContentLoadingPanel mContentLoadingPanel;
    /**
     * Null until a coupon with the intent's id is found in DataProvider; isCouponDataAvailable
     * checks nothing but this field.
     */
    private Coupon mCoupon;
    @BindView(R.id.coupon_title)
    TextView mCouponTitle;
    @BindView(R.id.partner_name)
    TextView mCouponLogoPartnerName;
    @BindView(R.id.coupon_valid_till)
    TextView mValidTill;
    @BindView(R.id.coupon_subtitle)
    TextView mSubtitle;
    @BindView(R.id.coupon_description)
    TextView mDescription;

    @BindView(R.id.more_details_content)
    TextView mHelpContent;

    @BindView(R.id.more_details_check)
    CheckBox mHelpContentCheck;

    @BindView(R.id.partner_logo)
    ImageView mPartnerLogo;
    @BindView(R.id.fmcg_logo)
    ImageView mFMCGLogo;

    @BindView(R.id.map_label)
    View mMapLabel;
    @BindView(R.id.nomap_separator)
    View mNoMapSeparator;
    @BindView(R.id.map)
    PartnersMapView mMapView;

    /**
     * Built in onCreate after binding; handleMessage offers every message to it before its own
     * switch.
     */
    private CouponDetailsMapHelper mCouponDetailsMapHelper;

    /**
     * Set when auto-activation is requested before the service is bound; the 110 branch of
     * handleMessage clears it and runs activateCoupon once.
     */
    private boolean mIsActivationScheduledAfterServiceIsBound;

    /**
     * Passing activateCoupon as true makes presentCouponDetails activate an UNUSED coupon without
     * a tap.
     */
    public static void showDetails(Activity activity, String couponId, boolean activateCoupon) {
        activity.startActivity(getLaunchingIntent(activity, couponId, activateCoupon));
        BaseFragmentActivity.makeAnimation(activity, R.anim.slide_in_from_right, R.anim.nothing);
    }

    public static Intent getLaunchingIntent(Activity context, String couponId, boolean activateCoupon) {
        Intent intent = new Intent(context, CouponDetailsActivity.class);
        intent.putExtra(EXTRA_COUPON_ID, couponId);
        intent.putExtra(EXTRA_AUTOACTIVATE, activateCoupon);
        return intent;
    }

    @Override
    protected boolean isDisplayingHomeAsUp() {
        return true;
    }

    @Override
    protected boolean shouldShowNearbyIconOnActionBar() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_coupon_details);
        // Views must be bound first, because the map helper is handed the bound map and label
        // views.
        ButterKnife.bind(this);
        mCouponDetailsMapHelper = new CouponDetailsMapHelper(this, mDeviceInfo, mMapView, mMapLabel, mNoMapSeparator, mDataProvider);

        Intent intent = getIntent();
        String couponId = intent.getStringExtra(EXTRA_COUPON_ID);

        mContentLoadingPanel.setOnContentLoadingRetryListener(new ContentLoadingPanel.OnContentLoadingRetryListener() {
            @Override
            public void onRetryClick() {
                // Retry repeats the same download request that handleMessage starts for message
                // 110.
                downloadCoupons();
            }
        });

        // The MapView gets onCreate with the saved state here; onResume, onPause, onDestroy,
        // onSaveInstanceState and onLowMemory forward the rest of the lifecycle to it.
        mMapView.mapOnCreate(savedInstanceState);
        mCoupon = mDataProvider.getCouponWithId(couponId);

        // With the coupon cached, details are drawn at once; otherwise the panel stays visible
        // until handleMessage receives 12007 or 10001.
        if(isCouponDataAvailable()){
            presentCouponDetails();
        } else {
            mContentLoadingPanel.setVisibility(View.VISIBLE);
            mContentLoadingPanel.show();
        }
    }

    private void downloadCoupons() {
        mContentLoadingPanel.setVisibility(View.VISIBLE);
        mContentLoadingPanel.show();
        // handleMessage answers 12007 by re-reading the coupon in onCouponsDownloaded and 10001 by
        // switching the panel to its error state.
        getPaybackServiceBinder().getCommonAPIGateway().commonAPIGetCouponsWithMemberSubscriptionsCheck(true);
    }

    private void presentCouponDetails() {
        mContentLoadingPanel.hide();
        mContentLoadingPanel.setVisibility(View.GONE);
        // Viewing the details clears the coupon's new flag.
        mCoupon.setNew(false);
        initLabels();
        initActivateCouponButton();
        initLogos();
        // Activation needs the service binder, so without a bound service the request waits in the
        // flag for message 110.
        if (getIntent().getBooleanExtra(EXTRA_AUTOACTIVATE, false)) {
            if (isServiceBound()) {
                activateCoupon();
            } else {
                mIsActivationScheduledAfterServiceIsBound = true;
            }
        }
    }

    /**
     * Reuses the button handler, so auto-activation sends the same click event and gateway
     * request; only UNUSED coupons go further.
     */
    private void activateCoupon() {
        if(!isCouponDataAvailable()){
            return;
        }

        if (mCoupon.getCouponState() == Coupon.UNUSED) {
            onActivateButtonClick();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.mapOnResume();

        // Without a coupon, a resume with the service already bound sends the same message 110 as
        // onAfterServiceConnected, so the lookup or download starts again.
        if(isCouponDataAvailable()){
            mSolidSwallowTracker.trackDisplayShow("CouponDetails", mCoupon.getCouponCode(), mCoupon.getPartnerId());
        } else if(isServiceBound()){
            sendMessage(110);
        }
    }

    private boolean isCouponDataAvailable(){
        return mCoupon != null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The loading panel is hidden while paused only when no coupon was shown.
        if(!isCouponDataAvailable()) {
            mContentLoadingPanel.setVisibility(View.GONE);
            mContentLoadingPanel.hide();
        }
        mMapView.mapOnPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.mapOnDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // save the instance state of the MapView
        mMapView.mapOnSaveInstanceState(outState);
        // The map state is written into outState before super saves the rest.
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mMapView.mapOnLowMemory();
    }

    @Optional
    @OnClick(R.id.more_details_label)
    void onMoreDetailsLabelClick() {
        mTrackingManager.sendEvent(this, "CouponDetailsScreenMoreDetailsClick");
        // performClick toggles the checkbox and runs onMoreDetailsCheckClick, so a label tap that
        // opens the help sends this event and also the code-tagged one.
        mHelpContentCheck.performClick();
    }

    @Optional
    @OnClick(R.id.more_details_check)
    void onMoreDetailsCheckClick() {
        // The help text follows the checkbox, and the event carrying the coupon code is sent only
        // when it opens.
        mHelpContent.setVisibility(mHelpContentCheck.isChecked() ? View.VISIBLE : View.GONE);
        if (mHelpContentCheck.isChecked()) {
            mTrackingManager.sendEvent(this, "CouponDetailsScreenMoreDetailsClick", mCoupon.getCouponCode());
        }
    }

    private void onCouponActivated() {
        if (mCoupon.hasContact()) {
            showBlockingMessage(R.string.coupon_detail_coupon_activated_title, R.string.coupon_detail_coupon_activated_message);
        } else {
            showBlockingMessage(R.string.coupon_detail_coupon_activated_title, R.string.coupon_detail_coupon_activated_hasnocontact_message);
        }
        // The state is set locally, so the button switches to its contact action without another
        // download; the button is redrawn before the labels.
        mCoupon.setCouponState(Coupon.ACTIVATED);
        initActivateCouponButton();
        initLabels();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Until isAfterOnStart holds, every message returns false unhandled.
        if (isAfterOnStart()) {
            // The map helper consumes its own location responses before the switch sees them.
            if (mCouponDetailsMapHelper.handleLocationAPIResponses(msg)) {
                return true;
            }

            switch (msg.what) {
                // Sent by onAfterServiceConnected and onResume: with a coupon it fetches nearest
                // points of sale and runs a deferred activation once, otherwise it starts the
                // download.
                case 110:
                    if(isCouponDataAvailable()){
                        mCouponDetailsMapHelper.downloadNearestPOSIfOfflinePartner(mCoupon.getPartnerId());
                        if(mIsActivationScheduledAfterServiceIsBound) {
                            mIsActivationScheduledAfterServiceIsBound = false;
                            activateCoupon();
                        }
                    } else {
                        downloadCoupons();
                    }
                    return true;
                case 10001:
                    // The panel shows its error only when no coupon is on screen; with details
                    // shown, only the progress indicator is dropped.
                    if(!isCouponDataAvailable()){
                        mContentLoadingPanel.error();
                    }
                    hideBlockingProgressIndicator();
                    handleServiceErrorMessage(CouponDetailsActivity.this, msg);
                    return true;
                case 12007:
                    onCouponsDownloaded();
                    return true;
                case 12009:
                    // Drops the progress indicator that onActivateButtonClick showed before the
                    // coupon is marked activated.
                    hideBlockingProgressIndicator();
                    onCouponActivated();
                    return true;
                default:
                    break;
            }
        }
        return false;
    }

    /**
     * Looks the coupon up again by the intent id; if it is still missing, a not-found toast is
     * shown and the screen closes.
     */
    private void onCouponsDownloaded() {
        String couponId = getIntent().getStringExtra(EXTRA_COUPON_ID);
        mCoupon = mDataProvider.getCouponWithId(couponId);
        if (!isCouponDataAvailable()) {
            Toast.makeText(this, ErrorsDictionary.getMessage(ErrorsDictionary.UIErrorKey.UI_CouponDetails_CouponNotFound, mDataProvider), Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        mContentLoadingPanel.setVisibility(View.GONE);
        mContentLoadingPanel.hide();
        presentCouponDetails();
        // presentCouponDetails does not fetch points of sale, so this path requests them itself.
        mCouponDetailsMapHelper.downloadNearestPOSIfOfflinePartner(mCoupon.getPartnerId());
    }

    @Override
    public void onAfterServiceConnected() {
        sendMessage(110);
    }

    private void initLogos() {
        // The partner name is set first as the fallback; the Picasso callback swaps in the logo on
        // success or keeps the name on error.
        mCouponLogoPartnerName.setText(mDataProvider.getPartnersDictionary().getPartnerName(mCoupon.getPartnerId()));

        Picasso picasso = Picasso.get();
        picasso.load(mDataProvider.getPartnersDictionary().getPartnerLogoUrl(mCoupon.getPartnerId()))
                .into(mPartnerLogo, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {
                        mCouponLogoPartnerName.setVisibility(View.GONE);
                        mPartnerLogo.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(Exception e) {
                        mPartnerLogo.setVisibility(View.GONE);
                        mCouponLogoPartnerName.setVisibility(View.VISIBLE);
                    }
                });

        // A null or empty FMCG URL hides that logo instead of loading it.
        if(TextUtils.isEmpty(mCoupon.getFmcgLogoUrl())) {
            mFMCGLogo.setVisibility(View.GONE);
        } else {
            mFMCGLogo.setVisibility(View.VISIBLE);
            picasso.load(mCoupon.getFmcgLogoUrl()).into(mFMCGLogo);
        }

    }

    private void initLabels() {
        mCouponTitle.setText(mCoupon.getCouponName());
        // USED hides the date, a future start shows the period with the pattern, ACTIVATED shows
        // the use-by date, otherwise the valid-to date; initActivateCouponButton may change this
        // visibility afterwards.
        if (mCoupon.getCouponState() == Coupon.USED) {
            mValidTill.setVisibility(View.INVISIBLE);
        } else if(mCoupon.isValidFromInTheFuture()) {
            mValidTill.setText(mCoupon.getValidPeriod(getString(R.string.pattern_valid_period)));
        } else if(mCoupon.getCouponState() == Coupon.ACTIVATED) {
            mValidTill.setText(mCoupon.getUseToAsString(this));
        } else {
            mValidTill.setText(mCoupon.getValidToAsLongString(this));
        }
        mSubtitle.setText(mCoupon.getCouponHeader());
        mDescription.setText(mCoupon.getCouponFront());

        // A non-empty escape clause is appended after a blank line.
        if (!TextUtils.isEmpty(mCoupon.getCouponEscapeClause()))
            mHelpContent.setText(mCoupon.getCouponBack() + "\n\n" + mCoupon.getCouponEscapeClause());
        else
            mHelpContent.setText(mCoupon.getCouponBack());
    }

    private void initActivateCouponButton() {
        // The button is hidden for logged-out users and general promos.
        mActivateButton.setVisibility(mDataProvider.isLoggedIn() && !mCoupon.isGeneralPromo() ? View.VISIBLE : View.GONE);
        // The status label appears for ACTIVATED coupons or general promos; its contact text needs
        // an http contact, read here before the http branch below may clear it.
        boolean showStatusLabel = mCoupon.getCouponState() == Coupon.ACTIVATED || mCoupon.isGeneralPromo();
        mStatusLabel.setVisibility(showStatusLabel ? View.VISIBLE : View.GONE);
        //We need to have STATE - active and to have non-empty contact
        mStatusLabel.setText(showStatusLabel && mCoupon.hasContact() && mCoupon.getCouponContact().startsWith("http") ? R.string.coupon_activated_contact
                : R.string.coupon_activated_no_contact);

        // The label follows the contact prefix: "sms:", "tel:", "mailto:", "http"; any other
        // contact gets the generic online label.
        if (mCoupon.getCouponState() == Coupon.ACTIVATED) {
            if (mCoupon.hasContact()) {
                String contact = mCoupon.getCouponContact();
                if (contact.startsWith("sms:")) {
                    mActivateButton.setText(R.string.coupon_detail_frontside_button_pay_activated_online_sms);
                } else if (contact.startsWith("tel:")) {
                    mActivateButton.setText(R.string.coupon_detail_frontside_button_pay_activated_online_tel);
                } else if (contact.startsWith("mailto:")) {
                    mActivateButton.setText(R.string.coupon_detail_frontside_button_pay_activated_online_mail);
                } else if (contact.startsWith("http")) {
                    mActivateButton.setBackgroundResource(R.drawable.bg_button_green);
                    if (contact.contains(LAUNCH_IN_APP_OUTSIDE_MARKER)) {
                        mActivateButton.setText(R.string.list_item_shop_go);
                    } else {
                        mActivateButton.setText(R.string.coupon_detail_frontside_button_pay_activated);
                        mCoupon.setCouponContact(""); //Clear the contact data for common label setting
                    }
                } else {
                    mActivateButton.setText(R.string.coupon_detail_frontside_button_pay_activated_online);
                }
            } else {
                mActivateButton.setText(R.string.coupon_detail_frontside_button_pay_activated);
                mActivateButton.setBackgroundResource(R.drawable.bg_button_green);
            }
        } else {
            // Overrides the visibility set by initLabels; the USED branch hides it again.
            mValidTill.setVisibility(View.VISIBLE);
            if (mCoupon.getCouponState() == Coupon.USED) {
                mActivateButton.setText(R.string.coupon_detail_frontside_button_pay_used);
                mActivateButton.setBackgroundResource(R.drawable.bg_button_light_gray);
                mActivateButton.setEnabled(false);
                //Hide valid to for rejected states
                mValidTill.setVisibility(View.GONE);
            } else if (mCoupon.isValidFromInTheFuture()) {
                // A future start date is shown on a disabled gray button with an uppercased label.
                String label = getString(R.string.coupon_details_activity_future_activate_label).toUpperCase();
                String validFromString = TimeHelper.validFrom2String(label, mCoupon.getValidFromAsLong());
                mActivateButton.setText(validFromString);
                mActivateButton.setBackgroundResource(R.drawable.bg_button_gray);
                mActivateButton.setEnabled(false);
            }
        }
    }

    @OnClick(R.id.activate_btn)
    void onActivateButtonClick() {
        // Tracked on every tap, including auto-activation.
        mTrackingManager.sendEvent(this, "CouponDetailsScreenActivateClick", mCoupon.getCouponCode());
        // ACTIVATED coupons open their contact by prefix; any other state sends an activation
        // request, leaving the progress indicator up until 12009 or 10001.
        if (mCoupon.getCouponState() == Coupon.ACTIVATED) {
            if (mCoupon.hasContact()) {
                if (mCoupon.getCouponContact().startsWith("mailto:")) {
                    final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                    emailIntent.setType("html/text");
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{mCoupon.getCouponContact().replace("mailto:", "")});
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, mCoupon.getCouponHeader());
                    // The body ends with a separator line, a label and the recently used phone
                    // number from settings, or "" when none is stored.
                    emailIntent.putExtra(Intent.EXTRA_TEXT, "\n\n______________________________________\n" +
                            getString(R.string.coupons_details_outlink_email_bp_number_label) +
                            getAppSettings().getString(SettingsProvider.Keys.RecentlyUsedPhoneNumber, ""));
                    startActivity(Intent.createChooser(emailIntent, null));
                } else if (mCoupon.getCouponContact().startsWith("tel")) {
                    IntentHelper.handleTelUrl(this, mCoupon.getCouponContact());
                } else if (mCoupon.getCouponContact().startsWith("http")) {
                    mIntentHelper.launchExternalWebBrowser(this, mCoupon.getCouponContact());
                } else if (mCoupon.getCouponContact().startsWith("sms")) {
                    IntentHelper.handleSMSUrl(this, mCoupon.getCouponContact());
                } else {
                    showBlockingMessage(R.string.coupon_detail_coupon_already_activated_title, R.string.coupon_detail_coupon_activated_message);
                }
            } else {
                showBlockingMessage(R.string.coupon_detail_coupon_already_activated_title, R.string.coupon_detail_coupon_activated_hasnocontact_message);
            }
        } else {
            showBlockingProgressIndicator();
            getPaybackServiceBinder().getCommonAPIGateway().commonAPIActivateCoupon(mCoupon.getCouponCode());
        }
    }

    @Override
    protected int getScreenTitleResId() {
        return R.string.coupon_detail_title;
    }

    @Override
    protected MenuEntry getCurrentScreenMenuEntry() {
        // This screen has no menu entry.
        return null;
    }

    @Override
    protected void onScrollToTop() {
    }

    @Override
    public int getOutAnimation() {
        // Mirrors the slide-in used by showDetails.
        return R.anim.slide_out_to_right;
    }
}
