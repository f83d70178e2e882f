/*
 * Lets a logged-in user merge another card into their own. It shows the last ten characters of the
 * user's card number and collects the other card's number, a CVC and an email through a
 * FormFieldHelper. Pressing the join button sends a merge request with those values plus the zip
 * code and birth date from the stored Authenticate, and shows a blocking progress indicator.
 * Message 2019 hides the indicator and shows a confirmation dialog; confirming or cancelling it
 * closes the screen. Field contents survive recreation through the helper's save and restore
 * hooks.
 */
package pl.jaltavo.ui.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import javax.inject.Inject;

import pl.jaltavo.R;
import pl.jaltavo.data.DataProvider;
import pl.jaltavo.dialogs.MessageDialogFragment;
import pl.jaltavo.model.Authenticate;
import pl.jaltavo.tracking.TrackingManager;
import pl.jaltavo.tracking.solidswallow.SolidSwallowTracker;
import pl.jaltavo.ui.BaseFragmentActivity;
import pl.jaltavo.util.FormFieldHelper;

public class MergeNumbersActivity extends BaseFragmentActivity implements MessageDialogFragment.MessageDialogListener {

    @Inject
    DataProvider mDataProvider;
    @Inject
    TrackingManager mTrackingManager;
    @Inject
    SolidSwallowTracker mSolidSwallowTracker;
    /**
     * Request id of the confirmation dialog; the dialog callbacks finish the screen only for this
     * id.
     */
    private static final int CARD_MERGED_MESSAGE_ID = 1001;

    public static void show(Activity activity) {
        Intent intent = new Intent(activity, MergeNumbersActivity.class);
        activity.startActivity(intent);
        makeAnimation(activity, R.anim.slide_in_from_right, R.anim.nothing);
    }

    private String myPaybackNumber;
    private EditText cvcField;
    private EditText emailField;
    private EditText otherCardNumberField;
    private ImageView cvcInfo;
    private Button joinNumbersBtn;
    private TextView cardNumberLabel;
    private FormFieldHelper formFieldHelper;

    /**
     * The listener compares views by identity with fields assigned in onCreate(), so it works only
     * after those lookups.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == cvcInfo) {
                // Opens a blocking popup with the CVC info image and its title.
                showBlockingImage(getString(R.string.cvc_image_popup_title), R.drawable.cvc_info);
            } else if (v == joinNumbersBtn) {
                FormFieldHelper.RetrievedValues values = formFieldHelper.retrieveFieldsValues();
                Authenticate auth = mDataProvider.getAuthenticate();
                // All four conditions must hold, otherwise the click does nothing and gives no
                // feedback: field values retrieved, service bound, authentication data present and
                // own number known.
                if (values != null && isServiceBound() && auth != null && myPaybackNumber != null) {
                    mTrackingManager.sendEvent(MergeNumbersActivity.this, "MergeCardsScreenMergeClick");
                    showBlockingProgressIndicator();
                    // Only the first entered card number is sent as the other card. The own number
                    // is the shortened ten-character form from onCreate().
                    getPaybackServiceBinder().getCMSAPIGateway().cmsMergeCard(values.cardNumbers[0], myPaybackNumber, values.email, values.cvc, auth.getZipCode(),
                            auth.getBirthDate());
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merge_numbers);
        cardNumberLabel = (TextView) findViewById(R.id.label_cardnumber);
        otherCardNumberField = (EditText) findViewById(R.id.other_edit_cardnumber);
        cvcField = (EditText) findViewById(R.id.edit_cvc);
        emailField = (EditText) findViewById(R.id.edit_mail);
        cvcInfo = (ImageView) findViewById(R.id.cvc_info);
        joinNumbersBtn = (Button) findViewById(R.id.join_btn);
        initOnClicks();
        if (mDataProvider.getAuthenticate() != null) {
            myPaybackNumber = mDataProvider.getAuthenticate().getCardNumber();
            // Keeps only the last ten characters. For example, the 16-character number
            // 1234567890123456 becomes 7890123456; null or shorter values pass unchanged.
            if (myPaybackNumber != null && myPaybackNumber.length() > 10) {
                myPaybackNumber = myPaybackNumber.substring(myPaybackNumber.length() - 10, myPaybackNumber.length());
            }
            // Without authentication data, myPaybackNumber stays null, which blocks the merge
            // click.
            cardNumberLabel.setText(myPaybackNumber);
        }

        formFieldHelper = new FormFieldHelper(this,mDataProvider);
        formFieldHelper.setCvcField(cvcField);
        formFieldHelper.setEmailField(emailField);
        // All fields are registered before init() is called.
        formFieldHelper.addCardNumberField(otherCardNumberField);
        formFieldHelper.init();
    }

	@Override
	protected int getScreenTitleResId() {
		return R.string.merge_numbers_activity_title;
	}	

    private void initOnClicks() {
        cvcInfo.setOnClickListener(onClickListener);
        joinNumbersBtn.setOnClickListener(onClickListener);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // formFieldHelper is created in onCreate(), which runs before both the save and the
        // restore callbacks, so it is already set here.
        formFieldHelper.onSave(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        formFieldHelper.onRestore(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        formFieldHelper.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mSolidSwallowTracker.trackDisplayShow("MergeCards");
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Case 2019 ends the merge flow. It hides the progress indicator shown on click and opens
        // the confirmation dialog. This handler does not check the service binding before
        // reacting.
        switch (msg.what) {

            case 2019:
                hideBlockingProgressIndicator();
                showBlockingMessage(CARD_MERGED_MESSAGE_ID, R.string.merge_numbers_activity_info_dialog_title, R.string.merge_numbers_activity_info_dialog_msg);
                return true;
        }
        return false;
    }

    @Override
    public void onAfterServiceConnected() {
        sendMessage(110);
    }

    @Override
    public void onMessagePositiveButtonClick(int requestId, String tag) {
        super.onMessagePositiveButtonClick(requestId, tag);
        if (requestId == CARD_MERGED_MESSAGE_ID) {
            finish();
        }
    }

    @Override
    public void onMessageCancelled(int requestId, String tag) {
        super.onMessageCancelled(requestId, tag);
        // Cancelling the dialog is treated as confirming it, so cancelling the confirmation also
        // closes the screen; both super callbacks run.
        onMessagePositiveButtonClick(requestId, tag);
    }

    @Override
    public int getOutAnimation() {
        return R.anim.slide_out_to_right;
    }
}
