/*
 * Shows one coupon ticket with its titles, validity, description, optional terms and a partner
 * map, plus a button that opens the code screen. The ticket id comes from the launch intent, and
 * onCreate looks the ticket up in DataProvider, showing a loading panel when it is not there yet.
 * Once the service connects, message 110 either starts a coupon download or, with a ticket
 * present, asks CouponDetailsMapHelper for the nearest point of sale. Download results arrive as
 * messages 12022 and 12023 through handleMessage, which fills the screen or closes it when the
 * ticket is still missing. Create, pause, resume, destroy, save-state and low-memory callbacks are
 * forwarded to the map view.
 */
package pl.jaltavo.ui.coupons;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import javax.inject.Inject;

import pl.jaltavo.R;
import pl.jaltavo.data.DataProvider;
import pl.jaltavo.model.ErrorsDictionary;
import pl.jaltavo.model.Ticket;
import pl.jaltavo.tracking.TrackingManager;
import pl.jaltavo.tracking.solidswallow.SolidSwallowTracker;
import pl.jaltavo.ui.BaseFragmentActivity;
import pl.jaltavo.ui.BaseMenuFragmentActivity;
import pl.jaltavo.util.DeviceInfo;
import pl.jaltavo.util.TimeHelper;
import pl.jaltavo.view.ContentLoadingPanel;
import pl.jaltavo.view.PartnersMapView;

public class TicketDetailsActivity extends BaseMenuFragmentActivity {

    /**
     * Intent extra keys. The ticket-id key text is built from TicketCodeActivity's class name, but
     * getLaunchingIntent and both readers use this same constant, so writer and readers agree.
     */
    private static final String EXTRA_TICKET_ID = TicketCodeActivity.class.getSimpleName() + "_TICKET_ID";
    private static final String EXTRA_SHOW_CODE = TicketDetailsActivity.class.getSimpleName() + "_SHOW_CODE";

    @Inject
    DataProvider mDataProvider;
    @Inject
    DeviceInfo mDeviceInfo;
    @Inject
    TrackingManager mTrackingManager;
    @Inject
    SolidSwallowTracker mSolidSwallowTracker;

    @BindView(R.id.ticket_titles)
    TicketDetailsTitlesView mTicketDetailsTitlesView;
    @BindView(R.id.ticket_valid_till)
    TextView mValidTill;
    @BindView(R.id.ticket_description)
    TextView mDescription;
    @BindView(R.id.terms_label)
    TextView mTermsLabel;
    @BindView(R.id.terms_details_content)
    TextView mTermsContent;
    @BindView(R.id.terms_details_check)
    CheckBox mTermsContentCheck;
    @BindView(R.id.content_loading_panel)
    ContentLoadingPanel mContentLoadingPanel;
    @BindView(R.id.map)
    PartnersMapView mMapView;
    @BindView(R.id.map_label)
    View mMapLabel;
    @BindView(R.id.nomap_separator)
    View mNoMapSeparator;

    /**
     * Null until the ticket is found in DataProvider; isTicketDataAvailable guards most code that
     * reads it.
     */
    private Ticket mTicket;
    private CouponDetailsMapHelper mCouponDetailsMapHelper;
    /**
     * Set only when a finished download still lacks the ticket, just before finish(), so onPause
     * leaves the loading panel untouched while the activity closes.
     */
    private boolean mClosingAfterError;

    @Override
    protected BaseMenuFragmentActivity.MenuEntry getCurrentScreenMenuEntry() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_details);
        ButterKnife.bind(this);

        // Built after ButterKnife.bind because it receives the bound map, label and separator
        // views.
        mCouponDetailsMapHelper = new CouponDetailsMapHelper(this, mDeviceInfo, mMapView, mMapLabel, mNoMapSeparator, mDataProvider);
        mMapView.mapOnCreate(savedInstanceState);

        String ticketId = getIntent().getStringExtra(EXTRA_TICKET_ID);

        // Retry re-runs the same download that message 110 starts when no ticket is present.
        mContentLoadingPanel.setOnContentLoadingRetryListener(new ContentLoadingPanel.OnContentLoadingRetryListener() {
            @Override
            public void onRetryClick() {
                downloadTickets();
            }
        });

        // A null result means the ticket is not cached yet; the download is not started here but
        // when message 110 arrives after the service connects.
        mTicket = mDataProvider.getTicketWithId(ticketId);
        if (isTicketDataAvailable()) {
            presentTicketDetails();
        } else {
            mContentLoadingPanel.setVisibility(View.VISIBLE);
            mContentLoadingPanel.show();
        }
    }

    private void downloadTickets() {
        mContentLoadingPanel.setVisibility(View.VISIBLE);
        mContentLoadingPanel.show();
        // Results come back later as message 12022 or 12023 in handleMessage.
        getPaybackServiceBinder().getCommonAPIGateway().commonAPIGetCouponsOnReceiptWithMemberSubscriptionCheck();
    }

    private String getUseToAsString() {
        long validToTimeMillis = mTicket.getValidToAsLong();
        // A past expiry yields the invalid text instead of a date. For example, a validTo of 1000
        // ms checked at 2000 ms returns pattern_invalid, while a future value is formatted with
        // pattern_useto.
        if (validToTimeMillis < System.currentTimeMillis()) {
            return getString(R.string.pattern_invalid);
        }

        return TimeHelper.validTo2String(getString(R.string.pattern_useto), validToTimeMillis);
    }

    private void presentTicketDetails() {
        mContentLoadingPanel.hide();
        mContentLoadingPanel.setVisibility(View.GONE);

        // Marks the ticket read each time the details are presented, including after a
        // re-download.
        mDataProvider.markTicketAsRead(mTicket.getTicketId());
        mTicketDetailsTitlesView.show(mTicket);
        mValidTill.setText(getUseToAsString());
        mDescription.setText(mTicket.getAdditionalInfo());

        showTermsIfAvailable();

        if (getIntent().getBooleanExtra(EXTRA_SHOW_CODE, false)) {
            // The extra is removed before the code screen opens, so a later presentTicketDetails
            // call, for example after a retry download, reads the default false and does not open
            // the code screen a second time.
            getIntent().removeExtra(EXTRA_SHOW_CODE);
            onShowCodeClick();
        }
    }

    private void showTermsIfAvailable() {
        // TextUtils.isEmpty treats null and an empty string alike, and both hide the label and
        // checkbox. The terms text's own visibility is left to the checkbox handler.
        if (!TextUtils.isEmpty(mTicket.getTermsAndConditions())) {
            mTermsContent.setText(mTicket.getTermsAndConditions());
            mTermsLabel.setVisibility(View.VISIBLE);
            mTermsContentCheck.setVisibility(View.VISIBLE);
        } else {
            mTermsLabel.setVisibility(View.GONE);
            mTermsContentCheck.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onScrollToTop() {
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.mapOnPause();

        // While still waiting for a ticket the panel is hidden on pause, and onResume restarts the
        // download. After a not-found error it is left as it is because the activity is finishing.
        if (!isTicketDataAvailable() && !mClosingAfterError) {
            mContentLoadingPanel.setVisibility(View.GONE);
            mContentLoadingPanel.hide();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.mapOnResume();

        // Without a ticket, a bound service gets message 110 again so the download restarts on
        // return. If the service is not bound yet, onAfterServiceConnected sends 110 instead. With
        // a ticket, the show event is logged on every resume.
        if (!isTicketDataAvailable()) {
            if (isServiceBound()) {
                sendMessage(110);
            }
        } else {
            logShowEvent();
        }
    }

    private void logShowEvent() {
        mTrackingManager.sendEvent(this, "TicketDetailsScreenShow", mTicket.getTicketId());
        mSolidSwallowTracker.trackDisplayShow("TicketDetails", mTicket.getTicketId(), mTicket.getTypeCode(), mTicket.getPartnerId());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.mapOnDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        mMapView.mapOnSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mMapView.mapOnLowMemory();
    }

    @Override
    public int getOutAnimation() {
        return R.anim.slide_out_to_right;
    }

    @Override
    protected int getScreenTitleResId() {
        return R.string.ticket_details_title;
    }

    @Override
    protected boolean shouldShowNearbyIconOnActionBar() {
        return false;
    }

    @Override
    protected boolean isDisplayingHomeAsUp() {
        return true;
    }

    private boolean isTicketDataAvailable() {
        return mTicket != null;
    }

    /**
     * Opens the details without auto-showing the code, then applies the slide_in_from_right and
     * nothing animations through BaseFragmentActivity.makeAnimation.
     */
    public static void show(Activity activity, String ticketId) {
        activity.startActivity(getLaunchingIntent(activity, ticketId, false));
        BaseFragmentActivity.makeAnimation(activity, R.anim.slide_in_from_right, R.anim.nothing);
    }

    /**
     * Passing true for showTicket makes presentTicketDetails open the code screen once, right
     * after the ticket is shown.
     */
    public static Intent getLaunchingIntent(Activity activity, String ticketId, boolean showTicket) {
        final Intent intent = new Intent(activity, TicketDetailsActivity.class);
        intent.putExtra(EXTRA_TICKET_ID, ticketId);
        intent.putExtra(EXTRA_SHOW_CODE, showTicket);

        return intent;
    }

    @Override
    public boolean handleMessage(final Message msg) {
        // Until isAfterOnStart holds, every message is ignored and false is returned. The map
        // helper sees each message first and consumes the ones it recognises.
        if (isAfterOnStart()) {
            if (mCouponDetailsMapHelper.handleLocationAPIResponses(msg)) {
                return true;
            }

            switch (msg.what) {
                // services ready
                case 110:
                    // With a ticket already loaded, only the nearest point of sale is requested;
                    // otherwise the ticket list is fetched.
                    if (isTicketDataAvailable()) {
                        mCouponDetailsMapHelper.downloadNearestPOSIfOfflinePartner(mTicket.getPartnerId());
                    } else {
                        downloadTickets();
                    }
                    return true;
                // coupons download succeeded
                case 12022:
                    onTicketsDownloaded();
                    return true;
                // coupons download failed
                case 12023:
                    // A ticket already on screen stays visible; only a screen still waiting
                    // switches the panel to its error state, whose retry calls downloadTickets.
                    if (!isTicketDataAvailable()) {
                        mContentLoadingPanel.error();
                    }
                    hideBlockingProgressIndicator();
                    handleServiceErrorMessage(this, msg);
                    return true;
            }
        }
        return false;
    }

    private void onTicketsDownloaded() {
        // The id is read from the intent again and looked up against the freshly downloaded data;
        // a miss closes the screen with a toast.
        String ticketId = getIntent().getStringExtra(EXTRA_TICKET_ID);
        mTicket = mDataProvider.getTicketWithId(ticketId);
        if (!isTicketDataAvailable()) {
            onTicketNotFound();
        } else {
            mContentLoadingPanel.setVisibility(View.GONE);
            mContentLoadingPanel.hide();
            // The show event is logged here because onResume skipped it while the ticket was
            // missing.
            logShowEvent();
            presentTicketDetails();
            mCouponDetailsMapHelper.downloadNearestPOSIfOfflinePartner(mTicket.getPartnerId());
        }
    }

    private void onTicketNotFound() {
        mClosingAfterError = true;
        Toast.makeText(
                this,
                ErrorsDictionary.getMessage(ErrorsDictionary.UIErrorKey.UI_TicketDetails_TicketNotFound, mDataProvider),
                Toast.LENGTH_LONG
        ).show();
        finish();
    }

    @Override
    public void onAfterServiceConnected() {
        sendMessage(110);
    }

    @OnClick(R.id.terms_label)
    @Optional
    void onMoreDetailsLabelClick() {
        // performClick toggles the checkbox and fires its click handler, so tapping the label also
        // expands or collapses the terms.
        mTermsContentCheck.performClick();
    }

    @OnClick(R.id.terms_details_check)
    @Optional
    void onMoreDetailsCheckClick() {
        // The terms text is visible only while the box is checked.
        mTermsContent.setVisibility(mTermsContentCheck.isChecked() ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.ticket_show_code)
    void onShowCodeClick() {
        // Reads mTicket directly, so it expects the ticket to be loaded.
        mTrackingManager.sendEvent(this, "TicketDetailsScreenShowCodeClick", mTicket.getTicketId());
        TicketCodeActivity.show(this, mTicket.getTicketId());
    }
}
