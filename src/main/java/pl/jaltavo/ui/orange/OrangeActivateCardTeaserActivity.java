/*
 * Shows a teaser screen that points to card activation, plus static rules for when it may appear
 * again. shouldShowOrangeActivateTeaser checks the SIM, the login state, a stored
 * next-presentation timestamp and the transaction history. The activate, remind-later, back and up
 * actions call scheduleNextPresentation, which keeps that timestamp and two counters in
 * SettingsProvider, and logout sets all three back to zero. A stored Long.MAX_VALUE means the
 * teaser is not shown again until logout resets it.
 */
package pl.jaltavo.ui.orange;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.format.DateUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import javax.inject.Inject;

import pl.jaltavo.R;
import pl.jaltavo.data.DataProvider;
import pl.jaltavo.data.SettingsProvider;
import pl.jaltavo.model.Transaction;
import pl.jaltavo.tracking.solidswallow.SolidSwallowTracker;
import pl.jaltavo.ui.BaseFragmentActivity;

public class OrangeActivateCardTeaserActivity extends BaseFragmentActivity
{
    /**
     * If a transaction in the list has this partner value, the teaser is retired for good.
     */
    private static final String ORANGE_PARTNER_ID = "ora";
    /**
     * The third activate click stops further presentations.
     */
    private static final int MAX_PRESENTATIONS_AFTER_ACTIVATE_CLICKED = 3;
    /**
     * Four weeks plus five days, so 33 days between presentations after an activate click.
     */
    private static final long ACTIVATE_INTERVAL = DateUtils.WEEK_IN_MILLIS * 4 + DateUtils.DAY_IN_MILLIS * 5;
    private static final long FIRST_POSTPONE_INTERVAL = DateUtils.DAY_IN_MILLIS * 1;
    private static final long SECOND_POSTPONE_INTERVAL = DateUtils.DAY_IN_MILLIS * 2;
    /**
     * Used for the third postpone in a row; a fourth postpone gets no interval at all.
     */
    private static final long THIRD_POSTPONE_INTERVAL = DateUtils.WEEK_IN_MILLIS * 1;

    @BindView(R.id.remind_later_link) TextView mRemindLaterText;
    @Inject SettingsProvider mSettingsProvider;
    @Inject
    SolidSwallowTracker mSolidSwallowTracker;

    public static void show(Activity activity)
    {
        final Intent intent = new Intent(activity, OrangeActivateCardTeaserActivity.class);
        activity.startActivity(intent);
        makeAnimation(activity, R.anim.fade_in, R.anim.nothing);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_orange_activate_card_teaser);
        ButterKnife.bind(this);

        mRemindLaterText.setText(R.string.orange_activate_card_teaser_remind_later);
    }

    public static boolean shouldShowOrangeActivateTeaser(Context context, SettingsProvider settingsProvider, DataProvider dataProvider)
    {
        if (!OrangePLDetector.isRunningOnOrangeSIM(context))
        {
            return false;
        }
        if (!dataProvider.isLoggedIn())
        {
            return false;
        }

        // The default of 0 lies in the past, so a fresh install or a reset from logout passes this
        // check.
        long presentationTimestamp = settingsProvider.getLong(SettingsProvider.Keys.OrangeActivateCardTeaserNextPresentationTimestamp, 0);
        // A stored Long.MAX_VALUE is always greater than the current time, so a retired teaser
        // stops here without reading transactions.
        if (presentationTimestamp > System.currentTimeMillis())
        {
            return false;
        }

        List<Transaction> transactions = dataProvider.getTransactionList();
        // With no list loaded the answer is no, but nothing is stored, so a later call can still
        // show the teaser.
        if (transactions == null)
        {
            return false;
        }
        for (Transaction transaction : transactions)
        {
            if (ORANGE_PARTNER_ID.equals(transaction.getPartner()))
            {
                // card already used with the partner, never show the teaser again
                settingsProvider.putLong(SettingsProvider.Keys.OrangeActivateCardTeaserNextPresentationTimestamp, Long.MAX_VALUE);
                return false;
            }
        }

        // An empty transaction list also reaches this line and shows the teaser.
        return true;
    }

    /**
     * Zeroing both counters and the timestamp makes the teaser eligible again on the next check,
     * even after a partner transaction stored Long.MAX_VALUE.
     */
    public static void logout(SettingsProvider settingsProvider)
    {
        settingsProvider.putInt(SettingsProvider.Keys.OrangeActivateCardTeaserCounterActivate, 0);
        settingsProvider.putInt(SettingsProvider.Keys.OrangeActivateCardTeaserCounterPostpone, 0);
        settingsProvider.putLong(SettingsProvider.Keys.OrangeActivateCardTeaserNextPresentationTimestamp, 0);
    }

    /**
     * Starts at Long.MAX_VALUE, so any path that picks no interval retires the teaser.
     */
    private static void scheduleNextPresentation(boolean wasActivateClicked, SettingsProvider settingsProvider)
    {
        long nextPresentationTimestamp = Long.MAX_VALUE;
        // Each action zeroes the other action's counter, so switching between activate and
        // postpone restarts the other sequence.
        if (wasActivateClicked)
        {
            settingsProvider.putInt(SettingsProvider.Keys.OrangeActivateCardTeaserCounterPostpone, 0);
            int activateCounter = settingsProvider.getInt(SettingsProvider.Keys.OrangeActivateCardTeaserCounterActivate, 0);
            activateCounter += 1;
            // Trace: the counter going from 0 to 1 or from 1 to 2 schedules 33 days ahead; going
            // from 2 to 3 fails this test and keeps Long.MAX_VALUE.
            if (activateCounter < MAX_PRESENTATIONS_AFTER_ACTIVATE_CLICKED)
            {
                nextPresentationTimestamp = System.currentTimeMillis() + ACTIVATE_INTERVAL;
            }
            settingsProvider.putInt(SettingsProvider.Keys.OrangeActivateCardTeaserCounterActivate, activateCounter);
        }
        else
        {
            settingsProvider.putInt(SettingsProvider.Keys.OrangeActivateCardTeaserCounterActivate, 0);
            int postponeCounter = settingsProvider.getInt(SettingsProvider.Keys.OrangeActivateCardTeaserCounterPostpone, 0);
            // Trace: postpones one, two and three wait 1 day, 2 days and 1 week; a fourth reads 3,
            // matches no case and keeps Long.MAX_VALUE.
            switch (postponeCounter)
            {
                case 0:
                    nextPresentationTimestamp = System.currentTimeMillis() + FIRST_POSTPONE_INTERVAL;
                    break;
                case 1:
                    nextPresentationTimestamp = System.currentTimeMillis() + SECOND_POSTPONE_INTERVAL;
                    break;
                case 2:
                    nextPresentationTimestamp = System.currentTimeMillis() + THIRD_POSTPONE_INTERVAL;
                    break;
            }
            settingsProvider.putInt(SettingsProvider.Keys.OrangeActivateCardTeaserCounterPostpone, postponeCounter + 1);
        }
        settingsProvider.putLong(SettingsProvider.Keys.OrangeActivateCardTeaserNextPresentationTimestamp, nextPresentationTimestamp);
    }

    @OnClick(R.id.remind_later_link)
    void onReminderLaterClick()
    {
        scheduleNextPresentation(false, mSettingsProvider);
        finish();
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        // Back counts as a postpone, the same as the remind-later link.
        scheduleNextPresentation(false, mSettingsProvider);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        mSolidSwallowTracker.trackDisplayShow("OrangeCollectPointsTeaser");
    }

    @Override
    protected int getScreenTitleResId()
    {
        return R.string.orange_activate_card_teaser_title;
    }

    @Override
    public boolean onActionBarUpPressed()
    {
        // The action bar's up button goes through onBackPressed, so it also counts as a postpone.
        onBackPressed();
        return true;
    }

    @OnClick(R.id.activate_btn)
    void onActivateClick()
    {
        // The activate counter is stored before the card screen opens; finishing here means Back
        // from that screen does not return to the teaser.
        scheduleNextPresentation(true, mSettingsProvider);
        OrangeActivateCardActivity.show(this);
        finish();
    }

    @Override
    public boolean handleMessage(Message msg)
    {
        return false;
    }

    @Override
    public boolean isServiceNeeded()
    {
        // No service binding is requested, so the connection hook below is left empty.
        return false;
    }

    @Override
    public void onAfterServiceConnected()
    {

    }

    @Override
    public int getOutAnimation()
    {
        // The fade-out pairs with the fade-in that show applies.
        return R.anim.fade_out;
    }
}
