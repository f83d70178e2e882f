/*
 * Shows the success screen after registration in one of two modes, chosen by a boolean intent
 * extra: a new account with a new number, or a card registered to an existing account. onCreate
 * fills in the card number, shows the email confirmation panel when a recently used email is
 * stored, and sets RESULT_OK. Once the service connects, message 110 triggers a refresh of the
 * account balance, coupons and transactions through the service binder. The button, back and the
 * action bar up arrow all open HomeScreenActivity, and the button also sends a tracking event
 * named for the mode.
 */
package pl.jaltavo.ui.registration;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import javax.inject.Inject;

import pl.jaltavo.R;
import pl.jaltavo.data.DataProvider;
import pl.jaltavo.data.SettingsProvider;
import pl.jaltavo.tracking.TrackingManager;
import pl.jaltavo.tracking.solidswallow.SolidSwallowTracker;
import pl.jaltavo.ui.BaseFragmentActivity;
import pl.jaltavo.ui.home.HomeScreenActivity;

public class RegistrationSummaryActivity extends BaseFragmentActivity {

    /**
     * Key of the boolean mode extra. A missing extra reads as false, so card-registration mode is
     * the default when neither show method started the screen.
     */
    public static final String EXTRA_NEW_ACCOUNT = RegistrationSummaryActivity.class.getSimpleName() + "_EXTRA_NEW_ACCOUNT";
    @Inject
    SettingsProvider mSettingsProvider;

    @Inject
    DataProvider mDataProvider;

    @Inject
    TrackingManager mTrackingManager;

    @Inject
    SolidSwallowTracker mSolidSwallowTracker;

    @BindView(R.id.card_number)
    TextView mCardNumberLabel;

    @BindView(R.id.congrats_label)
    TextView mCongratsLabel;

    @BindView(R.id.new_number_info)
    TextView mNewNumberInfoLabel;

    @BindView(R.id.email_confirmation_panel)
    View mEmailConfirmationPanel;

    /**
     * Starts the screen in new-account mode with the extra set to true, which shows the new-number
     * info label.
     */
    public static void showAsAccountRegistration(Context appCompatActivity) {
        Intent intent = new Intent(appCompatActivity, RegistrationSummaryActivity.class);
        intent.putExtra(EXTRA_NEW_ACCOUNT, true);
        appCompatActivity.startActivity(intent);
    }

    /**
     * Starts the screen in card-registration mode with the extra set to false, which hides the
     * new-number info label and uses the registered-card congratulations text.
     */
    public static void showAsCardRegistration(Context appCompatActivity) {
        Intent intent = new Intent(appCompatActivity, RegistrationSummaryActivity.class);
        intent.putExtra(EXTRA_NEW_ACCOUNT, false);
        appCompatActivity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // finish() only schedules the close, so onCreate goes on below and still sets and binds
        // the layout when the short card number is empty.
        if (TextUtils.isEmpty(mDataProvider.getAuthenticate().getShortCardNumber())) {
            finish();
        }

        setContentView(R.layout.activity_registration_summary);
        ButterKnife.bind(this);
        // When no formatted number is available, the label keeps the text from its layout.
        String cardNumberFormatted = mDataProvider.getFormattedCardNumberOrNull();
        if (cardNumberFormatted != null) {
            mCardNumberLabel.setText(cardNumberFormatted);
        }

        // The panel is only ever made visible here and never hidden, so when no email is stored
        // its visibility comes from the layout.
        if (!TextUtils.isEmpty(mSettingsProvider.getString(SettingsProvider.Keys.RecentlyUsedEmailAddress, null))) {
            mEmailConfirmationPanel.setVisibility(View.VISIBLE);
        }

        boolean newUser = getIntent().getBooleanExtra(EXTRA_NEW_ACCOUNT, false);
        if (newUser) {
            initNewCardViews();
        } else {
            initCardRegistrationViews();
        }

        // The result is OK in both modes and goes to whichever activity started this one for a
        // result.
        setResult(Activity.RESULT_OK);
    }

    @OnClick(R.id.back_to_menu_btn)
    void onBackToAppButtonClick() {
        // Reads the mode from the intent again, so the event name always matches the extra the
        // screen was started with.
        boolean newUser = getIntent().getBooleanExtra(EXTRA_NEW_ACCOUNT, false);

        if (newUser) {
            mTrackingManager.sendEvent(this, "AccountRegistrationSummaryScreenGoToAppClick");
        } else {
            mTrackingManager.sendEvent(this, "CardRegistrationSummaryScreenGoToAppClick");
        }
        HomeScreenActivity.show(this, true);
    }

    /**
     * Up goes through onBackPressed, so both lead to the home screen rather than the previous
     * activity.
     */
    @Override
    public boolean onActionBarUpPressed() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        HomeScreenActivity.show(this, true);
    }

    private void initCardRegistrationViews() {
        mCongratsLabel.setText(R.string.registration_summary_activity_congrats_registered_card_label);
        mNewNumberInfoLabel.setVisibility(View.GONE);
    }

    private void initNewCardViews() {
        mCongratsLabel.setText(R.string.registration_summary_activity_congrats_new_number_label);
        mNewNumberInfoLabel.setVisibility(View.VISIBLE);
    }

    /**
     * Sends message 110, which handleMessage below turns into the data refresh, so that refresh is
     * tied to the service having connected.
     */
    @Override
    public void onAfterServiceConnected() {
        sendMessage(110);
    }

    @Override
    public int getOutAnimation() {
        return R.anim.slide_out_to_right;
    }

    @Override
    protected int getScreenTitleResId() {
        return R.string.registration_summary_activity_screen_title;
    }

    /**
     * True because the connection callback and the gateway calls in handleMessage rely on the
     * service binder.
     */
    @Override
    public boolean isServiceNeeded() {
        return true;
    }

    @Override
    protected boolean shouldShowAccountBalanceOnActionBar() {
        return false;
    }

    /**
     * Returns true only for 110 and reports every other message as unhandled by returning false.
     */
    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 110) {
            // refresh after registration
            getPaybackServiceBinder().getCommonAPIGateway().commonAPIAccountBalance(true);
            getPaybackServiceBinder().getCommonAPIGateway().commonAPIGetCouponsWithMemberSubscriptionsCheck(true);
            getPaybackServiceBinder().getCommonAPIGateway().commonAPIAccountTransactions(true, false);
            return true;
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reported on every resume, not only the first display, so coming back to this screen is
        // counted again.
        mSolidSwallowTracker.trackDisplayShow("Congratulations");
    }
}
