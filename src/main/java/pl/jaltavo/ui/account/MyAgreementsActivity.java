/*
 * Shows a logged-in member's contact details and consent switches, loads them through the common
 * API gateway and saves edits back through it. Loading starts once the service connects. Three
 * requests each raise a waiting flag, and handleMessage clears each flag when its answer or error
 * arrives, storing any result in a field. updateView redraws from those fields, with the listeners
 * detached so that its own setText and setChecked calls do not count as edits. A real edit sets
 * mIsViewDataChanged and enables Save, which sends up to two updates and reloads once neither is
 * pending.
 */
package pl.jaltavo.ui.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.Map;

import pl.jaltavo.R;
import pl.jaltavo.api.CommonAPIGatewayImpl;
import pl.jaltavo.api.commonapi.CommonAPIRequest;
import pl.jaltavo.api.commonapi.soap.GetMemberResponseType;
import pl.jaltavo.data.DataProvider;
import pl.jaltavo.ui.BaseFragmentActivity;
import pl.jaltavo.ui.registration.LoginActivity;
import pl.jaltavo.view.PBTextView;

public class MyAgreementsActivity extends BaseFragmentActivity {
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.scroll_view)
    ScrollView mScrollView;
    @BindView(R.id.label_1)
    PBTextView mLabel1;
    @BindView(R.id.label_2)
    PBTextView mLabel2;
    @BindView(R.id.label_3)
    PBTextView mLabel3;
    @BindView(R.id.label_4)
    PBTextView mLabel4;
    @BindView(R.id.label_5)
    PBTextView mLabel5;
    @BindView(R.id.label_6)
    PBTextView mLabel6;
    @BindView(R.id.label_8)
    PBTextView mLabel8;
    @BindView(R.id.label_9)
    PBTextView mLabel9;
    @BindView(R.id.label_10)
    PBTextView mLabel10;
    @BindView(R.id.label_11)
    PBTextView mLabel11;
    @BindView(R.id.personal_data_label)
    PBTextView mLabel7;
    @BindView(R.id.cancel_btn)
    PBTextView mCancelBtn;
    @BindView(R.id.save_btn)
    Button mSaveBtn;
    @BindView(R.id.email_field)
    EditText mEmailField;
    @BindView(R.id.phone_field)
    EditText mPhoneField;
    @BindView(R.id.marketing_checkbox)
    SwitchCompat mMarketingCheckbox;
    @BindView(R.id.further_email_checkbox)
    SwitchCompat mFurtherEmailCheckbox;
    @BindView(R.id.further_agreement_checkbox)
    SwitchCompat mFurtherAgreementCheckbox;
    @BindView(R.id.further_phone_checkbox)
    SwitchCompat mFurtherPhoneCheckbox;
    @BindView(R.id.email_section)
    ViewGroup mEmailSection;
    @BindView(R.id.phone_section)
    ViewGroup mPhoneSection;
    @BindView(R.id.agreement_section)
    ViewGroup mAgreementSection;
    @BindView(R.id.kfl_section)
    ViewGroup mKflSection;
    /**
     * One waiting flag per request sent by refreshData. The swipe spinner stays on while any of
     * them is set.
     */
    private boolean mWaitingForMemberDashboard;
    private boolean mWaitingForMemberSubscriptions;
    private boolean mWaitingForMember;
    /**
     * Raised when an update request is sent and cleared by that update's success or error message.
     * A reload runs only after both update flags are clear.
     */
    private boolean mIsMemberUpdating;
    private boolean mIsMemberSubscriptionsUpdating;
    /**
     * Stays null until the first member answer arrives. updateView keeps the scroll view invisible
     * while this field or mGetMemberSubscriptionsResult is null.
     */
    private GetMemberResponseType mGetMemberResponseType;
    private CommonAPIGatewayImpl.GetMemberSubscriptionsResult mGetMemberSubscriptionsResult;
    /**
     * Compared with "kfl" in updateView to decide whether the partner section is shown.
     */
    private String mPartnerId;
    /**
     * Set by any load error message. While it is true, updateView only updates the spinner and
     * leaves the form untouched, until refreshData clears it.
     */
    private boolean mErrorDuringLoading;
    /**
     * True once the user changes a switch or text field after the last load or save. It decides
     * the state of Save and Cancel.
     */
    private boolean mIsViewDataChanged;

    /**
     * Starts the screen only for a logged-in user. Otherwise the intent built here is passed to
     * LoginActivity.show instead of being started.
     */
    public static void show(Activity activity, DataProvider dataProvider) {
        Intent intent = new Intent(activity, MyAgreementsActivity.class);
        // If this screen already exists in the task, CLEAR_TOP closes the activities above it
        // instead of stacking a new copy on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        if (dataProvider.isLoggedIn()) {
            activity.startActivity(intent);
            BaseFragmentActivity.makeAnimation(activity, R.anim.fade_in, R.anim.nothing);
        } else {
            LoginActivity.show(activity, intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_agreements);
        ButterKnife.bind(this);

        // Only a fresh start sends the entry event, so recreating the activity after a
        // configuration change does not count it again.
        if (savedInstanceState == null) {
            getTrackingManager().sendEvent(this, "MyAgreementsScreenEntered");
        }

        // Labels whose string takes an endpoint argument also get LinkMovementMethod, which makes
        // links in the rendered HTML tappable. The other labels only render HTML.
        mLabel1.setText(Html.fromHtml(getString(R.string.my_agreements_label_1, getString(R.string.ENDPOINT_EMAIL_RULES))));
        mLabel1.setMovementMethod(LinkMovementMethod.getInstance());
        // Labels 2, 5 and 10 share one string, and labels 3, 6 and 11 share another. Labels 7 and
        // 9 use the same format string with different endpoints.
        mLabel2.setText(Html.fromHtml(getString(R.string.my_agreements_label_3)));
        mLabel3.setText(Html.fromHtml(getString(R.string.my_agreements_label_4)));
        mLabel4.setText(Html.fromHtml(getString(R.string.my_agreements_label_5, getString(R.string.ENDPOINT_SMS_RULES))));
        mLabel4.setMovementMethod(LinkMovementMethod.getInstance());
        mLabel5.setText(Html.fromHtml(getString(R.string.my_agreements_label_3)));
        mLabel6.setText(Html.fromHtml(getString(R.string.my_agreements_label_4)));
        mLabel7.setText(Html.fromHtml(getString(R.string.my_agreements_label_7, getString(R.string.ENDPOINT_PERSONAL_DATA_RULES))));
        mLabel7.setMovementMethod(LinkMovementMethod.getInstance());
        mLabel8.setText(Html.fromHtml(getString(R.string.my_agreements_label_8, getString(R.string.ENDPOINT_PERSONAL_DATA_OBLIGATION))));
        mLabel8.setMovementMethod(LinkMovementMethod.getInstance());
        mLabel9.setText(Html.fromHtml(getString(R.string.my_agreements_label_7, getString(R.string.ENDPOINT_OFFERS_PERSONAL_DATA_RULES))));
        mLabel9.setMovementMethod(LinkMovementMethod.getInstance());
        mLabel10.setText(Html.fromHtml(getString(R.string.my_agreements_label_3)));
        mLabel11.setText(Html.fromHtml(getString(R.string.my_agreements_label_4)));

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh reruns the full three-request load.
                refreshData();
            }
        });

        // Attached once here. After this, updateView detaches and reattaches the listeners around
        // every redraw.
        attachListeners();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Redraws from the stored state on every start. The data itself is reloaded only through
        // refreshData.
        updateView();
    }

    /**
     * All four switches share this listener. Only the first change after a load or save sets the
     * flag and redraws the buttons; later changes do nothing until refreshData or Save clears the
     * flag.
     */
    private final CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            if (!mIsViewDataChanged) {
                mIsViewDataChanged = true;
                updateButtonsView();
            }
        }
    };

    /**
     * Applies the same first-change-only rule to both text fields. The two callbacks before this
     * one are intentionally empty.
     */
    private final TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (!mIsViewDataChanged) {
                mIsViewDataChanged = true;
                updateButtonsView();
            }
        }
    };

    /**
     * Also called at the end of every updateView, which puts the listeners back after a redraw.
     */
    private void attachListeners() {
        mMarketingCheckbox.setOnCheckedChangeListener(mOnCheckedChangeListener);
        mFurtherEmailCheckbox.setOnCheckedChangeListener(mOnCheckedChangeListener);
        mFurtherAgreementCheckbox.setOnCheckedChangeListener(mOnCheckedChangeListener);
        mFurtherPhoneCheckbox.setOnCheckedChangeListener(mOnCheckedChangeListener);
        mPhoneField.addTextChangedListener(mTextWatcher);
        mEmailField.addTextChangedListener(mTextWatcher);
    }

    /**
     * Must run before every attachListeners call except the first. addTextChangedListener appends
     * to a list, so attaching again without this would register the watcher twice and call it
     * twice per edit.
     */
    private void detachListeners() {
        mMarketingCheckbox.setOnCheckedChangeListener(null);
        mFurtherEmailCheckbox.setOnCheckedChangeListener(null);
        mFurtherAgreementCheckbox.setOnCheckedChangeListener(null);
        mFurtherPhoneCheckbox.setOnCheckedChangeListener(null);
        mPhoneField.removeTextChangedListener(mTextWatcher);
        mEmailField.removeTextChangedListener(mTextWatcher);
    }

    // Message codes are delivered by the service's common API gateway
    @Override
    public boolean handleMessage(Message msg) {
        // A load answer clears its own waiting flag and stores msg.obj. A load error clears that
        // flag and sets mErrorDuringLoading instead. Both cases then redraw.
        switch (msg.what) {
            // Code 110 is what onAfterServiceConnected sends, so this case starts the first load
            // once the service is connected.
            case 110:
                refreshData();
                return true;
            case 12028:
                mWaitingForMember = false;
                mGetMemberResponseType = (GetMemberResponseType) msg.obj;
                updateView();
                return true;
            case 12029:
                mWaitingForMember = false;
                mErrorDuringLoading = true;
                updateView();
                return true;
            case 12024:
                mWaitingForMemberDashboard = false;
                mPartnerId = (String) msg.obj;
                updateView();
                return true;
            case 12025:
                mWaitingForMemberDashboard = false;
                mErrorDuringLoading = true;
                updateView();
                return true;
            case 12026:
                mWaitingForMemberSubscriptions = false;
                mGetMemberSubscriptionsResult = (CommonAPIGatewayImpl.GetMemberSubscriptionsResult) msg.obj;
                updateView();
                return true;
            case 12027:
                mWaitingForMemberSubscriptions = false;
                mErrorDuringLoading = true;
                updateView();
                return true;
            // Update success and update error are handled the same way: the update's flag is
            // cleared, and a reload runs only if the other update is not pending. For example, if
            // the member update finishes while the subscription update is still pending, nothing
            // reloads. When the subscription result arrives, both flags are clear and refreshData
            // runs once.
            case 12032:
                mIsMemberUpdating = false;
                if (!mIsMemberSubscriptionsUpdating) {
                    refreshData();
                }
                return true;
            case 12033:
                mIsMemberUpdating = false;
                if (!mIsMemberSubscriptionsUpdating) {
                    refreshData();
                }
                return true;
            case 12030:
                mIsMemberSubscriptionsUpdating = false;
                if (!mIsMemberUpdating) {
                    refreshData();
                }
                return true;
            case 12031:
                mIsMemberSubscriptionsUpdating = false;
                if (!mIsMemberUpdating) {
                    refreshData();
                }
                return true;
        }
        // Any other code returns false, meaning this handler did not consume it.
        return false;
    }

    @Override
    protected int getScreenTitleResId() {
        return R.string.my_agreements_activity_title;
    }

    @Override
    public void onAfterServiceConnected() {
        // Posts code 110, which handleMessage turns into a refreshData call.
        sendMessage(110);
    }

    @OnClick(R.id.save_btn)
    void onSaveBtnClick() {
        getTrackingManager().sendEvent(this, "MyAgreementsScreenSaveBtnClick");

        // Cleared before the requests go out, so Save is no longer offered for edits that have
        // already been sent.
        mIsViewDataChanged = false;

        String email = mEmailField.getText().toString();
        String phone = mPhoneField.getText().toString();

        // Member data is sent only when the email or phone differs from the loaded value, and it
        // passes the loaded postal address back unchanged. The subscription update further down is
        // always sent.
        if (!email.equals(mGetMemberResponseType.ContactInfo.EmailAddress.Address) || !phone.equals(mGetMemberResponseType.ContactInfo.MobileNumber.Number)) {
            mIsMemberUpdating = true;
            getPaybackServiceBinder().getCommonAPIGateway().commonAPIUpdateMember(mPhoneField.getText().toString(), mEmailField.getText().toString(), mGetMemberResponseType.PostalAddress);
        }

        // The marketing event is tracked only when the switch differs from the loaded permission.
        if (mMarketingCheckbox.isChecked() != mGetMemberSubscriptionsResult.isMarketingPermissionGranted()) {
            if (mMarketingCheckbox.isChecked()) {
                getTrackingManager().sendEvent(this, "MyAgreementsScreenMarketingPermissionCheckedOn");
            } else {
                getTrackingManager().sendEvent(this, "MyAgreementsScreenMarketingPermissionCheckedOff");
            }
        }

        // "Emptied" is tracked when a changed email is now blank. "Filled" is tracked when the
        // loaded email was null or blank and the field now has text. For example, with a loaded
        // null, any typed text fails equals(null) and produces the "filled" event.
        if (!email.equals(mGetMemberResponseType.ContactInfo.EmailAddress.Address) && email.isEmpty()) {
            getTrackingManager().sendEvent(this, "MyAgreementsScreenMailEmptied");
        } else if ((mGetMemberResponseType.ContactInfo.EmailAddress.Address == null || mGetMemberResponseType.ContactInfo.EmailAddress.Address.isEmpty()) && !email.isEmpty()) {
            getTrackingManager().sendEvent(this, "MyAgreementsScreenMailFilled");
        }

        // Phone tracking follows the same rules as email.
        if (!phone.equals(mGetMemberResponseType.ContactInfo.MobileNumber.Number) && phone.isEmpty()) {
            getTrackingManager().sendEvent(this, "MyAgreementsScreenPhoneEmptied");
        } else if ((mGetMemberResponseType.ContactInfo.MobileNumber.Number == null || mGetMemberResponseType.ContactInfo.MobileNumber.Number.isEmpty()) && !phone.isEmpty()) {
            getTrackingManager().sendEvent(this, "MyAgreementsScreenPhoneFilled");
        }

        // All three further subscriptions are sent on every save, taken from the switch states,
        // even when the partner section is hidden.
        Map<CommonAPIRequest.FurtherSubscriptionKey, CommonAPIRequest.SubscriptionStatus> furtherSubscriptions = new HashMap<>();
        furtherSubscriptions.put(CommonAPIRequest.FurtherSubscriptionKey.PARTNER_ADVERTISING_AND_MARKET_SEARCH, (mFurtherAgreementCheckbox.isChecked() ? CommonAPIRequest.SubscriptionStatus.GRANTED : CommonAPIRequest.SubscriptionStatus.NOT_GRANTED));
        furtherSubscriptions.put(CommonAPIRequest.FurtherSubscriptionKey.PARTNER_EMAIL_NEWSLETTER, (mFurtherEmailCheckbox.isChecked() ? CommonAPIRequest.SubscriptionStatus.GRANTED : CommonAPIRequest.SubscriptionStatus.NOT_GRANTED));
        furtherSubscriptions.put(CommonAPIRequest.FurtherSubscriptionKey.PARTNER_SMS_NEWSLETTER, (mFurtherPhoneCheckbox.isChecked() ? CommonAPIRequest.SubscriptionStatus.GRANTED : CommonAPIRequest.SubscriptionStatus.NOT_GRANTED));

        mIsMemberSubscriptionsUpdating = true;
        // Email and phone consent come from whether the text fields are non-empty, not from a
        // switch, so a blank field sends NOT_GRANTED.
        getPaybackServiceBinder().getCommonAPIGateway().commonAPIUpdateMemberSubscriptions(
                mMarketingCheckbox.isChecked() ? CommonAPIRequest.SubscriptionStatus.GRANTED : CommonAPIRequest.SubscriptionStatus.NOT_GRANTED,
                (mEmailField.getText().length() > 0 ? CommonAPIRequest.SubscriptionStatus.GRANTED : CommonAPIRequest.SubscriptionStatus.NOT_GRANTED),
                (mPhoneField.getText().length() > 0 ? CommonAPIRequest.SubscriptionStatus.GRANTED : CommonAPIRequest.SubscriptionStatus.NOT_GRANTED), furtherSubscriptions);

        // Redraws with the update flags set, which turns on the spinner and disables Save until
        // both results arrive.
        updateView();
    }

    @OnClick(R.id.cancel_btn)
    void onCancelBtnClick() {
        getTrackingManager().sendEvent(this, "MyAgreementsScreenCancelBtnClick");

        // Leaves through back navigation without sending any edits.
        onBackPressed();
    }

    /**
     * Clears the error and edit state, then sends all three loads, raising each waiting flag
     * before its call so the flag is already set when the answer's message clears it.
     */
    private void refreshData() {
        mErrorDuringLoading = false;
        mIsViewDataChanged = false;

        DataProvider dataProvider = getDataProvider();

        mWaitingForMemberDashboard = true;
        // Needs the card number from the stored authentication. The answer to this request is what
        // fills mPartnerId.
        getPaybackServiceBinder().getCommonAPIGateway().commonAPIGetMemberDashboard(dataProvider.getAuthenticate().getCardNumber());

        mWaitingForMemberSubscriptions = true;
        getPaybackServiceBinder().getCommonAPIGateway().commonAPIGetMemberSubscriptions();

        mWaitingForMember = true;
        getPaybackServiceBinder().getCommonAPIGateway().commonAPIGetMember();

        updateView();
    }

    /**
     * Three states in priority order. While an update is in flight, Save is disabled and grey, and
     * Cancel stays enabled with grey text. Otherwise an edit enables Save in brand blue and Cancel
     * in red. With no edit, both are disabled and grey.
     */
    private void updateButtonsView() {
        boolean isOngoingUpdate = mIsMemberUpdating || mIsMemberSubscriptionsUpdating;

        if (isOngoingUpdate) {
            mSaveBtn.setEnabled(false);
            mSaveBtn.setBackgroundColor(ContextCompat.getColor(this, R.color.agreements_gray));
            mCancelBtn.setEnabled(true);
            mCancelBtn.setTextColor(ContextCompat.getColor(this, R.color.agreements_gray));
        } else if (mIsViewDataChanged) {
            mSaveBtn.setEnabled(true);
            mSaveBtn.setBackgroundColor(ContextCompat.getColor(this, R.color.brand_blue));
            mCancelBtn.setEnabled(true);
            mCancelBtn.setTextColor(ContextCompat.getColor(this, R.color.agreements_red));
        } else {
            mSaveBtn.setEnabled(false);
            mSaveBtn.setBackgroundColor(ContextCompat.getColor(this, R.color.agreements_gray));
            mCancelBtn.setEnabled(false);
            mCancelBtn.setTextColor(ContextCompat.getColor(this, R.color.agreements_gray));
        }
    }

    private void updateView() {
        // The listeners stay off for the whole redraw, so the setText and setChecked calls below
        // do not mark the data as changed.
        detachListeners();

        boolean isLoading = mWaitingForMember || mWaitingForMemberDashboard || mWaitingForMemberSubscriptions;
        boolean isUpdating = mIsMemberUpdating || mIsMemberSubscriptionsUpdating;

        mSwipeRefreshLayout.setRefreshing(isUpdating || isLoading);

        if (!mErrorDuringLoading) {

            updateButtonsView();

            // The form stays invisible until both the member and subscription results exist.
            // refreshData does not clear the old results, so the form stays visible during later
            // reloads.
            mScrollView.setVisibility(mGetMemberResponseType == null || mGetMemberSubscriptionsResult == null ? View.INVISIBLE : View.VISIBLE);

            // Fields are written only when nothing is loading or updating, so a redraw in the
            // middle of a reload does not overwrite them with the older stored values.
            if (!isLoading && !isUpdating && mGetMemberResponseType != null) {
                boolean emailAvailable = mGetMemberResponseType.ContactInfo.EmailAddress.Address != null;
                boolean phoneAvailable = mGetMemberResponseType.ContactInfo.MobileNumber.Number != null;

                // A section is hidden when its loaded value is non-null and shown when it is null.
                // An empty but non-null string counts as available and hides the section.
                mEmailSection.setVisibility(emailAvailable ? View.GONE : View.VISIBLE);
                mPhoneSection.setVisibility(phoneAvailable ? View.GONE : View.VISIBLE);
                mEmailField.setText(emailAvailable ? mGetMemberResponseType.ContactInfo.EmailAddress.Address : "");
                mPhoneField.setText(phoneAvailable ? mGetMemberResponseType.ContactInfo.MobileNumber.Number : "");

                mMarketingCheckbox.setChecked(mGetMemberSubscriptionsResult.isMarketingPermissionGranted());

                // The agreement section is shown only while marketing permission is not granted.
                mAgreementSection.setVisibility(mGetMemberSubscriptionsResult.isMarketingPermissionGranted() ? View.GONE : View.VISIBLE);

                // The literal comes first, so a null partner id simply hides the partner section.
                if ("kfl".equals(mPartnerId)) {
                    mKflSection.setVisibility(View.VISIBLE);
                    // If the map is missing, the three switches keep their current state. A key
                    // that is absent from the map reads as null, which does not equal GRANTED, so
                    // its switch is unchecked.
                    if (mGetMemberSubscriptionsResult.getFurtherSubscriptions() != null) {
                        mFurtherEmailCheckbox.setChecked(mGetMemberSubscriptionsResult.getFurtherSubscriptions().get(CommonAPIRequest.FurtherSubscriptionKey.PARTNER_EMAIL_NEWSLETTER) == CommonAPIRequest.SubscriptionStatus.GRANTED);
                        mFurtherPhoneCheckbox.setChecked(mGetMemberSubscriptionsResult.getFurtherSubscriptions().get(CommonAPIRequest.FurtherSubscriptionKey.PARTNER_SMS_NEWSLETTER) == CommonAPIRequest.SubscriptionStatus.GRANTED);
                        mFurtherAgreementCheckbox.setChecked(mGetMemberSubscriptionsResult.getFurtherSubscriptions().get(CommonAPIRequest.FurtherSubscriptionKey.PARTNER_ADVERTISING_AND_MARKET_SEARCH) == CommonAPIRequest.SubscriptionStatus.GRANTED);
                    }
                } else {
                    mKflSection.setVisibility(View.GONE);
                }
            }
        }

        // Reattached even when the error path skipped the redraw, so the listeners are never left
        // detached.
        attachListeners();
    }

}
