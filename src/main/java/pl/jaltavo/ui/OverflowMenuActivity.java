/*
 * Every entry view shares this activity as its click listener, and onClick dispatches by view id,
 * sending a tracking event before it opens the target screen. The entries that need a login are
 * shown or hidden in onResume, so they follow a login or logout made elsewhere once the user comes
 * back. The card-at-start switch writes to SettingsProvider on every toggle.
 */
package pl.jaltavo.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import javax.inject.Inject;

import pl.jaltavo.R;
import pl.jaltavo.data.DataProvider;
import pl.jaltavo.data.SettingsProvider;
import pl.jaltavo.tracking.TrackingManager;
import pl.jaltavo.tracking.solidswallow.SolidSwallowTracker;
import pl.jaltavo.ui.account.CardActivity;
import pl.jaltavo.ui.account.MergeNumbersActivity;
import pl.jaltavo.ui.account.MyAgreementsActivity;
import pl.jaltavo.ui.newsletters.NewsletterActivity;
import pl.jaltavo.ui.orange.OrangeTopUpActivity;
import pl.jaltavo.ui.partners.PartnersMapActivity;
import pl.jaltavo.ui.vouchers.VouchersListActivity;
import pl.jaltavo.util.IntentHelper;

/**
 * The "More" menu: the screens that the main menu does not hold, and showing the card at start.
 */
public class OverflowMenuActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * Prefixed with the class name so the extra's key does not clash with other screens' keys.
     */
    private static final String EXTRA_HIGHLIGHT_CARD = OverflowMenuActivity.class.getSimpleName() + "_EXTRA_HIGHLIGHT_CARD";

    @Inject
    SettingsProvider mSettingsProvider;
    /**
     * Has the same name as the base class field that ForceUpdateActivity uses, so code in this
     * class reads this injected field instead.
     */
    @Inject
    DataProvider mDataProvider;
    @Inject
    IntentHelper mIntentHelper;
    @Inject
    TrackingManager mTrackingManager;
    @Inject
    SolidSwallowTracker mSolidSwallowTracker;

    /**
     * @param highlightCard marks the card entry, for the card tutorial that leads here
     */
    public static void show(Activity activity, boolean highlightCard) {
        Intent intent = new Intent(activity, OverflowMenuActivity.class);
        intent.putExtra(EXTRA_HIGHLIGHT_CARD, highlightCard);
        activity.startActivity(intent);
        // Runs right after startActivity so the new screen slides in from the right while the
        // caller stays still; getOutAnimation provides the matching slide out.
        makeAnimation(activity, R.anim.slide_in_from_right, R.anim.nothing);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_overflow_menu);

        // Each id here needs a branch in onClick, or tapping it does nothing; an id that is not in
        // the layout makes findViewById return null and the call throws.
        int[] entries = {R.id.overflow_card, R.id.overflow_vouchers, R.id.overflow_merge_numbers, R.id.overflow_my_agreements,
                R.id.overflow_orange_top_up, R.id.overflow_nearby, R.id.overflow_bp_map, R.id.overflow_newsletters};
        for (int entry : entries) {
            findViewById(entry).setOnClickListener(this);
        }
        if (getIntent().getBooleanExtra(EXTRA_HIGHLIGHT_CARD, false)) {
            // The highlight is set only at creation, and nothing here clears it later.
            findViewById(R.id.overflow_card).setBackgroundResource(R.color.brand_light_blue);
        }

        SwitchCompat cardAtStartSwitch = (SwitchCompat) findViewById(R.id.overflow_card_at_start_switch);
        // Off when the setting was never stored.
        cardAtStartSwitch.setChecked(mSettingsProvider.getBoolean(SettingsProvider.Keys.ShowPAYBACKCardAtStart, false));
        // The listener is attached after setChecked, so restoring the stored value does not write
        // it back.
        cardAtStartSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mSettingsProvider.putBoolean(SettingsProvider.Keys.ShowPAYBACKCardAtStart, isChecked);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from a sub-screen counts as another display.
        mSolidSwallowTracker.trackDisplayShow("OverflowMenu");

        // The screens that work on the member's own card are offered only when logged in.
        int loggedInVisibility = mDataProvider.isLoggedIn() ? View.VISIBLE : View.GONE;
        findViewById(R.id.overflow_merge_numbers).setVisibility(loggedInVisibility);
        findViewById(R.id.overflow_orange_top_up).setVisibility(loggedInVisibility);
        findViewById(R.id.overflow_card_at_start_switch).setVisibility(loggedInVisibility);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.overflow_card) {
            mTrackingManager.sendEvent(this, "OverflowMenuCardClick");
            // Passes an extra true, whereas the Card entry of the main menu calls the two-argument
            // show.
            CardActivity.show(this, mDataProvider, true);
        } else if (id == R.id.overflow_vouchers) {
            mTrackingManager.sendEvent(this, "OverflowMenuVouchersClick");
            VouchersListActivity.show(this);
        } else if (id == R.id.overflow_merge_numbers) {
            mTrackingManager.sendEvent(this, "OverflowMenuMergeNumbersClick");
            MergeNumbersActivity.show(this);
        } else if (id == R.id.overflow_my_agreements) {
            mTrackingManager.sendEvent(this, "OverflowMenuMyAgreementsClick");
            MyAgreementsActivity.show(this, mDataProvider);
        } else if (id == R.id.overflow_orange_top_up) {
            mTrackingManager.sendEvent(this, "OverflowMenuOrangeTopUpClick");
            OrangeTopUpActivity.show(this);
        } else if (id == R.id.overflow_nearby) {
            mTrackingManager.sendEvent(this, "OverflowMenuNearbyClick");
            // Same arguments as the action bar's nearby icon in BaseMenuFragmentActivity.
            PartnersMapActivity.show(this, null, null, null, PartnersMapActivity.DEFAULT_ZOOM_LEVEL, false);
        } else if (id == R.id.overflow_bp_map) {
            mTrackingManager.sendEvent(this, "OverflowMenuBPMapClick");
            PartnersMapActivity.showInBPMode(this);
        } else if (id == R.id.overflow_newsletters) {
            mTrackingManager.sendEvent(this, "OverflowMenuNewslettersClick");
            NewsletterActivity.show(this, mDataProvider);
        }
    }

    @Override
    protected int getScreenTitleResId() {
        return R.string.menu_more;
    }

    @Override
    public int getOutAnimation() {
        // Reverses the slide-in used by show when the screen is left.
        return R.anim.slide_out_to_right;
    }

    @Override
    public boolean isServiceNeeded() {
        // No service connection is needed here, so onAfterServiceConnected and handleMessage are
        // empty.
        return false;
    }

    @Override
    public void onAfterServiceConnected() {
    }

    @Override
    public boolean handleMessage(Message message) {
        return false;
    }
}
