/*
 * Lists up to three home rewards from the data provider as tappable items, each showing an image,
 * a title and a point price. The panel hides itself when there are none. Every constructor runs
 * init, which takes services from the hosting BaseFragmentActivity and inflates the layout before
 * binding. prepareContent rebuilds the item list from scratch on each call. Tapping an item opens
 * its URL in an external browser, and the show-all button opens NewsletterActivity.
 */
package pl.jaltavo.ui.home;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import java.util.List;

import pl.jaltavo.R;
import pl.jaltavo.data.DataProvider;
import pl.jaltavo.model.HomeReward;
import pl.jaltavo.tracking.TrackingManager;
import pl.jaltavo.ui.BaseFragmentActivity;
import pl.jaltavo.ui.newsletters.NewsletterActivity;
import pl.jaltavo.util.IntentHelper;
import pl.jaltavo.util.PointsHelper;
import pl.jaltavo.view.PBTextView;

public class HomeScreenRewardsPanel extends LinearLayout {

	///////////////////////////////////////////////////////////////////////////
	// Views
	///////////////////////////////////////////////////////////////////////////

	@BindView(R.id.prizes_container)
	LinearLayout mPrizesContainer;

	///////////////////////////////////////////////////////////////////////////
	// Services
	///////////////////////////////////////////////////////////////////////////

	DataProvider mDataProvider;

	TrackingManager mTrackingManager;

	/**
	 * Set in init from the host activity and used to open reward URLs outside the app.
	 */
	IntentHelper mIntentHelper;

	///////////////////////////////////////////////////////////////////////////

	public HomeScreenRewardsPanel(Context context) {
		super(context);
		init(context);
	}

	public HomeScreenRewardsPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public HomeScreenRewardsPanel(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	/**
	 * The four-argument LinearLayout constructor exists only from API 21, hence the annotation.
	 */
	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	public HomeScreenRewardsPanel(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init(context);
	}

	///////////////////////////////////////////////////////////////////////////
	// UI actions
	///////////////////////////////////////////////////////////////////////////

	@OnClick(R.id.show_all_btn)
	public void onShowAllBtn() {
		mTrackingManager.sendEvent(getContext(), "HomeRewardsPanelShowAllBtnClick");
		// This cast requires the panel to sit in an Activity.
		NewsletterActivity.show((Activity) getContext(), mDataProvider);
	}

	/**
	 * One listener is shared by all items. It reads the reward from the clicked view's tag, which
	 * addRewardView sets.
	 */
	private View.OnClickListener mOnRewardClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			HomeReward reward = (HomeReward) v.getTag();
			mTrackingManager.sendEvent(getContext(), "HomeRewardsPanelShowBtnClick", reward.getUrl());
			mIntentHelper.launchExternalWebBrowser(getContext(), reward.getUrl());
		}
	};

	///////////////////////////////////////////////////////////////////////////
	// Methods
	///////////////////////////////////////////////////////////////////////////

	public void prepareContent() {
		List<HomeReward> rewards = mDataProvider.getHomeRewards();
		// A null or empty list hides the panel with GONE so it takes no space.
		if (null == rewards || rewards.isEmpty()) {
			setVisibility(GONE);
			return;
		}

		setVisibility(VISIBLE);

		// Old items are removed first so repeated calls do not stack duplicates.
		mPrizesContainer.removeAllViews();

		// Caps the list at three. With five rewards only indices 0 to 2 are shown; with two, only
		// 0 and 1.
		for (int i = 0; i < 3; i++) {
			if (i < rewards.size()) {
				addRewardView(rewards.get(i));
			}
		}
	}

	private void init(Context context) {
		// Throws ClassCastException unless the panel is hosted in a BaseFragmentActivity.
		BaseFragmentActivity activity = (BaseFragmentActivity) context;

		mDataProvider = activity.getDataProvider();

		mIntentHelper = activity.getIntentHelper();

		mTrackingManager = activity.getTrackingManager();

		// Inflation must come before bind, or the container lookup fails.
		LayoutInflater.from(getContext()).inflate(R.layout.home_screen_prizes_panel, this);
		ButterKnife.bind(this);
	}

	private void addRewardView(HomeReward reward) {

		// Inflated without a parent and attached by addView below.
		View view = LayoutInflater.from(getContext()).inflate(R.layout.list_item_prize, null);
		RewardViewHolder holder = new RewardViewHolder();
		// Binds the holder's fields to this item view only.
		ButterKnife.bind(holder, view);
		mPrizesContainer.addView(view);

		holder.mTitleLabel.setText(reward.getTitle());
		Picasso.get()
				.load(reward.getImage())
				.into(holder.mImage);

		// A non-null promo price switches the item to promo styling: a red price and a visible,
		// struck-out old price.
		boolean hasPromo = reward.getPromoPrice() != null;
		holder.mPriceLabel.setTextColor(ContextCompat.getColor(getContext(), hasPromo ? R.color.promo_price_red : R.color.brand_blue));
		holder.mOldPriceLabel.setVisibility(hasPromo ? VISIBLE : GONE);

		// The promo price is unboxed only when it is non-null. Example: price 1200 with promo 900
		// shows 900 in red and 1200 crossed out. Without a promo, 1200 shows in brand blue and the
		// old-price label is hidden.
		long price = hasPromo ? reward.getPromoPrice() : reward.getPrice();

		holder.mPriceLabel.setText(PointsHelper.formatNumberWithGroupingSeparator(getContext().getString(R.string.pattern_points), price));
		holder.mOldPriceLabel.setText(hasPromo ? PointsHelper.formatNumberWithGroupingSeparator(getContext().getString(R.string.pattern_points), reward.getPrice()) : "");
		// The strike-through flag is added every time, but the label is empty and hidden without a
		// promo, so it only shows for promos.
		holder.mOldPriceLabel.setPaintFlags(holder.mOldPriceLabel.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

		// Bind click to whole item
		view.setTag(reward);
		// The tag carries the reward to the shared listener.
		view.setOnClickListener(mOnRewardClickListener);
	}

	///////////////////////////////////////////////////////////////////////////
	// Helper classes
	///////////////////////////////////////////////////////////////////////////

	public static class RewardViewHolder {

		///////////////////////////////////////////////////////////////////////////
		// Views
		///////////////////////////////////////////////////////////////////////////

		@BindView(R.id.image)
		ImageView mImage;

		@BindView(R.id.title_label)
		PBTextView mTitleLabel;

		@BindView(R.id.price_label)
		PBTextView mPriceLabel;

		@BindView(R.id.old_price_label)
		PBTextView mOldPriceLabel;
	}
}
