/*
 * Screen that takes card number, birth date and zip code and either logs in with an existing card
 * or moves on to card registration. On the register button it uses the background existence check
 * from BaseLoginActivity: a card known not to exist goes straight to RegistrationFormActivity, any
 * other case tries a login. A login error that does not demand a captcha is not shown; the form is
 * validated again and registration starts instead, while a successful login opens
 * WelcomeAgainActivity.
 */
package pl.jaltavo.ui.registration;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;

import androidx.core.util.Pair;

import butterknife.ButterKnife;
import butterknife.OnClick;

import javax.inject.Inject;

import pl.jaltavo.R;
import pl.jaltavo.tracking.solidswallow.SolidSwallowTracker;
import pl.jaltavo.ui.BaseFragmentActivity;
import pl.jaltavo.util.FormFieldHelper;

public class CardRegistrationActivity extends BaseLoginActivity {

    @Inject
    SolidSwallowTracker mSolidSwallowTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_registration);
        // Binding here, after setContentView, fills the base class's view fields before its
        // onPostCreate uses them.
        ButterKnife.bind(this);
    }

    @Override
    protected void onSuccessfulLogin() {
        WelcomeAgainActivity.show(this);
    }

    @Override
    protected void onNonCaptchaLoginError() {
        // Clears any blocking message and the progress indicator left from the failed login
        // attempt.
        hideBlockingMessage();

        hideBlockingProgressIndicator();

        // Revalidates the current form rather than reusing the values sent to login; in captcha
        // mode with an empty captcha field this shows the missing-captcha message and registration
        // does not start.
        Pair<FormFieldHelper.RetrievedValues, Captcha> formValues = validateAndGetFormValues();
        if (formValues != null) {
            performRegistration(formValues);
        }
    }

    @Override
    protected boolean shouldShowAccountBalanceOnActionBar() {
        return false;
    }

    private void performRegistration(Pair<FormFieldHelper.RetrievedValues, Captcha> formValues) {
        // Only the first card number is passed on; the captcha plays no part in registration.
        RegistrationFormActivity.showAsCardRegistration(this, formValues.first.cardNumbers[0], formValues.first.dob, formValues.first.zip);
    }

    @Override
    protected boolean shouldShowNonCaptchaErrorMessage() {
        return false;
    }

    @OnClick(R.id.register_button)
    void onRegisterClick() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mCardNumberField.getWindowToken(), 0);

        Pair<FormFieldHelper.RetrievedValues, Captcha> formValues = validateAndGetFormValues();
        if (formValues != null) {
                // Null, meaning the check is pending or the number was just edited, and true both
                // lead to login; only false skips it.
                if (getCardNumberExists() != null && !getCardNumberExists()) {
                    performRegistration(formValues);
                } else {
                    performLogin(formValues);
                }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        mSolidSwallowTracker.trackDisplayShow("CardRegistration");
    }

    public static void show(Activity activity) {
        Intent intent = new Intent(activity, CardRegistrationActivity.class);
        activity.startActivity(intent);
        // Plays the slide-in transition after starting the activity; getOutAnimation supplies the
        // matching slide-out.
        BaseFragmentActivity.makeAnimation(activity, R.anim.slide_in_from_right, R.anim.nothing);
    }

    @Override
    public int getOutAnimation() {
        return R.anim.slide_out_to_right;
    }

    @Override
    protected int getScreenTitleResId() {
        return R.string.do_you_have_a_card_activity_title;
    }
}
