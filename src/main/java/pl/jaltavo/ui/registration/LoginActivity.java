/*
 * Log-in screen built on BaseLoginActivity. onCreate binds the views and attaches the two button
 * handlers. onLoginClick hides the keyboard, validates the form through the base class and hands
 * valid values to performLogin, and onSuccessfulLogin is overridden to finish the screen. The
 * three show variants decide what happens after success: nothing extra, opening a carried target
 * intent, or returning RESULT_OK to a caller waiting through startActivityForResult.
 */
package pl.jaltavo.ui.registration;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.util.Pair;

import butterknife.ButterKnife;

import javax.inject.Inject;

import pl.jaltavo.R;
import pl.jaltavo.data.DataProvider;
import pl.jaltavo.data.SettingsProvider;
import pl.jaltavo.tracking.TrackingManager;
import pl.jaltavo.tracking.solidswallow.SolidSwallowTracker;
import pl.jaltavo.ui.BaseFragmentActivity;
import pl.jaltavo.util.FormFieldHelper;

/**
 * Log-in with card number, birth date and zip code. After a successful log-in it opens the screen
 * it was given, if any, and reports RESULT_OK to a caller that waits for a result. Those without
 * a card go on to the registration.
 */
public class LoginActivity extends BaseLoginActivity {

    /**
     * Extra key prefixed with the class's simple name; its value is a whole Intent carried as a
     * Parcelable.
     */
    private static final String EXTRA_TARGET_INTENT = LoginActivity.class.getSimpleName() + "_EXTRA_TARGET_INTENT";

    /**
     * LoginActivity_MembersInjector injects these into this class's own fields after it has filled
     * the base class fields.
     */
    @Inject
    SettingsProvider mSettingsProvider;
    @Inject
    DataProvider mDataProvider;
    @Inject
    TrackingManager mTrackingManager;
    @Inject
    SolidSwallowTracker mSolidSwallowTracker;

    public static void show(Activity activity) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
        BaseFragmentActivity.makeAnimation(activity, R.anim.slide_in_from_right, R.anim.nothing);
    }

    /**
     * @param targetIntent the screen to open once logged in
     */
    public static void show(Activity activity, Intent targetIntent) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra(EXTRA_TARGET_INTENT, targetIntent);
        activity.startActivity(intent);
        BaseFragmentActivity.makeAnimation(activity, R.anim.slide_in_from_right, R.anim.nothing);
    }

    /**
     * The caller gets RESULT_OK in onActivityResult after a successful log-in.
     */
    public static void show(Activity activity, int requestCode) {
        // Only this variant starts for a result; with the other two, the setResult in
        // onSuccessfulLogin reaches no one.
        activity.startActivityForResult(new Intent(activity, LoginActivity.class), requestCode);
        BaseFragmentActivity.makeAnimation(activity, R.anim.slide_in_from_right, R.anim.nothing);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Views are bound here, before BaseLoginActivity.onPostCreate wires up the form fields.
        ButterKnife.bind(this);

        findViewById(R.id.login_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLoginClick();
            }
        });
        findViewById(R.id.no_card_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is sent before navigating to DoYouHaveACardActivity; this screen is
                // not finished and stays open beneath it.
                mTrackingManager.sendEvent(LoginActivity.this, "LoginScreenNoCardClick");
                DoYouHaveACardActivity.show(LoginActivity.this);
            }
        });
    }

    void onLoginClick() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        // The keyboard is closed through the card number field's window token before validation,
        // whether or not the form then passes.
        imm.hideSoftInputFromWindow(mCardNumberField.getWindowToken(), 0);

        Pair<FormFieldHelper.RetrievedValues, Captcha> formValues = validateAndGetFormValues();
        // A null result stops here: no tracking event is sent and no log-in starts.
        if (formValues != null) {
            mTrackingManager.sendEvent(this, "LoginScreenLoginClick");
            performLogin(formValues);
        }
    }

    @Override
    protected void onSuccessfulLogin() {
        Intent targetIntent = getIntent().getParcelableExtra(EXTRA_TARGET_INTENT);
        // The target is started before finish, so it opens on top and this screen then closes;
        // without a target, only the result is set.
        if (targetIntent != null) {
            startActivity(targetIntent);
        }
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reported on every resume, including returns from the screens opened by the no-card
        // button.
        mSolidSwallowTracker.trackDisplayShow("Login");
    }

    @Override
    public int getOutAnimation() {
        return R.anim.slide_out_to_right;
    }

    @Override
    protected int getScreenTitleResId() {
        return R.string.login;
    }
}
