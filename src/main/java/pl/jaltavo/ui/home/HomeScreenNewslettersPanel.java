/*
 * Shows one promoted newsletter with its title and icon, and opens the newsletter screens on
 * click. prepareContent picks the newsletter once per panel instance. It uses an id stored in
 * settings, so each pick moves on to the promoted newsletter after the one chosen last time. It
 * then fills the views, and later calls reuse the same pick. Clicking the panel tracks that
 * newsletter and opens it. The show-all button opens NewsletterActivity's list.
 */
package pl.jaltavo.ui.home;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import pl.jaltavo.R;
import pl.jaltavo.data.DataProvider;
import pl.jaltavo.data.SettingsProvider;
import pl.jaltavo.model.NewsletterHeader;
import pl.jaltavo.tracking.TrackingManager;
import pl.jaltavo.ui.newsletters.NewsletterActivity;

public class HomeScreenNewslettersPanel extends LinearLayout {
	///////////////////////////////////////////////////////////////////////////
	// Views
	///////////////////////////////////////////////////////////////////////////

	@BindView(R.id.newsletter_icon)
	ImageView mIcon;
	@BindView(R.id.newsletter_title)
	TextView mTitle;

	///////////////////////////////////////////////////////////////////////////
	// Fields
	///////////////////////////////////////////////////////////////////////////

	private HomeScreenActivity mContext;
	/**
	 * Stays null until prepareContent picks a newsletter; showNewslettersDetails reads it.
	 */
	private NewsletterHeader mNewsletter;

	///////////////////////////////////////////////////////////////////////////
	// Services
	///////////////////////////////////////////////////////////////////////////

	DataProvider mDataProvider;

	TrackingManager mTrackingManager;

	SettingsProvider mSettingsProvider;

	///////////////////////////////////////////////////////////////////////////

	public HomeScreenNewslettersPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Throws ClassCastException unless the panel is hosted in a HomeScreenActivity.
		mContext = (HomeScreenActivity) context;
		mSettingsProvider = mContext.getAppSettings();
		mDataProvider = mContext.getDataProvider();
		mTrackingManager = mContext.getTrackingManager();

		LayoutInflater.from(context).inflate(R.layout.home_screen_newsletters_panel, this);

		ButterKnife.bind(this);
	}

	///////////////////////////////////////////////////////////////////////////
	// View actions
	///////////////////////////////////////////////////////////////////////////

	@OnClick(R.id.show_all_btn)
	void onShowAllBtnClick() {
		mContext.getTrackingManager().sendEvent(getContext(), "HomeNewslettersPanelShowAllBtnClick");
		NewsletterActivity.show(mContext, mDataProvider);
	}

	@OnClick(R.id.newsletters_panel)
	void showNewslettersDetails() {
		// Relies on prepareContent having returned true first, so mNewsletter is set.
		mTrackingManager.sendEvent(mContext, "HomeScreenNewsletterClick", mNewsletter.getId());
		NewsletterActivity.showNewsletter(mContext, mNewsletter.getId(), mDataProvider);
	}

	///////////////////////////////////////////////////////////////////////////

	public boolean prepareContent() {
		List<NewsletterHeader> allNewsletters = mDataProvider.getNewslettersList();

		// No newsletters at all: returns false and leaves the views untouched.
		if (allNewsletters == null || allNewsletters.size() == 0)
			return false;

		// Selection runs only once. Later calls redraw the same newsletter without advancing the
		// stored id.
		if (mNewsletter == null) {
			List<NewsletterHeader> onlyPromoted = new ArrayList<>();
			for (NewsletterHeader newsletter : allNewsletters) {
				if (newsletter.isPromoted()) {
					onlyPromoted.add(newsletter);
				}
			}

			// No promoted newsletter: returns false, and mNewsletter stays null so the next call
			// tries again.
			if (onlyPromoted.size() == 0)
				return false;

			mNewsletter = selectNewsletter(onlyPromoted);
		}

		mTitle.setText(mNewsletter.getTitle());
		String image = mNewsletter.getImage();
		// Falls back to the partner's logo when the newsletter has no image of its own but names a
		// partner.
		if (TextUtils.isEmpty(image) && !TextUtils.isEmpty(mNewsletter.getPartnerId())) {
			image = mDataProvider.getPartnersDictionary().getPartnerLogoUrl(mNewsletter.getPartnerId());
		}
		if (TextUtils.isEmpty(image)) {
			// INVISIBLE rather than GONE keeps the icon's space, so the title does not shift.
			mIcon.setVisibility(INVISIBLE);
		} else {
			mIcon.setVisibility(VISIBLE);
			Picasso.get().load(image).into(mIcon);
		}

		return true;
	}

	/**
	 * Picks the promoted newsletter that follows the one recorded in settings and records the new
	 * pick before returning. Successive selections therefore cycle through the list in order, even
	 * if a pick is never displayed.
	 */
	private NewsletterHeader selectNewsletter(List<NewsletterHeader> onlyPromoted) {
		String recentlyPromotedNewsletterId = mSettingsProvider.getString(SettingsProvider.Keys.HomeScreenRecentlyPromotedNewsletterId, "");

		// Select last shown position
		int lastPosition = -1;
		// If the stored id matches no promoted item, lastPosition stays -1 and becomes index 0
		// below. If it matches more than once, the last match wins.
		for (int i = 0; i < onlyPromoted.size(); i++) {
			if (recentlyPromotedNewsletterId.equals(onlyPromoted.get(i).getId())) {
				lastPosition = i;
			}
		}

		// Move to next
		lastPosition++;

		// Make cycle if needed
		if (lastPosition >= onlyPromoted.size()) {
			// Example with 3 promoted items: a stored id at index 2 gives 3, which wraps to 0; a
			// stored id at index 0 gives 1.
			lastPosition = 0;
		}

		// Return current item
		NewsletterHeader currentPromotion = onlyPromoted.get(lastPosition);

		// Store current item id
		mSettingsProvider.putString(SettingsProvider.Keys.HomeScreenRecentlyPromotedNewsletterId, currentPromotion.getId());

		return currentPromotion;
	}


}
