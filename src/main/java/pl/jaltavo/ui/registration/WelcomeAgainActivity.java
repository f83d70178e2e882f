/*
 * Shows a welcome-again screen whose only action, the what's-new button, opens HomeScreenActivity,
 * and back and the action bar up arrow take the same path. The screen needs no service, handles no
 * messages and does nothing when the service connects, yet it shows the account balance on the
 * action bar. show starts it with a slide-in animation, and each resume reports the display to
 * SolidSwallowTracker.
 */
package pl.jaltavo.ui.registration;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import butterknife.ButterKnife;
import butterknife.OnClick;

import javax.inject.Inject;

import pl.jaltavo.R;
import pl.jaltavo.tracking.solidswallow.SolidSwallowTracker;
import pl.jaltavo.ui.BaseFragmentActivity;
import pl.jaltavo.ui.home.HomeScreenActivity;

public class WelcomeAgainActivity extends BaseFragmentActivity {

    @Inject
    SolidSwallowTracker mSolidSwallowTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome_again);
        // Binding is needed for the @OnClick handler on the what's-new button, since the class has
        // no @BindView fields.
        ButterKnife.bind(this);
    }

    /**
     * Takes an Activity rather than any Context because makeAnimation is applied to the calling
     * activity right after the start.
     */
    public static void show(Activity appCompatActivity) {
        Intent intent = new Intent(appCompatActivity, WelcomeAgainActivity.class);
        appCompatActivity.startActivity(intent);

        BaseFragmentActivity.makeAnimation(appCompatActivity, R.anim.slide_in_from_right, R.anim.nothing);
    }

    @Override
    public boolean onActionBarUpPressed() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mSolidSwallowTracker.trackDisplayShow("WelcomeAgain");
    }

    /**
     * Back does not just finish this screen but opens the home screen, exactly like the button.
     */
    @Override
    public void onBackPressed() {
        onSeeWhatsNewClick();
    }

    @OnClick(R.id.whats_new_button)
    void onSeeWhatsNewClick() {
        HomeScreenActivity.show(this, true);
    }

    @Override
    public int getOutAnimation() {
        return R.anim.slide_out_to_right;
    }

    @Override
    protected int getScreenTitleResId() {
        return R.string.welcome_again_activity_title;
    }

    @Override
    public void onAfterServiceConnected() {

    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    /**
     * False, which matches the empty onAfterServiceConnected and the handleMessage that handles
     * nothing.
     */
    @Override
    public boolean isServiceNeeded() {
        return false;
    }

    @Override
    protected boolean shouldShowAccountBalanceOnActionBar() {
        return true;
    }
}
