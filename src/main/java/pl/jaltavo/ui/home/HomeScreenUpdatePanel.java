/*
 * Shows a prompt to update the app when the server config carries a new-version URL, and snoozes
 * it with growing delays each time it is closed. prepareContent decides whether to show it from
 * the URL, a close counter and a next-show timestamp kept in settings. Closing raises the counter
 * and pushes the timestamp forward; updating does the same before opening the URL. On API 21 and
 * up the panel slides out through its parent's layout transition. On those levels setContainer
 * must be called before prepareContent or any close.
 */
package pl.jaltavo.ui.home;

import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Date;

import pl.jaltavo.R;
import pl.jaltavo.data.DataProvider;
import pl.jaltavo.data.SettingsProvider;

import timber.log.Timber;

public class HomeScreenUpdatePanel extends LinearLayout {
	private static final int SLIDE_OUT_DURATION = 1000;

	/**
	 * When true, prepareContent skips every check and shows a debug message with a fixed store
	 * URL.
	 */
	private static boolean testForceUpdate = false;

	@BindView(R.id.update_message)
	TextView mUpdateMessage;

	private HomeScreenActivity mContext;
	private String mNewVersionUrl;
	/**
	 * Container whose layout transition animates the panel away; set through setContainer.
	 */
	private ViewGroup mParent;

	SettingsProvider mSettingsProvider;

	DataProvider mDataProvider;

	public HomeScreenUpdatePanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = (HomeScreenActivity) context;
		mSettingsProvider = mContext.getAppSettings();
		mDataProvider = mContext.getDataProvider();

		LayoutInflater.from(context).inflate(R.layout.home_screen_update_panel, this);
		ButterKnife.bind(this);
	}

	public void setContainer(ViewGroup parent) {
		mParent = parent;
	}

	private void closePanel() {
		if (Build.VERSION.SDK_INT >= 21) {
			// Slides the panel up by its own height while it disappears.
			ObjectAnimator slideOutAnimator = ObjectAnimator.ofFloat(this, "translationY", 0.f, -getHeight());

			LayoutTransition lt = new LayoutTransition();

			lt.setDuration(SLIDE_OUT_DURATION);

			lt.setInterpolator(LayoutTransition.DISAPPEARING, new DecelerateInterpolator());

			lt.setAnimator(LayoutTransition.DISAPPEARING, slideOutAnimator);

			// Installing the transition on the parent is what makes the following GONE animate;
			// prepareContent removes it again.
			mParent.setLayoutTransition(lt);
		}
		// On older API levels the panel simply disappears.
		setVisibility(GONE);
	}

	public boolean prepareContent() {
		// Clean up
		if (Build.VERSION.SDK_INT >= 21) {
			// Undoes the slide-out state left by an earlier close so the panel shows in place.
			setZ(0);
			setTranslationY(0);
			mParent.setLayoutTransition(null);
		}

		if (testForceUpdate) {
			mNewVersionUrl = "https://play.google.com/store/apps/details?id=pl.jaltavo&hl=pl";
			mUpdateMessage.setText(R.string.home_screen_update_panel_debug_message);
			return true;
		}

		mNewVersionUrl = mDataProvider.getServerConfig().getNewVersionUrl();
		final String newVersionMessage = mDataProvider.getServerConfig().getNewVersionMessage();

		// No update is offered, so the snooze state is reset and a later update starts the
		// sequence from the first delay.
		if (TextUtils.isEmpty(mNewVersionUrl)) {
			// Reset settings
			mSettingsProvider.putInt(SettingsProvider.Keys.UpdateReminderCloseCounter, 0);
			mSettingsProvider.putLong(SettingsProvider.Keys.UpdateReminderNextTimestamp, 0);

			return false;
		}

		// Counter for "give up".
		int counter = mSettingsProvider.getInt(SettingsProvider.Keys.UpdateReminderCloseCounter, 0);
		// After three closes the reminder stays hidden until the URL disappears and the counter is
		// reset.
		if (counter > 2)
			return false;

		long nextTimestamp = mSettingsProvider.getLong(SettingsProvider.Keys.UpdateReminderNextTimestamp, 0);
		Timber.d("Next update reminder: " + (new Date(nextTimestamp)).toString());
		// Still inside the snooze window.
		if (System.currentTimeMillis() < nextTimestamp)
			return false;

		mUpdateMessage.setText(newVersionMessage);
		return true;
	}

	@OnClick(R.id.update_btn)
	void onUpdateClick() {
		try {
			// Snoozing and closing run first, so they take effect even when no activity can handle
			// the URL.
			onCloseClick();
			mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mNewVersionUrl)));
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}

	@OnClick(R.id.close_btn)
	void onCloseClick() {
		// Counter
		long delay = 0;
		int counter = mSettingsProvider.getInt(SettingsProvider.Keys.UpdateReminderCloseCounter, 0);
		// The delay grows with each close: 7 days (604,800,000 ms) the first time, then 21 days,
		// then 45. A counter above 2 leaves the delay at 0.
		switch (counter) {
			case 0:
				delay = 1000L * 60 * 60 * 24 * 7;
				break;
			case 1:
				delay = 1000L * 60 * 60 * 24 * 21;
				break;
			case 2:
				delay = 1000L * 60 * 60 * 24 * 45;
				break;
		}
		counter++;
		mSettingsProvider.putInt(SettingsProvider.Keys.UpdateReminderCloseCounter, counter);
		// Example: with counter 1, this stores 2 and a timestamp 21 days ahead, and prepareContent
		// stays silent until then. After the third close the counter reaches 3 and prepareContent
		// stops showing the panel.
		mSettingsProvider.putLong(SettingsProvider.Keys.UpdateReminderNextTimestamp, System.currentTimeMillis() + delay);
		closePanel();
	}
}
