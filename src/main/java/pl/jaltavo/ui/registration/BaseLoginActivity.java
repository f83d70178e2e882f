/*
 * Drives a login form of card number, birth date and zip code, with an optional captcha step, on
 * top of a service-bound activity. FormFieldHelper owns field setup, validation and state saving,
 * while gateway replies arrive as Messages in handleMessage, which routes them to captcha display,
 * card-existence tracking or the subclass hooks onSuccessfulLogin and onNonCaptchaLoginError.
 * Captcha mode, once switched on by a service error, survives recreation and is re-shown whenever
 * message 110 is sent after the service connects or the screen resumes. Subclasses call
 * validateAndGetFormValues first and pass its non-null result to performLogin.
 */
package pl.jaltavo.ui.registration;

import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

import pl.jaltavo.R;
import pl.jaltavo.api.commonapi.soap.CaptchaType;
import pl.jaltavo.api.commonapi.soap.CreateCaptchaResponseType;
import pl.jaltavo.api.messages.MembershipExistenceMessageData;
import pl.jaltavo.data.DataProvider;
import pl.jaltavo.model.ErrorsDictionary;
import pl.jaltavo.ui.BaseFragmentActivity;
import pl.jaltavo.util.FormFieldHelper;

public abstract class BaseLoginActivity extends BaseFragmentActivity {

    /**
     * Pairs the captcha id with the text the user typed; the id is null when captcha mode is off,
     * and performLogin forwards both unchanged to the authenticate call.
     */
    public static class Captcha {
        private String mCaptchaId;
        private String mCaptchaAnswer;

        public Captcha(String captchaId, String captchaAnswer) {
            mCaptchaId = captchaId;
            mCaptchaAnswer = captchaAnswer;
        }

        public String getCaptchaId() {
            return mCaptchaId;
        }

        public String getCaptchaAnswer() {
            return mCaptchaAnswer;
        }
    }

    /**
     * Bundle keys; the card-existence key is written only when the value is known, so its absence
     * on restore means unknown.
     */
    private static final String STATE_CARD_NUMBER_EXISTS = "STATE_CARD_NUMBER_EXISTS";
    private static final String STATE_CAPTCHA_MODE = "STATE_CAPTCHA_MODE";

    @Inject
    DataProvider mDataProvider;

    @BindView(R.id.login_edit_cardnumber) EditText mCardNumberField;
    @BindView(R.id.login_edit_dob) EditText mBirthDateField;
    @BindView(R.id.login_edit_zip) EditText mZipCodeField;

    @BindView(R.id.captcha_panel)
    View mCaptchaPanel;

    @BindView(R.id.captcha_img)
    ImageView mCaptchaImg;
    @BindView(R.id.captcha_img_progress)
    ProgressBar mCaptchaProgress;
    @BindView(R.id.edit_captcha)
    EditText mCaptchaField;

    @BindView(R.id.captcha_refresh)
    Button mCaptchaRefreshButton;

    /**
     * Set to true only by showCaptchaPanel and never cleared in this class; it is saved and read
     * back in onCreate so a recreated screen keeps asking for a captcha.
     */
    private boolean mCaptchaMode;

    private FormFieldHelper mFormFieldHelper;

    /**
     * Tri-state: null means not known yet and is reset on every edit of the card number; otherwise
     * it holds the answer of the latest background existence check.
     */
    private Boolean mCardNumberExists;
    /**
     * Id of the most recent existence request; replies carrying another id are ignored, so a slow
     * reply for a previously typed number cannot overwrite the state of the current one.
     */
    private long mBackgroundMembershipCheckRequestId;

    /**
     * Id and full image URL of the current captcha; both are cleared in showCaptchaPanel, and an
     * empty id makes onCaptchaRefresh request a new captcha instead of reloading the image.
     */
    private String mCaptchaId;
    private String mCaptchaUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here but configured only in onPostCreate, after the subclass's onCreate has set
        // its layout and bound the views.
        mFormFieldHelper = new FormFieldHelper(this, mDataProvider);
        if (savedInstanceState != null) {
            // Only captcha mode is read here; field values and card existence come back in
            // onRestoreInstanceState.
            mCaptchaMode = savedInstanceState.getBoolean(STATE_CAPTCHA_MODE, false);
        }
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Fields are registered in onPostCreate because the bound views are filled only during the
        // subclass's onCreate.
        mFormFieldHelper.setDobField(mBirthDateField, false);
        mFormFieldHelper.setZipField(mZipCodeField);
        mFormFieldHelper.addCardNumberField(mCardNumberField);
        mFormFieldHelper.init();

        mCardNumberField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit invalidates the previous existence answer, before it is known whether
                // the new text is even a valid number.
                mCardNumberExists = null;

                boolean paybackNumberValid = FormFieldHelper.validatePaybackNumber(BaseLoginActivity.this, s.toString());

                if (paybackNumberValid) {
                    // Keeping the id of this request means only its reply is accepted; a request
                    // still in flight for earlier text becomes stale.
                    mBackgroundMembershipCheckRequestId = getPaybackServiceBinder().getCommonAPIGateway()
                            .commonAPIMemberExists(s.toString());
                    // Opens the date picker once a valid number is typed and no birth date has
                    // been entered yet.
                    if (TextUtils.isEmpty(mBirthDateField.getText().toString())) {
                        mFormFieldHelper.showBirthDatePickerDialog(mBirthDateField);
                    }
                }
            }
        });
    }

    @Override
    public void onAfterServiceConnected() {
        // Shares the message 110 path with onResume, so the captcha panel is restored from either
        // entry point.
        sendMessage(110);
    }

    protected void onCardExistenceChecked(MembershipExistenceMessageData response) {
        // Replies with a different id leave mCardNumberExists untouched, so it may stay null.
        if (response.getRequestId() == mBackgroundMembershipCheckRequestId) {
            mCardNumberExists = response.isExists();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returns true for each code consumed here and false for any other code so that other
        // handling can take it.
        switch (msg.what) {
            // Consumed without any action.
            case 12005:
            case 12006:
                return true;
            case 110:
                // re-show the captcha panel after the service is (re)connected
                if (mCaptchaMode) {
                    showCaptchaPanel();
                }
                return true;
            case 12001:
                // authentication succeeded
                hideBlockingProgressIndicator();
                // Requests the account balance right after authentication, before the subclass
                // moves on.
                getPaybackServiceBinder().getCommonAPIGateway().commonAPIAccountBalance(true);
                onSuccessfulLogin();
                return true;
            case 10001:
                // service error during login
                Bundle data = msg.getData();

                // captchaAttached is true only for the specific code LOY-00039; other errors while
                // already in captcha mode still call showCaptchaPanel, which clears the answer and
                // loads a new captcha.
                boolean captchaAttached = false;
                if (data != null) {
                    String code = data.getString("ERROR_CODE_KEY_SPECIFIC_CODE");
                    if ("LOY-00039".equals(code)) {
                        captchaAttached = true;
                        showCaptchaPanel();
                    } else if (isCaptchaMode()){
                        showCaptchaPanel();
                    }
                }

                // The error is always shown when a captcha is demanded; for other errors a
                // subclass can suppress it, as CardRegistrationActivity does before switching to
                // registration.
                if (captchaAttached || shouldShowNonCaptchaErrorMessage()) {
                    handleServiceErrorMessage(this, msg);
                }

                // Not called when a captcha is demanded, so the user stays on the panel to answer
                // it.
                if (!captchaAttached) {
                    onNonCaptchaLoginError();
                }

                return true;
            case 12018:
                hideBlockingProgressIndicator();
                return true;
            case 12017:
                // membership existence check result
                if (msg.obj != null && msg.obj instanceof MembershipExistenceMessageData) {
                    MembershipExistenceMessageData response = (MembershipExistenceMessageData)msg.obj;
                    onCardExistenceChecked(response);
                }
                return true;
            case 12011:
                // captcha created
                if (msg.obj != null && msg.obj instanceof CreateCaptchaResponseType) {
                    CreateCaptchaResponseType captchaResponse = (CreateCaptchaResponseType)msg.obj;
                    CaptchaType captcha = captchaResponse.Captcha;
                    mCaptchaId = captcha.CaptchaID;
                    // The image address is the returned URL with the captcha id appended as the
                    // captchaId query parameter; downloadCaptchaImage reads this field.
                    mCaptchaUrl = captcha.CaptchaURL + "?captchaId=" + mCaptchaId;

                    downloadCaptchaImage();
                }
                return true;
            case 12012:
                // captcha creation failed
                mCaptchaProgress.setVisibility(View.GONE);
                mCaptchaImg.setVisibility(View.GONE);
                mCaptchaRefreshButton.setVisibility(View.VISIBLE);

                return true;

        }
        return false;
    }

    /**
     * Hook for subclasses; the default true shows every non-captcha login error.
     */
    protected boolean shouldShowNonCaptchaErrorMessage() {
        return true;
    }

    /**
     * Hook run after a login error that did not demand a captcha; empty by default.
     */
    protected void onNonCaptchaLoginError() {

    }

    public boolean isCaptchaMode() {
        return mCaptchaMode;
    }

    /**
     * Returns null when the helper rejects the fields, or when captcha mode is on and the captcha
     * field is empty, in which case a blocking message is shown here. Outside captcha mode the
     * Captcha still carries the field's text but a null id.
     */
    @Nullable
    protected Pair<FormFieldHelper.RetrievedValues, Captcha> validateAndGetFormValues() {
        FormFieldHelper.RetrievedValues formValues = mFormFieldHelper.retrieveFieldsValues();

        if (formValues != null) {
            if (mCaptchaMode && TextUtils.isEmpty(mCaptchaField.getText())) {
                showBlockingMessage(getString(R.string.titlebar_default_title),
                    ErrorsDictionary.getMessage(ErrorsDictionary.UIErrorKey.UI_Validation_CaptchaMissing, mDataProvider));
            } else {
                String captchaId = mCaptchaMode ? mCaptchaId : null;
                String captchaAnswer = mCaptchaField.getText().toString();
                Captcha captcha = new Captcha(captchaId, captchaAnswer);
                return new Pair<>(formValues, captcha);
            }
        }

        return null;
    }

    @Override
    protected boolean shouldShowAccountBalanceOnActionBar() {
        return false;
    }

    /**
     * Called from handleMessage after authentication succeeds and the balance request has been
     * sent.
     */
    protected abstract void onSuccessfulLogin();

    /**
     * Expects the non-null pair from validateAndGetFormValues and sends only the first card
     * number; handleMessage hides the progress indicator again on message 12001 or 12018.
     */
    protected void performLogin(Pair<FormFieldHelper.RetrievedValues, Captcha> formValues) {
        showBlockingProgressIndicator();
        getPaybackServiceBinder().getCommonAPIGateway().commonAPIAuthenticate(
            formValues.first.cardNumbers[0],
            formValues.first.dob,
            formValues.first.zip,
            formValues.second.getCaptchaId(),
            formValues.second.getCaptchaAnswer());
    }

    @Override
    protected void onPause() {
        super.onPause();
        mFormFieldHelper.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Sends message 110 only when the service is already bound; otherwise
        // onAfterServiceConnected sends it once the connection is made.
        if (isServiceBound()) {
            sendMessage(110);
        }
    }

    @OnClick(R.id.captcha_refresh)
    void onCaptchaRefresh() {
        // With no captcha id yet a new captcha is requested and its reply (12011) downloads the
        // image; with an id only the image is fetched again from the stored URL.
        if (TextUtils.isEmpty(mCaptchaId)) {
            getPaybackServiceBinder().getCommonAPIGateway().commonAPICreateCaptcha();
        } else {
           downloadCaptchaImage();
        }
    }

    private void downloadCaptchaImage() {
        // Only the progress bar shows while loading; each callback then leaves exactly one of the
        // image or the refresh button visible.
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
                        mCaptchaProgress.setVisibility(View.GONE);
                        mCaptchaImg.setVisibility(View.GONE);
                        mCaptchaRefreshButton.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Each call discards the current captcha and its typed answer and starts a new request, so
     * handleMessage also uses it to reset the captcha after a later login error.
     */
    protected void showCaptchaPanel() {
        mCaptchaMode = true;
        mCaptchaId = null;
        mCaptchaUrl = null;
        mCaptchaField.setText(null);
        mCaptchaPanel.setVisibility(View.VISIBLE);
        onCaptchaRefresh();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Card existence is stored only when known, so a null value stays null after restore.
        mFormFieldHelper.onSave(outState);
        if (mCardNumberExists != null) {
            outState.putBoolean(STATE_CARD_NUMBER_EXISTS, mCardNumberExists);
        }
        outState.putBoolean(STATE_CAPTCHA_MODE, mCaptchaMode);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Restores field values and card existence; captcha mode was already read in onCreate.
        mFormFieldHelper.onRestore(savedInstanceState);
        if (savedInstanceState.containsKey(STATE_CARD_NUMBER_EXISTS)) {
            mCardNumberExists = savedInstanceState.getBoolean(STATE_CARD_NUMBER_EXISTS);
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Null means unknown; CardRegistrationActivity treats only an explicit false as a new card.
     */
    public Boolean getCardNumberExists() {
        return mCardNumberExists;
    }

    public void setCardNumberExists(Boolean cardNumberExists) {
        mCardNumberExists = cardNumberExists;
    }
}
