/*
 * Lets the user pick a top-up amount from resource arrays, enter or reuse card and personal data,
 * and send a top-up request through the service binder's PayTel gateway. onCreate loads the amount
 * arrays, restores the chosen index and calls prepareUI, which prefills fields from settings and,
 * when logged in, from the account before setting up FormFieldHelper. onTopUpClick checks the
 * phone number, the confirm switch, the form and both consent switches in turn. It then stores
 * phone and email, tracks the click and calls payTelTopUp under a blocking progress indicator.
 * handleMessage receives the reply, turns an "ErrorCode: n" status into a message, and asks for a
 * balance refresh on code 0 when logged in.
 */
package pl.jaltavo.ui.orange;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import javax.inject.Inject;

import pl.jaltavo.R;
import pl.jaltavo.data.DataProvider;
import pl.jaltavo.data.SettingsProvider;
import pl.jaltavo.dialogs.SingleChoiceDialogFragment;
import pl.jaltavo.model.ErrorsDictionary;
import pl.jaltavo.tracking.TrackingManager;
import pl.jaltavo.tracking.solidswallow.SolidSwallowTracker;
import pl.jaltavo.ui.BaseFragmentActivity;
import pl.jaltavo.util.FormFieldHelper;

public class OrangeTopUpActivity extends BaseFragmentActivity
        implements SingleChoiceDialogFragment.SingleItemChoiceListener {

    /**
     * Bundle key prefixed with the class name, so it cannot collide with keys the base activity
     * saves.
     */
    private static final String STATE_SELECTED_AMOUNT_INDEX = OrangeTopUpActivity.class.getName() + ".STATE_SELECTED_AMOUNT_INDEX";
    @BindView(R.id.orange_top_up_pb_number_info_text) TextView mReadOnlyNumberView;
    @BindView(R.id.orange_top_up_pb_number_info_group) View mNumberInfoGroup;
    @BindView(R.id.orange_top_up_login_form) View mLoginForm;
    @BindView(R.id.orange_top_up_money_amount_edit) EditText mAmountField;
    @BindView(R.id.orange_top_up_tel_number_edit) EditText mPhoneNumberField;
    @BindView(R.id.orange_top_up_promo_code_edit) EditText mPromoCodeField;
    @BindView(R.id.orange_top_up_email_edit) EditText mEmailField;
    @BindView(R.id.orange_top_up_birth_date_edit) EditText mBirthDateField;
    @BindView(R.id.orange_top_up_postal_code_edit) EditText mZipCodeField;
    @BindView(R.id.orange_top_up_pb_number_edit) EditText mNumberField;
    @BindView(R.id.number_confirm_desc) TextView mPhoneConfirmDesc;
    @BindView(R.id.number_confirm) SwitchCompat mPhoneNumberConfirmSwitch;
    @BindView(R.id.reg_paytel_accept) SwitchCompat mPaytelRegAcceptSwitch;
    @BindView(R.id.reg_paytel_accept_desc) TextView mRegPaytelDesc;
    @BindView(R.id.reg_accept_desc) TextView mRegAcceptDesc;
    @BindView(R.id.reg_accept) SwitchCompat mRegAcceptSwitch;
    /**
     * One index read from both amount arrays, so the two arrays are expected to share order and
     * length; stays 0 unless restored or changed by onItemChoosed.
     */
    private int mSelectedAmountIndex;
    /**
     * Display labels, shown in the amount field and the chooser dialog.
     */
    private String[] mAvailableAmounts;
    /**
     * Values at the same positions, sent to the gateway and to tracking instead of the labels.
     */
    private String[] mAvailableAmountsValues;
    /**
     * Created in prepareUI, so onTopUpClick and onPause depend on onCreate having run first.
     */
    private FormFieldHelper mFormFieldHelper;
    @Inject SettingsProvider mSettingsProvider;
    @Inject DataProvider mDataProvider;
    @Inject TrackingManager mTrackingManager;
    @Inject SolidSwallowTracker mSolidSwallowTracker;

    /**
     * Like the two handlers below, flips its switch so that a tap on the bound view works like a
     * tap on the switch itself.
     */
    @OnClick(2131296821)
    void onRegDescClick() {
        mRegAcceptSwitch.setChecked(!mRegAcceptSwitch.isChecked());
    }

    @OnClick(R.id.reg_paytel_accept_desc)
    void onPaytelRegDescClick() {
        mPaytelRegAcceptSwitch.setChecked(!mPaytelRegAcceptSwitch.isChecked());
    }

    @OnClick(R.id.number_confirm_desc)
    void onPhoneNumberConfirmDescClick() {
        mPhoneNumberConfirmSwitch.setChecked(!mPhoneNumberConfirmSwitch.isChecked());
    }

    @OnClick(R.id.orange_top_up_recharge_btn)
    void onTopUpClick() {
        // Separators are removed before the empty check, e.g. "600 123-456" becomes "600123456",
        // and a field holding only separators counts as empty.
        String phoneNumber = PhoneNumberUtils.stripSeparators(mPhoneNumberField.getText().toString());
        if (TextUtils.isEmpty(phoneNumber)) {
            showBlockingMessage(
                    getString(R.string.titlebar_default_title),
                    ErrorsDictionary.getMessage(ErrorsDictionary.UIErrorKey.UI_Validation_PhoneNumberInvalid, mDataProvider));
            return;
        }

        if (!mPhoneNumberConfirmSwitch.isChecked()) {
            showBlockingMessage(
                    R.string.titlebar_default_title,
                    R.string.orange_top_up_number_not_confirmed);
            return;
        }

        // A null result ends the click here; this method shows no message of its own for it.
        FormFieldHelper.RetrievedValues retrievedValues = mFormFieldHelper.retrieveFieldsValues();
        if (retrievedValues == null) {
            return;
        }

        // With the login form hidden, card number, birth date and zip come from the logged-in
        // account, not from the form.
        if (mLoginForm.getVisibility() != View.VISIBLE) {
            retrievedValues.cardNumbers = new String[]{mDataProvider.getShortCardNumberOrNull()};
            retrievedValues.dob = mDataProvider.getAuthenticate().getBirthDate();
            retrievedValues.zip = mDataProvider.getAuthenticate().getZipCode();
        }
        // Both consent switches must be on; otherwise the message in the else branch is shown and
        // nothing is sent.
        if (mRegAcceptSwitch.isChecked() && mPaytelRegAcceptSwitch.isChecked()) {
            String shortCardNumber = retrievedValues.cardNumbers[0];
            // Keeps only the last 10 characters, e.g. "1234567890123" becomes "4567890123";
            // shorter numbers pass unchanged.
            if (shortCardNumber.length() > 10) {
                shortCardNumber = shortCardNumber.substring(shortCardNumber.length() - 10, shortCardNumber.length());
            }
            String birthDate = null;
            // Turns "dd.MM.yyyy" into "yyyy-MM-dd", e.g. "05.03.1990" becomes "1990-03-05"; on
            // ParseException birthDate stays null and is passed as is.
            try {
                birthDate = new SimpleDateFormat("yyyy-MM-dd").
                        format(new SimpleDateFormat("dd.MM.yyyy").parse(retrievedValues.dob));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // These stored values prefill the phone and email fields in the next prepareUI.
            mSettingsProvider.putString(SettingsProvider.Keys.OrangeTopUpRecentlyUsedPhoneNumber, phoneNumber);
            mSettingsProvider.putString(SettingsProvider.Keys.OrangeTopUpRecentlyUsedEmailAddress, retrievedValues.email);
            // Tracks the amount value, not its display label.
            mTrackingManager.sendEvent(this, "OrangeServicesTopUpClick", mAvailableAmountsValues[mSelectedAmountIndex]);
            // Hidden again in handleMessage when message 16000 or 16001 arrives.
            showBlockingProgressIndicator(false);
            // Promo code is sent as typed, while the phone number is the stripped form checked
            // above.
            getPaybackServiceBinder().getPayTelAPIGateway().payTelTopUp(
                    mAvailableAmountsValues[mSelectedAmountIndex], phoneNumber,
                    shortCardNumber, retrievedValues.zip,
                    birthDate, retrievedValues.email, mPromoCodeField.getText().toString());
        } else {
            showBlockingMessage(
                    R.string.titlebar_default_title,
                    R.string.orange_top_up_reg_not_accepted_desc);
        }
    }

    @Override
    public void onAfterServiceConnected() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orange_top_up);
        ButterKnife.bind(this);

        mAvailableAmounts = getResources().getStringArray(R.array.orange_top_up_money_amounts);
        mAvailableAmountsValues = getResources().getStringArray(R.array.orange_top_up_money_amount_values);
        // A fresh start keeps index 0, the first amount.
        if (savedInstanceState != null) {
            mSelectedAmountIndex = savedInstanceState.getInt(STATE_SELECTED_AMOUNT_INDEX, 0);
        }
        // Must run after both arrays are loaded, because it indexes mAvailableAmounts with the
        // restored index.
        prepareUI();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mSolidSwallowTracker.trackDisplayShow("OrangeTopUp");
    }

    @Override
    protected int getScreenTitleResId() {
        return R.string.orange_top_up_label;
    }

    @Override
    public int getOutAnimation() {
        return R.anim.slide_out_to_right;
    }

    @Override
    public boolean isServiceNeeded() {
        return true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Only the amount index is saved; onCreate reads it back and prepareUI shows the matching
        // label.
        outState.putInt(STATE_SELECTED_AMOUNT_INDEX, mSelectedAmountIndex);
    }

    private void prepareUI() {
        // Without focus or a key listener the amount cannot be typed; a tap opens the chooser
        // through onAmountClick.
        mAmountField.setFocusable(false);
        mAmountField.setKeyListener(null);
        mAmountField.setText(mAvailableAmounts[mSelectedAmountIndex]);
        // LinkMovementMethod makes links in the consent descriptions clickable.
        mRegAcceptDesc.setMovementMethod(LinkMovementMethod.getInstance());
        mRegPaytelDesc.setMovementMethod(LinkMovementMethod.getInstance());
        // Empty strings are the defaults when nothing has been stored yet.
        mPhoneNumberField.setText(
                mSettingsProvider.getString(SettingsProvider.Keys.OrangeTopUpRecentlyUsedPhoneNumber, ""));
        mEmailField.setText(
                mSettingsProvider.getString(SettingsProvider.Keys.OrangeTopUpRecentlyUsedEmailAddress, ""));

        // Logged in: the short card number is shown read-only and the form is hidden, but its
        // fields are still filled from the account.
        if (mDataProvider.isLoggedIn()) {
            mReadOnlyNumberView.setText(mDataProvider.getShortCardNumberOrNull());
            mNumberInfoGroup.setVisibility(View.VISIBLE);
            mLoginForm.setVisibility(View.GONE);
            mNumberField.setText(mDataProvider.getCardNumberOrNull());
            mBirthDateField.setText(mDataProvider.getAuthenticate().getBirthDate());
            mZipCodeField.setText(mDataProvider.getAuthenticate().getZipCode());
        } else {
            mNumberInfoGroup.setVisibility(View.GONE);
            mLoginForm.setVisibility(View.VISIBLE);
        }

        mFormFieldHelper = new FormFieldHelper(this, mDataProvider);
        mFormFieldHelper.setEmailField(mEmailField);
        mFormFieldHelper.setDobField(mBirthDateField, false);
        mFormFieldHelper.setZipField(mZipCodeField);
        mFormFieldHelper.addCardNumberField(mNumberField);

        // Called only after every field is registered with the helper.
        mFormFieldHelper.init();
    }

    @OnClick(R.id.orange_top_up_money_amount_edit)
    void onAmountClick() {
        // Passes the current index so the dialog opens with that amount preselected.
        showDialogFragment(SingleChoiceDialogFragment.TAG,
                SingleChoiceDialogFragment.newInstance(null, mAvailableAmounts, mSelectedAmountIndex));
    }

    @Override
    public void onItemChoosed(int which) {
        if (which >= 0) { // value not canceled
            // Only the index and label change here; the value is looked up by index at top-up
            // time.
            mSelectedAmountIndex = which;
            mAmountField.setText(mAvailableAmounts[mSelectedAmountIndex]);
        }
    }

    @OnClick(R.id.orange_top_up_change_data_link)
    void onChangeDataClick() {
        // Shows the editable form, so the next onTopUpClick reads card, birth date and zip from
        // the form. It also clears every field and unchecks all three switches, so everything must
        // be entered and confirmed again.
        mNumberInfoGroup.setVisibility(View.GONE);
        mLoginForm.setVisibility(View.VISIBLE);
        mPhoneNumberField.setText("");
        mEmailField.setText("");
        mBirthDateField.setText("");
        mZipCodeField.setText("");
        mNumberField.setText("");
        mPhoneNumberConfirmSwitch.setChecked(false);
        mPaytelRegAcceptSwitch.setChecked(false);
        mRegAcceptSwitch.setChecked(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mFormFieldHelper.onPause();
    }

    public static void show(Activity activity) {
        activity.startActivity(new Intent(activity, OrangeTopUpActivity.class));
        // Slide-in on entry; getOutAnimation supplies the matching slide-out.
        makeAnimation(activity, R.anim.slide_in_from_right, R.anim.nothing);
    }

    /**
     * Returns the number after the "ErrorCode: " prefix, or -1 for null, empty, unprefixed or
     * non-numeric input.
     */
    private int getStatusCode(String status) {
        int statusCode = -1;
        if (!TextUtils.isEmpty(status) && status.startsWith("ErrorCode: ")) {
            // E.g. "ErrorCode: 51" gives "51" and then 51, while "ErrorCode: x" leaves -1.
            String realStatusCode = status.substring("ErrorCode: ".length(), status.length());
            try {
                statusCode = Integer.parseInt(realStatusCode);
            } catch (NumberFormatException ex) {
                // not numeric; the code stays -1
            }
        }

        return statusCode;
    }

    /**
     * Unlisted codes fall to the default, which puts the code in front of the generic text, e.g.
     * -1 gives "-1 " followed by that text.
     */
    private String getErrorMessage(int statusCode) {
        switch (statusCode) {
            case 0:
                return getString(R.string.orange_top_up_paytel_status_0);
            case 5:
                return getString(R.string.orange_top_up_paytel_status_5);
            case 6:
                return getString(R.string.orange_top_up_paytel_status_6);
            case 14:
                return getString(R.string.orange_top_up_paytel_status_14);
            case 15:
                return getString(R.string.orange_top_up_paytel_status_15);
            case 51:
                return getString(R.string.orange_top_up_paytel_status_51);
            case 56:
                return getString(R.string.orange_top_up_paytel_status_56);
            case 62:
                return getString(R.string.orange_top_up_paytel_status_62);
            case 70:
                return getString(R.string.orange_top_up_paytel_status_70);
            case 71:
                return getString(R.string.orange_top_up_paytel_status_71);
            case 72:
                return getString(R.string.orange_top_up_paytel_status_72);
            default:
                return statusCode + " " + getString(R.string.orange_top_up_paytel_status_unknown);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Refreshes the balance shown in the action bar.
            case 12005:
                updateAccountBalanceOnActionBar();
                return true;
            case 16000:
                hideBlockingProgressIndicator();

                // A null status only removes the progress indicator; no message is shown.
                if (msg.obj == null) {
                    return true;
                }

                String status = (String) msg.obj;
                int statusCode = getStatusCode(status);

                // The balance refresh is requested only for code 0 and only when logged in.
                if (statusCode == 0 && mDataProvider.isLoggedIn()) {
                    getPaybackServiceBinder().getCommonAPIGateway().commonAPIAccountBalance(true);
                }

                // Every non-null status shows a message, including code 0 and unparsable ones
                // mapped to -1.
                showBlockingMessage(getString(R.string.titlebar_default_title), getErrorMessage(statusCode));
                return true;
            case 16001:
                hideBlockingProgressIndicator();
                // Hands the message to the shared service error handler.
                handleServiceErrorMessage(this, msg);
                return true;
        }
        // Any other message code is reported as not handled.
        return false;
    }
}
