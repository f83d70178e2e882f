/*
 * Full-screen view of one ticket's barcode, found by the id passed in the launch intent. onCreate
 * looks the ticket up through DataProvider and closes the screen when none is found. Otherwise it
 * marks the ticket as read and fills the barcode, titles and validity views. onResume reports each
 * display to both TrackingManager and SolidSwallowTracker. The remaining overrides set the title,
 * action bar, animations and service needs of a menu activity that needs no service connection.
 */
package pl.jaltavo.ui.coupons;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import javax.inject.Inject;

import pl.jaltavo.R;
import pl.jaltavo.data.DataProvider;
import pl.jaltavo.model.Ticket;
import pl.jaltavo.tracking.TrackingManager;
import pl.jaltavo.tracking.solidswallow.SolidSwallowTracker;
import pl.jaltavo.ui.BaseFragmentActivity;
import pl.jaltavo.ui.BaseMenuFragmentActivity;
import pl.jaltavo.ui.account.CardViewModel;
import pl.jaltavo.util.BarCodeGenerator;

public class TicketCodeActivity extends BaseMenuFragmentActivity {
    /**
     * Evaluates to "TicketCodeActivity_TICKET_ID"; getLaunchingIntent and onCreate both use it, so
     * writer and reader share one key.
     */
    private static final String EXTRA_TICKET_ID = TicketCodeActivity.class.getSimpleName() + "_TICKET_ID";

    @BindView(R.id.code_image) ImageView mCodeImage;
    @BindView(R.id.ean_code) TextView mEANCode;
    @BindView(R.id.ticket_titles) TicketDetailsTitlesView mTicketDetailsTitlesView;
    @BindView(R.id.ticket_valid_till) TextView mValidTill;
    @Inject DataProvider mDataProvider;
    @Inject TrackingManager mTrackingManager;
    @Inject SolidSwallowTracker mSolidSwallowTracker;

    private Ticket mTicket;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ticket_code);

        ButterKnife.bind(this);

        mTicket = mDataProvider.getTicketWithId(getIntent().getStringExtra(EXTRA_TICKET_ID));
        // When no ticket is found the activity finishes before marking or drawing anything;
        // calling finish() from onCreate skips onStart and onResume, which is why onResume can use
        // mTicket without a check.
        if (mTicket == null) {
            finish();
            return;
        }

        mDataProvider.markTicketAsRead(mTicket.getTicketId());

        initView();
    }

    private void initView() {
        // Only a 13-character barcode is shown, as formatted text and as an image drawn by an
        // async task; a 12-character code, for example, leaves both views as the layout defines
        // them. TextUtils.isEmpty also guards against null before length() is called.
        if (!TextUtils.isEmpty(mTicket.getBarcode()) && mTicket.getBarcode().length() == 13) {
            mEANCode.setText(CardViewModel.Companion.formatEANCode(mTicket.getBarcode()));
            new BarCodeGenerator.CodeRendererTask(mTicket.getBarcode(), mCodeImage, false).execute();
        }

        mTicketDetailsTitlesView.show(mTicket);
        // Puts the ticket's short-form validity date into the ticket_valid_till string.
        mValidTill.setText(getString(R.string.ticket_valid_till, mTicket.getValidToAsShortString()));
    }

    /**
     * Starts the screen and slides it in from the right with no motion for the caller;
     * getOutAnimation matches this by sliding out to the right.
     */
    public static void show(Activity activity, String ticketId) {
        activity.startActivity(getLaunchingIntent(activity, ticketId));
        BaseFragmentActivity.makeAnimation(activity, R.anim.slide_in_from_right, R.anim.nothing);
    }

    /**
     * Builds the intent without starting it, so callers can launch it themselves.
     */
    public static Intent getLaunchingIntent(Activity activity, String ticketId) {

        final Intent intent = new Intent(activity, TicketCodeActivity.class);
        intent.putExtra(EXTRA_TICKET_ID, ticketId);

        return intent;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so coming back to the screen counts as another display.
        mTrackingManager.sendEvent(this, "TicketCodeScreenShow", mTicket.getTicketId());
        mSolidSwallowTracker.trackDisplayShow(
                "TicketBarCode",
                mTicket.getTicketId(),
                mTicket.getTypeCode(),
                mTicket.getPartnerId()
        );
    }

    @Override
    protected int getScreenTitleResId() {
        return R.string.ticket_code_title;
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
    protected boolean shouldShowAccountBalanceOnActionBar() {
        return false;
    }

    /**
     * Nothing on this screen scrolls, so the request is ignored.
     */
    @Override
    protected void onScrollToTop() {

    }

    /**
     * No menu entry stands for this screen.
     */
    @Override
    protected BaseMenuFragmentActivity.MenuEntry getCurrentScreenMenuEntry() {
        return null;
    }

    /**
     * No service connection is requested, so onAfterServiceConnected has nothing to do.
     */
    @Override
    public boolean isServiceNeeded() {
        return false;
    }

    @Override
    public void onAfterServiceConnected() {

    }

    /**
     * Returning false reports that no message is handled here.
     */
    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public int getOutAnimation() {
        return R.anim.slide_out_to_right;
    }
}
