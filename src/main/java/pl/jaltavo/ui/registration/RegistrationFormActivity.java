/*
 * Runs the sign-up form in one of two modes: a card-registration mode, where the card number,
 * birth date and zip code come from the launching intent, and a new-account mode, where a card
 * issuer partner id comes from the intent. onCreate picks the mode from whether that partner id is
 * present, binds the views, hands the card, CVC, birth date, email, phone and zip fields to a
 * FormFieldHelper, and fills the link-bearing disclaimers. After the background service connects,
 * handleMessage drives the asynchronous steps: in card mode it fetches the member dashboard, whose
 * result supplies the partner id and reveals the form, and in both modes it requests a captcha,
 * whose id and URL start a Picasso image download. The finish button validates the fields in a
 * fixed order, builds an EnrollMemberDTO and sends it through the service, and a later success
 * message opens the summary screen. The consent-dialog refusal and the helper's field state
 * survive activity recreation through the saved instance state.
 */
package pl.jaltavo.ui.registration;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

import pl.jaltavo.R;
import pl.jaltavo.data.DataProvider;
import pl.jaltavo.dialogs.RegistrationFormPersonalDataConsentDialogFragment;
import pl.jaltavo.model.EnrollMemberDTO;
import pl.jaltavo.model.ErrorsDictionary;
import pl.jaltavo.model.ErrorsDictionary.UIErrorKey;
import pl.jaltavo.tracking.TrackingManager;
import pl.jaltavo.tracking.solidswallow.SolidSwallowTracker;
import pl.jaltavo.ui.BaseFragmentActivity;
import pl.jaltavo.util.FormFieldHelper;
import pl.jaltavo.util.FormFieldHelper.FormFieldValidator;

import timber.log.Timber;

public class RegistrationFormActivity extends BaseFragmentActivity implements
        RegistrationFormPersonalDataConsentDialogFragment.RegistrationFormPersonalDataConsentDialogListener {

    private static final int PERMISSION_REQUEST_CODE_READ_PHONE_STATE = 101;
    /**
     * Salutation codes written into the EnrollMemberDTO; onFinishButtonClick picks one from the
     * checked gender radio button.
     */
    private static final String MALE_SALUTATION = "1";
    private static final String FEMALE_SALUTATION = "2";

    /**
     * Bundle key under which the consent-refusal flag is saved, so the consent dialog is not
     * offered again after the activity is recreated.
     */
    public static final String STATE_USER_REJECTED_GIVING_PERSONAL_DATA_CONSENT_ON_POPUP = "UserRejectedGivingPersonalDataConsentOnPopup";

    /**
     * Extra keys are prefixed with the class's simple name; showAsCardRegistration sets only the
     * card number, birth date and zip extras, and showAsAccountRegistration sets only the partner
     * id extra, whose presence decides the form type.
     */
    public static final String EXTRA_CARD_NUMBER = RegistrationFormActivity.class.getSimpleName() + "_EXTRA_CARD_NUMBER";
    public static final String EXTRA_BIRTH_DATE = RegistrationFormActivity.class.getSimpleName() + "_EXTRA_BIRTH_DATE";
    public static final String EXTRA_ZIP_CODE = RegistrationFormActivity.class.getSimpleName() + "_EXTRA_ZIP_CODE";
    public static final String EXTRA_CARD_ISSUER_PARTNER_ID = RegistrationFormActivity.class.getSimpleName() + "_EXTRA_CARD_ISSUER_PARTNER_ID";
    @Inject
    DataProvider mDataProvider;
    @Inject
    TrackingManager mTrackingManager;
    @Inject
    SolidSwallowTracker mSolidSwallowTracker;
    @BindView(R.id.main_scrollview)
    ScrollView mScrollView;
    @BindView(R.id.content_form)
    ViewGroup mContentForm;

    @BindView(R.id.edit_cardnumber)
    TextView mCardNumberField;
    @BindView(R.id.edit_cvc)
    EditText mCVCField;
    /**
     * Built in onCreate and then used for field validation and value retrieval on finish, state
     * save and restore, and onPause.
     */
    private FormFieldHelper mFormFieldHelper;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.edit_captcha)
    EditText mCaptchaField;
    @BindView(R.id.captcha_img_progress)
    ProgressBar mCaptchaProgress;
    @BindView(R.id.captcha_img)
    ImageView mCaptchaImg;
    @BindView(R.id.captcha_refresh)
    Button mCaptchaRefreshButton;

    @BindView(R.id.gender_toggle)
    RadioGroup mGenderField;
    @BindView(R.id.edit_name)
    EditText mNameField;
    @BindView(R.id.edit_surname)
    EditText mSurnameField;
    @BindView(R.id.edit_dob)
    EditText mBirthDateField;
    @BindView(R.id.edit_zip)
    EditText mZipCodeField;
    @BindView(R.id.edit_city)
    EditText mCityField;
    @BindView(R.id.edit_street)
    EditText mStreetField;
    @BindView(R.id.edit_apartment_no)
    EditText mApartmentNoField;
    @BindView(R.id.edit_building_no)
    EditText mBuildingNoField;
    @BindView(R.id.edit_mail)
    EditText mEmailField;
    @BindView(R.id.edit_phone)
    EditText mPhoneNumberField;
    @BindView(R.id.email_disclaimer)
    TextView mEmailDisclaimer;
    @BindView(R.id.phone_disclaimer)
    TextView mPhoneDisclaimer;
    @BindView(R.id.terms_disclaimer)
    TextView mTermsDisclaimer;
    @BindView(R.id.consent_personal_data_label)
    TextView mConsentPersonalDataLabel;
    @BindView(R.id.offers_consent_personal_data_label)
    TextView mOffersConsentPersonalDataLabel;
    @BindView(R.id.personal_data_obligation_disclaimer)
    TextView mPersonalDataObligationDisclaimer;
    @BindView(R.id.consent_personal_data_checkbox)
    SwitchCompat mPersonalDataCheckbox;
    @BindView(R.id.offers_section)
    ViewGroup mOffersSection;
    @BindView(R.id.offers_email_checkbox)
    SwitchCompat mOffersEmailCheckbox;
    @BindView(R.id.offers_phone_checkbox)
    SwitchCompat mOffersPhoneCheckbox;
    @BindView(R.id.offers_consent_personal_data_checkbox)
    SwitchCompat mOffersConsentPersonalDataCheckbox;
    @BindView(R.id.next_btn)
    Button mNextButton;

    /**
     * Set from message 2011; while it is empty, onCaptchaRefresh asks the service for a new
     * captcha instead of reloading an image.
     */
    private String mCaptchaId;
    /**
     * Image URL for the current captcha, loaded by downloadCaptchaImage.
     */
    private String mCaptchaUrl;
    /**
     * Comes from the intent in account mode; in card mode it is replaced by the partner id carried
     * by the dashboard result message, and it ends up in the DTO's card info.
     */
    private String mCardIssuerPartnerId;
    /**
     * Becomes true when the consent dialog's negative button is pressed; from then on the finish
     * flow no longer stops on an unchecked consent switch.
     */
    boolean mUserRejectedGivingPersonalDataConsentOnPopup;

    /**
     * Every API call on this screen goes through getPaybackServiceBinder, so the screen declares
     * that it needs the service.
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
     * NewAccount is chosen when the intent carries a non-empty partner id, CardRegistration
     * otherwise.
     */
    enum FormType {
        NewAccount, CardRegistration
    }

    private FormType mFormType;

    /**
     * Supplies no partner id, so onCreate selects CardRegistration; the three values prefill their
     * fields only on the first creation.
     */
    public static void showAsCardRegistration(Activity activity, String cardNumber, String birthDate, String zipCode) {
        Intent intent = new Intent(activity, RegistrationFormActivity.class);
        intent.putExtra(EXTRA_CARD_NUMBER, cardNumber);
        intent.putExtra(EXTRA_BIRTH_DATE, birthDate);
        intent.putExtra(EXTRA_ZIP_CODE, zipCode);
        activity.startActivity(intent);
        makeAnimation(activity, R.anim.slide_in_from_right, R.anim.nothing);
    }

    /**
     * A non-empty id selects NewAccount; a null or empty id would fall through to CardRegistration
     * mode.
     */
    public static void showAsAccountRegistration(Activity activity, String cardIssuerPartnerId) {
        Intent intent = new Intent(activity, RegistrationFormActivity.class);
        intent.putExtra(EXTRA_CARD_ISSUER_PARTNER_ID, cardIssuerPartnerId);
        activity.startActivity(intent);
        makeAnimation(activity, R.anim.slide_in_from_right, R.anim.nothing);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mCardIssuerPartnerId = getIntent().getStringExtra(EXTRA_CARD_ISSUER_PARTNER_ID);
        // For example, an extra of "kfl" gives NewAccount, while a missing extra (null) gives
        // CardRegistration.
        mFormType = !TextUtils.isEmpty(mCardIssuerPartnerId) ? FormType.NewAccount : FormType.CardRegistration;

        final String registrationRulesUrl = getString(R.string.ENDPOINT_REGISTRATION_RULES);

        setContentView(R.layout.activity_registration_form);
        // Binding must follow setContentView, because every @BindView field is looked up in the
        // layout just set and would otherwise stay null.
        ButterKnife.bind(this);
        if (mFormType == FormType.CardRegistration) {
            findViewById(R.id.join_pb_registration_area).setVisibility(View.VISIBLE);

            mTermsDisclaimer.setText(
                Html.fromHtml(getString(R.string.registration_form_activity_terms_disclaimer_rules_card_registration, registrationRulesUrl)));

            mNextButton.setText(R.string.registration_form_activity_pb_finish_card_registration_btn);

            // Prefill only on a fresh start; on recreation the restored view state keeps what the
            // user typed.
            if (savedInstanceState == null) {
                mCardNumberField.setText(getIntent().getStringExtra(EXTRA_CARD_NUMBER));
                mBirthDateField.setText(getIntent().getStringExtra(EXTRA_BIRTH_DATE));
                mZipCodeField.setText(getIntent().getStringExtra(EXTRA_ZIP_CODE));
            }

            // The spinner runs until the dashboard result or error message stops it, and in this
            // mode the content form is made visible only by that result.
            mSwipeRefreshLayout.setRefreshing(true);
            mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // A pull before the service is bound is ignored, since the API gateway is
                    // reached through the binder.
                    if (!isServiceBound()) {
                        return;
                    }
                    mSwipeRefreshLayout.setRefreshing(true);
                    getPaybackServiceBinder().getCommonAPIGateway().commonAPIGetMemberDashboard(getIntent().getStringExtra(EXTRA_CARD_NUMBER));
                }
            });
        } else {
            // Account mode has no dashboard to fetch, so pull-to-refresh is switched off and the
            // form is shown at once.
            mSwipeRefreshLayout.setEnabled(false);
            mContentForm.setVisibility(View.VISIBLE);

            mTermsDisclaimer.setText(Html.fromHtml(getString(R.string.registration_form_activity_terms_disclaimer_rules, registrationRulesUrl)));
        }

        // Offers are shown only in account mode with partner id "kfl"; in card mode the dashboard
        // result recomputes this visibility from the partner id it returns.
        mOffersSection.setVisibility(mFormType == FormType.NewAccount &&
                                                                    "kfl".equals(mCardIssuerPartnerId) ? View.VISIBLE : View.GONE);

        // The fields are registered with the helper before init() is called, and the helper is
        // created after binding so the field references are not null.
        mFormFieldHelper = new FormFieldHelper(this, mDataProvider);

        mFormFieldHelper.setCvcField(mCVCField);
        mFormFieldHelper.setDobField(mBirthDateField, false);
        mFormFieldHelper.setEmailField(mEmailField);
        mFormFieldHelper.setPhoneField(mPhoneNumberField);
        mFormFieldHelper.setZipField(mZipCodeField);

        mFormFieldHelper.addCardNumberField(mCardNumberField);

        mFormFieldHelper.init();

        // LinkMovementMethod makes the anchors in the HTML text tappable; each disclaimer below
        // gets the same treatment after its text is set.
        mTermsDisclaimer.setMovementMethod(LinkMovementMethod.getInstance());

        mEmailDisclaimer.setText(Html.fromHtml(getString(R.string.registratrion_form_email_disclaimer, getString(R.string.ENDPOINT_EMAIL_RULES))));
        mEmailDisclaimer.setMovementMethod(LinkMovementMethod.getInstance());
        mPhoneDisclaimer.setText(Html.fromHtml(getString(R.string.registratrion_form_phone_disclaimer, getString(R.string.ENDPOINT_SMS_RULES))));
        mPhoneDisclaimer.setMovementMethod(LinkMovementMethod.getInstance());
        mConsentPersonalDataLabel.setText(
            Html.fromHtml(getString(R.string.registration_form_activity_terms_personal_data, getString(R.string.ENDPOINT_PERSONAL_DATA_RULES))));
        mConsentPersonalDataLabel.setMovementMethod(LinkMovementMethod.getInstance());
        mOffersConsentPersonalDataLabel.setText(
            Html.fromHtml(getString(R.string.registration_form_activity_terms_personal_data,
                                    getString(R.string.ENDPOINT_OFFERS_PERSONAL_DATA_RULES))));
        mOffersConsentPersonalDataLabel.setMovementMethod(LinkMovementMethod.getInstance());

        mPersonalDataObligationDisclaimer.setText(
            Html.fromHtml(getString(R.string.registration_form_activity_terms_personal_data_obligation,
                                    getString(R.string.ENDPOINT_PERSONAL_DATA_OBLIGATION))));
        mPersonalDataObligationDisclaimer.setMovementMethod(LinkMovementMethod.getInstance());

        // Runs before the watchers are attached, so neither this nor the intent prefill above
        // triggers the automatic focus jumps.
        fillUserPhoneNumberFromSIM();

        initTextWatchers();
    }

    /**
     * Adds auto-advance behaviour: a completed card number moves to the CVC, a valid zip moves to
     * email, a four-character CVC moves to the name field, and a four-character captcha hides the
     * keyboard.
     */
    private void initTextWatchers() {
        mCardNumberField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The check runs on every edit, so focus moves to the CVC field as soon as the
                // number validates, including after pasting.
                if (FormFieldHelper.validatePaybackNumber(RegistrationFormActivity.this, s.toString())) {
                    mCVCField.requestFocus();
                }
            }
        });
        mZipCodeField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A valid zip code sends focus on to the email field.
                if (FormFieldHelper.isValidZipCode(editable.toString())) {
                    mEmailField.requestFocus();
                }
            }
        });
        mCaptchaField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only an exact length of four closes the keyboard; three or five characters leave
                // it open.
                if (4 == editable.toString().length()) {
                    FormFieldHelper.hideKeyboard(RegistrationFormActivity.this, mCaptchaField);
                }
            }
        });

        mCVCField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A four-character CVC moves focus on to the name field.
                if (4 == editable.toString().length()) {
                    mNameField.requestFocus();
                }
            }
        });
    }

    /**
     * Reads the SIM line number only if READ_PHONE_STATE is already granted; the permission is not
     * requested here. The number is used only when it is non-empty and the phone field is still
     * empty, so a restored or typed value is never overwritten.
     */
    private void fillUserPhoneNumberFromSIM() {
        boolean permissionGranted = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;

        if (permissionGranted) {
            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                String line1Number = telephonyManager.getLine1Number();
                if (!TextUtils.isEmpty(line1Number) && TextUtils.isEmpty(mPhoneNumberField.getText().toString())) {
                    mPhoneNumberField.setText(line1Number);
                }
            }
        }
    }

    @OnClick(R.id.cvc_info)
    void onCVCInfoClick() {
        // Shows a blocking popup with the image that explains where the CVC is printed.
        showBlockingImage(getString(R.string.cvc_image_popup_title), R.drawable.cvc_info);
    }

    /**
     * Checks run top to bottom and each failure focuses or scrolls to the field, shows a blocking
     * message and returns, so the user is told about one problem per tap and the request is sent
     * only when every check passes.
     */
    @OnClick(R.id.next_btn)
    void onFinishButtonClick() {
        FormFieldValidator[] cardNumberPart = {
            mFormFieldHelper.provideCardNumberValidator(),
            mFormFieldHelper.provideCVCValidator(),
        };
        // A null previous result starts a fresh retrieval; a null return means validation failed.
        FormFieldHelper.RetrievedValues firstRetrievedValues = mFormFieldHelper.retrieveFieldsValues(null, cardNumberPart, mScrollView);
        // Only card mode stops on a failed card step; in account mode the method continues and the
        // null result is passed on as the base for the second retrieval.
        if (mFormType == FormType.CardRegistration && firstRetrievedValues == null) {
            return;
        }
        if (TextUtils.isEmpty(mNameField.getText())) {
            mNameField.requestFocus();
            mScrollView.smoothScrollTo(0, mNameField.getBottom());
            showBlockingMessage(getString(R.string.titlebar_default_title),
                                ErrorsDictionary.getMessage(UIErrorKey.UI_Validation_NameMissing, mDataProvider));
            return;
        }
        if (TextUtils.isEmpty(mSurnameField.getText())) {
            mSurnameField.requestFocus();
            mScrollView.smoothScrollTo(0, mSurnameField.getBottom());
            showBlockingMessage(getString(R.string.titlebar_default_title),
                                ErrorsDictionary.getMessage(UIErrorKey.UI_Validation_SurnameMissing, mDataProvider));
            return;
        }

        String salutation;
        // getCheckedRadioButtonId returns -1 when nothing is selected, which lands in the else
        // branch.
        final int genderCheckedId = mGenderField.getCheckedRadioButtonId();
        if (genderCheckedId == R.id.male_radio) {
            salutation = MALE_SALUTATION;
        } else if (genderCheckedId == R.id.female_radio) {
            salutation = FEMALE_SALUTATION;
        } else {
            mScrollView.smoothScrollTo(0, mGenderField.getBottom());
            showBlockingMessage(getString(R.string.titlebar_default_title),
                                ErrorsDictionary.getMessage(UIErrorKey.UI_Validation_SexMissing, mDataProvider));
            return;
        }

        FormFieldValidator[] dataPart = {
            mFormFieldHelper.provideBirthDateValidator(),
            mFormFieldHelper.provideZipCodeValidator()
        };
        // Builds on the first result, so retrievedValues supplies the card number and CVC together
        // with the date of birth and zip used below.
        FormFieldHelper.RetrievedValues retrievedValues = mFormFieldHelper.retrieveFieldsValues(firstRetrievedValues, dataPart, mScrollView);
        if (retrievedValues == null) {
            return;
        }
        if (TextUtils.isEmpty(mCityField.getText())) {
            mCityField.requestFocus();
            mScrollView.smoothScrollTo(0, mApartmentNoField.getBottom());
            showBlockingMessage(getString(R.string.titlebar_default_title),
                                ErrorsDictionary.getMessage(UIErrorKey.UI_Validation_City_Missing, mDataProvider));
            return;
        }
        if (TextUtils.isEmpty(mStreetField.getText())) {
            mStreetField.requestFocus();
            mScrollView.smoothScrollTo(0, mApartmentNoField.getBottom());
            showBlockingMessage(getString(R.string.titlebar_default_title),
                                ErrorsDictionary.getMessage(UIErrorKey.UI_Validation_Street_Missing, mDataProvider));
            return;
        }
        if (TextUtils.isEmpty(mBuildingNoField.getText())) {
            mBuildingNoField.requestFocus();
            mScrollView.smoothScrollTo(0, mApartmentNoField.getBottom());
            showBlockingMessage(getString(R.string.titlebar_default_title),
                                ErrorsDictionary.getMessage(UIErrorKey.UI_Validation_BuildingNo_Missing, mDataProvider));
            return;
        }

        // Without refusal or consent the dialog is shown and the flow stops; the positive button
        // checks the switch, so the next tap passes, and the negative button sets the refusal
        // flag, so the next tap continues with consent false.
        if (!mUserRejectedGivingPersonalDataConsentOnPopup && !mPersonalDataCheckbox.isChecked()) {
            showDialogFragment("personal_data_consent_dialog",
                               RegistrationFormPersonalDataConsentDialogFragment.newInstance());
            return;
        }

        // The captcha is checked last, after the consent gate.
        if (TextUtils.isEmpty(mCaptchaField.getText())) {
            mScrollView.smoothScrollTo(0, mCityField.getBottom());
            showBlockingMessage(getString(R.string.titlebar_default_title),
                                ErrorsDictionary.getMessage(UIErrorKey.UI_Validation_CaptchaMissing, mDataProvider));
            return;
        }

        EnrollMemberDTO enrollMemberDTO = new EnrollMemberDTO();
        enrollMemberDTO.setPersonalInfo(mNameField.getText().toString(), mSurnameField.getText().toString(), salutation, retrievedValues.dob);
        enrollMemberDTO.setCardInfo(mCardIssuerPartnerId, retrievedValues.cardNumbers[0], retrievedValues.cvc);
        enrollMemberDTO.setContactInfo(mEmailField.getText().toString(), mPhoneNumberField.getText().toString());
        // Email and SMS consents are derived from whether those contact fields were filled, while
        // the personal-data consent comes from the switch.
        enrollMemberDTO.setConsents(
            !mEmailField.getText().toString().isEmpty(),
            !mPhoneNumberField.getText().toString().isEmpty(),
            mPersonalDataCheckbox.isChecked());
        enrollMemberDTO.setPartnerInfo(
            mOffersEmailCheckbox.isChecked(),
            mOffersPhoneCheckbox.isChecked(),
            mOffersConsentPersonalDataCheckbox.isChecked());

        // For example, street "Main", building "5" and apartment "12" give "Main 5/12"; with an
        // empty apartment the result is "Main 5".
        String fullAddress = mStreetField.getText().toString() + " " + mBuildingNoField.getText().toString();
        if (!TextUtils.isEmpty(mApartmentNoField.getText().toString())) {
            fullAddress += "/" + mApartmentNoField.getText().toString();
        }
        enrollMemberDTO.setAddress(mCityField.getText().toString(), fullAddress, retrievedValues.zip);

        // Pairs the id received in message 2011 with the text the user typed, so the id and the
        // shown image must belong to the same captcha.
        enrollMemberDTO.setCaptcha(mCaptchaId, mCaptchaField.getText().toString());

        if (mFormType == FormType.CardRegistration) {
            mTrackingManager.sendEvent(this, "CardRegistrationScreenFinishClick");
        } else {
            mTrackingManager.sendEvent(this, "AccountRegistrationScreenFinishClick");
        }

        // The blocking indicator is hidden again by message 2008 once enrolment succeeds.
        showBlockingProgressIndicator();
        getPaybackServiceBinder().getMobileShopAPIGateway().mobileShopEnrollMember(enrollMemberDTO);
    }

    /**
     * With no captcha id yet, a new captcha is requested; otherwise the image for the existing id
     * and URL is downloaded again.
     */
    @OnClick(R.id.captcha_refresh)
    void onCaptchaRefresh() {
        if (TextUtils.isEmpty(mCaptchaId)) {
            getPaybackServiceBinder().getMobileShopAPIGateway().mobileShopCreateCaptcha();
        } else {
            downloadCaptchaImage();
        }
    }

    @OnClick(2131296701)
    void onCreateNewCaptcha() {
        getPaybackServiceBinder().getMobileShopAPIGateway().mobileShopCreateCaptcha();
    }

    /**
     * Hides the image and refresh button and shows the spinner while loading; the callback then
     * shows the image on success or the refresh button on failure.
     */
    void downloadCaptchaImage() {
        mCaptchaImg.setVisibility(View.GONE);
        mCaptchaRefreshButton.setVisibility(View.GONE);
        mCaptchaProgress.setVisibility(View.VISIBLE);
        Picasso.get().load(mCaptchaUrl)
                .into(mCaptchaImg, new Callback() {
                    @Override
                    public void onSuccess() {
                        mCaptchaProgress.setVisibility(View.GONE);
                        mCaptchaRefreshButton.setVisibility(View.GONE);
                        mCaptchaImg.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(Exception e) {
                        // Showing the refresh button lets the user retry through onCaptchaRefresh,
                        // which reloads the same URL.
                        mCaptchaProgress.setVisibility(View.GONE);
                        mCaptchaImg.setVisibility(View.GONE);
                        mCaptchaRefreshButton.setVisibility(View.VISIBLE);
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The helper's pause work runs first, then a value is stored in the data provider
        // depending on the form type.
        mFormFieldHelper.onPause();

        if (mFormType == FormType.CardRegistration) {
            mDataProvider.setCardNumberEnteredOnCardRegistrationForm(mCardNumberField.getText().toString());
        } else {
            mDataProvider.setCardNumberEnteredOnCardRegistrationForm(mCardIssuerPartnerId);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The screen name reported to the tracker depends on the form type.
        mSolidSwallowTracker.trackDisplayShow(mFormType == FormType.CardRegistration ? "Register" : "SignUp");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The helper state and the refusal flag are written before super, under the key defined
        // above.
        mFormFieldHelper.onSave(outState);
        outState.putBoolean(STATE_USER_REJECTED_GIVING_PERSONAL_DATA_CONSENT_ON_POPUP, mUserRejectedGivingPersonalDataConsentOnPopup);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Restores the helper state and the refusal flag, which defaults to false when the key is
        // absent.
        mFormFieldHelper.onRestore(savedInstanceState);
        mUserRejectedGivingPersonalDataConsentOnPopup = savedInstanceState.getBoolean(STATE_USER_REJECTED_GIVING_PERSONAL_DATA_CONSENT_ON_POPUP, false);
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Dispatches service results by message code; several handled branches return true and others
     * fall through to false.
     */
    @Override
    public boolean handleMessage(Message msg) {
        // sent from onAfterServiceConnected
        if (msg.what == 110) {
            // Message 110 is posted by onAfterServiceConnected; card mode fetches the dashboard
            // with the intent's card number, and both modes request a captcha.
            if (mFormType == FormType.CardRegistration) {
                getPaybackServiceBinder().getCommonAPIGateway().commonAPIGetMemberDashboard(getIntent().getStringExtra(EXTRA_CARD_NUMBER));
            }
            getPaybackServiceBinder().getMobileShopAPIGateway().mobileShopCreateCaptcha();
            return true;
        }
        if (msg.what == 2012) {
            // On captcha failure the spinner and image are hidden and the refresh button is shown.
            mCaptchaProgress.setVisibility(View.GONE);
            mCaptchaImg.setVisibility(View.GONE);
            mCaptchaRefreshButton.setVisibility(View.VISIBLE);
        } else if (msg.what == 2011) {
            // captcha id and image url
            String[] results = (String[]) msg.obj;
            // Relies on the array holding at least two entries; the image download starts at once.
            mCaptchaId = results[0];
            mCaptchaUrl = results[1];
            downloadCaptchaImage();
            return true;
        } else if (msg.what == 2008) {
            hideBlockingProgressIndicator();
            // Enrolment succeeded: the matching summary screen is opened for the current form
            // type.
            if (mFormType == FormType.NewAccount) {
                RegistrationSummaryActivity.showAsAccountRegistration(this);
            } else {
                RegistrationSummaryActivity.showAsCardRegistration(this);
            }
            return true;
        } else if (msg.what == 2009) {
            // Resets the captcha: shows the spinner, clears the old image and the typed text, and
            // requests a new one, whose data arrives as message 2011.
            mCaptchaProgress.setVisibility(View.VISIBLE);
            mCaptchaImg.setVisibility(View.GONE);
            mCaptchaImg.setImageBitmap(null);
            mCaptchaField.setText(null);
            getPaybackServiceBinder().getMobileShopAPIGateway().mobileShopCreateCaptcha();
            return true;
        } else if (msg.what == 12024) {
            // Dashboard result: the spinner stops and pull-to-refresh is disabled for good, the
            // returned partner id decides the offers section and is kept for the DTO, and the form
            // becomes visible.
            mSwipeRefreshLayout.setRefreshing(false);
            mSwipeRefreshLayout.setEnabled(false);
            String cardIssuerPartnerId = (String) msg.obj;
            mOffersSection.setVisibility("kfl".equals(cardIssuerPartnerId) ? View.VISIBLE : View.GONE);
            mContentForm.setVisibility(View.VISIBLE);
            mCardIssuerPartnerId = cardIssuerPartnerId;
            Timber.d("SERVICE_COMMON_API_GET_MEMBER_DASHBOARD_RESULT");
        } else if (msg.what == 12025) {
            // Dashboard error: only the spinner stops, so pull-to-refresh stays enabled for a
            // retry and the form stays hidden.
            mSwipeRefreshLayout.setRefreshing(false);
            Timber.d("SERVICE_COMMON_API_GET_MEMBER_DASHBOARD_ERROR");
        } else {
            return false;
        }
        return false;
    }

    @Override
    public void onAfterServiceConnected() {
        // Defers the post-connection calls to handleMessage through message 110.
        sendMessage(110);
    }

    @Override
    protected int getScreenTitleResId() {
        // The title resource depends on the form type chosen in onCreate.
        return mFormType == FormType.CardRegistration ? R.string.registration_form_activity_card_title :
                R.string.registration_form_activity_title;
    }

    @Override
    public void onPersonalDataConsentDialogPositiveButtonClick() {
        // Turns on the consent switch; the user must tap finish again to submit.
        mPersonalDataCheckbox.setChecked(true);
    }

    @Override
    public void onPersonalDataConsentDialogNegativeButtonClick() {
        // Records the refusal so the next finish tap skips the dialog and sends consent as false.
        mUserRejectedGivingPersonalDataConsentOnPopup = true;
    }

    @Override
    public int getOutAnimation() {
        // Slide-out-to-the-right exit animation, mirroring the slide-in used when the screen is
        // started.
        return R.anim.slide_out_to_right;
    }
}
