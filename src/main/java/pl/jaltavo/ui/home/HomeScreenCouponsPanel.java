/*
 * Builds the home screen's coupon panel. It pulls coupons and tickets, already filtered by
 * marketing permission, from the data provider. It narrows them to at most eight coupons plus up
 * to two tickets and lays them out as item views in a container, with at most one native ad placed
 * among them. onResume drives each rebuild and hides the whole panel when setContent marked
 * nothing as prepared. Item taps open details, and item buttons activate a coupon or show a ticket
 * code. handleMessage re-renders the kept selection when activation or activations-left messages
 * arrive, and the hosting activity supplies the progress indicator and service gateway these
 * requests use.
 */
package pl.jaltavo.ui.home;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import pl.jaltavo.R;
import pl.jaltavo.adapters.CouponsAdapter;
import pl.jaltavo.adapters.TicketsAdapter;
import pl.jaltavo.api.commonapi.CommonAPIRequest;
import pl.jaltavo.data.DataProvider;
import pl.jaltavo.model.Coupon;
import pl.jaltavo.model.Ticket;
import pl.jaltavo.tracking.TrackingManager;
import pl.jaltavo.ui.coupons.CouponDetailsActivity;
import pl.jaltavo.ui.coupons.CouponListActivity;
import pl.jaltavo.ui.coupons.TicketCodeActivity;
import pl.jaltavo.ui.coupons.TicketDetailsActivity;
import pl.jaltavo.util.LayoutUtils;
import pl.jaltavo.view.MarketPermissionEncouragementView;
import pl.jaltavo.view.NativeContentDFPAd;

public class HomeScreenCouponsPanel extends LinearLayout implements View.OnClickListener {
	/**
	 * Caps the coupons returned by selectCoupons and the total items in setContent; setContent
	 * also derives the two-item head (8 / 4) and the ad position (8 / 2) from it.
	 */
	public static final int NUMBER_OF_COUPONS_TO_SHOW = 8;
	private LayoutInflater mInflater;
	@BindView(R.id.coupons_container)
	LinearLayout mCouponContainer;
	@BindView(R.id.market_permission_view)
	MarketPermissionEncouragementView mMarketPermissionEncouragementView;
	@BindView(R.id.show_all_btn)
	TextView mShowAllBtn;
	private HomeScreenActivity mContext;
	/**
	 * Last selection passed to setContent; handleMessage re-renders from these lists instead of
	 * asking the data provider again, and addAd hands the coupons to the ad request.
	 */
	private List<Coupon> mCurrentCoupons = new ArrayList<Coupon>();
	private List<Ticket> mCurrentTickets = new ArrayList<Ticket>();
	/**
	 * Random ticket chosen by selectTickets, kept across rebuilds so the second ticket slot stays
	 * the same while that ticket is still listed and is not the one ending soonest.
	 */
	private Ticket mRandomTicket;

	/**
	 * Holds only the most recently added ad; onResume, onPause and onDestroy forward to this one.
	 */
	private NativeContentDFPAd mNativeContentDFPAd;
	/**
	 * Shared with the adapters' fill methods for every item view; onResume empties it before each
	 * rebuild.
	 */
	private Set<String> mMissingLogos = new HashSet<String>();
	/**
	 * Set by setContent when any item was shown or the marketing permission view is visible;
	 * onResume uses it to show or hide the whole panel.
	 */
	private boolean mIsContentPrepared;

	/**
	 * Passed along with each ad request; stays null until setMarketingComponents is called, so ads
	 * loaded before that get no components.
	 */
	private Map<String, String> mMarketingComponents;
	DataProvider mDataProvider;
	TrackingManager mTrackingManager;

	public HomeScreenCouponsPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The cast requires the panel to be inflated inside a HomeScreenActivity; any other
		// context throws ClassCastException here.
		mContext = (HomeScreenActivity) context;
		mDataProvider = mContext.getDataProvider();
		mTrackingManager = mContext.getTrackingManager();
		mInflater = LayoutInflater.from(context);
		// The layout is inflated into this panel before binding, because the binding looks the
		// annotated views up inside it and throws when one is missing.
		mInflater.inflate(R.layout.home_screen_coupons_panel, this);
		ButterKnife.bind(this);
		mMarketPermissionEncouragementView.setListener(new MarketPermissionEncouragementView.MarketPermissionEncouragementViewListener() {
			@Override
			public void onPermissionGranted() {
				mTrackingManager.sendEvent(getContext(), "HomeMarketingPermissionGrantClick");
				mContext.showBlockingProgressIndicator();
				// The outcome comes back to HomeScreenActivity as 12030, which hides the indicator
				// and refreshes the data, or as 12031.
				mContext.getPaybackServiceBinder().getCommonAPIGateway().commonAPIUpdateMemberSubscriptions(CommonAPIRequest.SubscriptionStatus.GRANTED, null, null, null);
			}

			@Override
			public void onLinkClick() {
				mTrackingManager.sendEvent(getContext(), "HomeMarketingPermissionMoreClick");
			}
		});
	}

	@OnClick(R.id.show_all_btn)
	void onShowAllBtn() {
		mTrackingManager.sendEvent(getContext(), "HomeCouponsPanelShowAllBtnClick");
		CouponListActivity.show(mContext);
	}

	public void prepareContent() {
		List<Coupon> coupons = mDataProvider.getCouponListFilteredByMarketingPermission();
		List<Ticket> tickets = mDataProvider.getTicketsListFilteredByMarketingPermission();
		List<Coupon> selectedCoupons = selectCoupons(coupons);
		List<Ticket> selectedTickets = selectTickets(tickets);
		setContent(selectedCoupons, selectedTickets);
	}

	public void setMarketingComponents(Map<String, String> marketingComponents) {
		mMarketingComponents = marketingComponents;
	}

	/**
	 * Fills up to eight slots with unused coupons first, then activated ones, each group in list
	 * order; coupons in any other state are skipped. For example, 5 unused and 6 activated give
	 * the 5 unused followed by the first 3 activated. A null list gives an empty result.
	 */
	private static List<Coupon> selectCoupons(List<Coupon> coupons) {
		List<Coupon> ret = new ArrayList<Coupon>();
		if (coupons == null) {
			return ret;
		}

		// at first we take new coupons.
		for (Coupon coupon : coupons) {
			if (coupon.getCouponState() == Coupon.UNUSED) {
				ret.add(coupon);
			}
			if (ret.size() == NUMBER_OF_COUPONS_TO_SHOW) {
				break;
			}
		}

		// and now activated ones...
		if (ret.size() < NUMBER_OF_COUPONS_TO_SHOW) {
			for (Coupon coupon : coupons) {
				if (coupon.getCouponState() == Coupon.ACTIVATED) {
					ret.add(coupon);
				}
				if (ret.size() == NUMBER_OF_COUPONS_TO_SHOW) {
					break;
				}
			}
		}
		return ret;
	}

	/**
	 * Returns at most two tickets: first the one whose validity ends soonest without having ended
	 * yet, then one other ticket picked at random. The random pool leaves out that earliest ticket
	 * by id but does not check validity.
	 */
	private List<Ticket> selectTickets(List<Ticket> tickets) {
		long currentTime = System.currentTimeMillis();

		Ticket firstTicket = null;
		Ticket randomTicket = null;

		long closestDate = Long.MAX_VALUE;
		for (Ticket ticket : tickets) {
			if (ticket.getValidToAsLong() < currentTime) {
				continue;
			}
			// The strict comparison keeps the first ticket in list order when two share the same
			// end time.
			if (ticket.getValidToAsLong() < closestDate) {
				closestDate = ticket.getValidToAsLong();
				firstTicket = ticket;
			}
		}

		boolean foundSavedRandom = false;
		List<Ticket> randomizedTickets = new ArrayList<Ticket>();
		for (Ticket ticket : tickets) {
			if (firstTicket != null && ticket.getTicketId().equals(firstTicket.getTicketId())) {
				continue;
			}

			// When the saved random ticket is met again it is reused, so the pick stays stable
			// across rebuilds; if it has become the earliest ticket, the check above skips it and
			// a fresh one is drawn.
			if (mRandomTicket != null && ticket.getTicketId().equals(mRandomTicket.getTicketId())) {
				foundSavedRandom = true;
				break;
			}
			randomizedTickets.add(ticket);
		}

		if (foundSavedRandom) {
			randomTicket = mRandomTicket;
		}
		else if (randomizedTickets.size() > 0) {
			// Shuffling and taking the head picks uniformly from the pool; the result is saved for
			// later calls.
			Collections.shuffle(randomizedTickets);
			randomTicket = randomizedTickets.get(0);
			mRandomTicket = randomTicket;
		}

		List<Ticket> selectedTickets = new ArrayList<Ticket>();
		if (firstTicket != null) {
			selectedTickets.add(firstTicket);
		}
		if (randomTicket != null) {
			selectedTickets.add(randomTicket);
		}
		return selectedTickets;
	}

	/**
	 * Rebuilds the container from scratch. When logged in it adds the first two coupons, then up
	 * to two tickets, then coupons from index 2 onward until there are eight items, with the ad
	 * right after the fourth item. With 5 coupons and 2 tickets this gives coupons 0 and 1,
	 * tickets 0 and 1, the ad, then coupons 2 to 4, seven items. When logged out it adds up to
	 * eight coupons with the ad after index 4, and no tickets.
	 */
	private void setContent(List<Coupon> coupons, List<Ticket> tickets) {
		mCurrentCoupons = coupons;
		mCurrentTickets = tickets;
		mCouponContainer.removeAllViews();
		// Reset here so a rebuild with nothing to show leaves the panel hidden on the next
		// onResume.
		mIsContentPrepared = false;
		boolean atLeastOneCouponAdded = false;
		int numberOfAddedItems = 0;

		int numberOfCouponsToPrepareForNotLogged = NUMBER_OF_COUPONS_TO_SHOW;
		boolean areCoupons = coupons != null && coupons.size() > 0;
		boolean areTickets = tickets != null && tickets.size() > 0;
		if (mDataProvider.isLoggedIn()) {
			if (areCoupons || areTickets) {
				mIsContentPrepared = true;
				// At most two passes, so the item count cannot reach four in this loop and no ad
				// check is needed.
				for (int i = 0; i < NUMBER_OF_COUPONS_TO_SHOW / 4; i++) {
					if (coupons.size() > i) {
						numberOfAddedItems++;
						addCoupon(coupons.get(i));
						atLeastOneCouponAdded = true;
					}
				}

				for (int i = 0; i < NUMBER_OF_COUPONS_TO_SHOW / 4; i++) {
					if (tickets.size() > i) {
						numberOfAddedItems++;
						addTicket(tickets.get(i));
						if (numberOfAddedItems == NUMBER_OF_COUPONS_TO_SHOW / 2) {
							addAd();
						}
					}
				}

				// Starts at index 2 because the first two coupons were already added above.
				for (int i = NUMBER_OF_COUPONS_TO_SHOW / 4; i < NUMBER_OF_COUPONS_TO_SHOW && numberOfAddedItems < NUMBER_OF_COUPONS_TO_SHOW; i++) {
					if (coupons.size() > i) {
						numberOfAddedItems++;
						addCoupon(coupons.get(i));
						atLeastOneCouponAdded = true;
						if (numberOfAddedItems == NUMBER_OF_COUPONS_TO_SHOW / 2) {
							addAd();
						}
					}
				}
			}
		}
		else {
			if (areCoupons) {
				for (int i = 0; i < numberOfCouponsToPrepareForNotLogged && i < coupons.size(); i++) {
					atLeastOneCouponAdded = true;
					addCoupon(coupons.get(i));
					// Fires once, when i is 4, so the ad follows the fifth coupon; with four or
					// fewer coupons no ad is added.
					if (i == numberOfCouponsToPrepareForNotLogged / 2) {
						addAd();
					}
				}
			}
		}
		if (atLeastOneCouponAdded) {
			mIsContentPrepared = true;
			mTrackingManager.sendEvent(getContext(), "HomeCouponsDisplayed");
		}

		mShowAllBtn.setVisibility(atLeastOneCouponAdded ? VISIBLE : GONE);

		// The permission view alone keeps the panel visible for a logged-in member without
		// marketing permission, even when no items were added.
		if (mDataProvider.isLoggedIn() && !mDataProvider.isMarketingPermissionGranted()) {
			mMarketPermissionEncouragementView.setVisibility(VISIBLE);
			mIsContentPrepared = true;
		}
		else {
			mMarketPermissionEncouragementView.setVisibility(GONE);
		}
	}

	private void addAd() {
		mNativeContentDFPAd = new NativeContentDFPAd(getContext());
		mCouponContainer.addView(mNativeContentDFPAd);
		// After addView the container has given the ad default LinearLayout params, which is why
		// this cast holds; 8 dp margins are then set on the top, left and right.
		LinearLayout.LayoutParams layoutParams = (LayoutParams) mNativeContentDFPAd.getLayoutParams();
		layoutParams.topMargin = (int) LayoutUtils.dipToPixels(getContext(), 8);
		layoutParams.leftMargin = (int) LayoutUtils.dipToPixels(getContext(), 8);
		layoutParams.rightMargin = (int) LayoutUtils.dipToPixels(getContext(), 8);
		mNativeContentDFPAd.setLayoutParams(layoutParams);

		// The ad request receives the hashed card number, the current coupon list and the
		// marketing components.
		if (mCurrentCoupons != null) {
			mNativeContentDFPAd.loadAd(mDataProvider.getHashedCardNumber(), getContext().getString(R.string.home_coupons_ad_unit_id), mCurrentCoupons, mDataProvider, mMarketingComponents);
		}
	}

	private void addCoupon(Coupon coupon) {
		// Inflated without a parent, so the container's default layout params apply on addView;
		// the Coupon tag lets onClick open the matching details screen.
		View optionsMenuItemView = mInflater.inflate(R.layout.list_item_coupon, null);
		optionsMenuItemView.setOnClickListener(this);
		optionsMenuItemView.setTag(coupon);
		CouponsAdapter.CouponViewHolder viewHolder = CouponsAdapter.createCouponViewHolder(optionsMenuItemView);
		CouponsAdapter.fillHolderWithData(mContext, viewHolder, coupon, mItemButtonClickListener, mMissingLogos, false, mDataProvider);
		mCouponContainer.addView(optionsMenuItemView);
	}

	private void addTicket(Ticket ticket) {
		// Built like addCoupon; the Ticket tag makes onClick open ticket details instead.
		View optionsMenuItemView = mInflater.inflate(R.layout.list_item_ticket, null);
		optionsMenuItemView.setOnClickListener(this);
		optionsMenuItemView.setTag(ticket);
		TicketsAdapter.TicketViewHolder viewHolder = TicketsAdapter.createTicketViewHolder(optionsMenuItemView);
		TicketsAdapter.fillHolderWithData(mContext, viewHolder, ticket, mItemButtonClickListener, mMissingLogos, false, mDataProvider);
		mCouponContainer.addView(optionsMenuItemView);
	}

	/**
	 * Returns true only when the message was used: what 12009 is coupon activation with the coupon
	 * id in obj, and what 12019 is the refresh of the coupons' activations left. The progress
	 * indicator is hidden for 12009 even if the coupon lookup fails.
	 */
	public boolean handleMessage(Message msg) {
		// coupon activation feedback
		if (12009 == msg.what) {
			mContext.hideBlockingProgressIndicator();
			if (msg.obj != null && msg.obj instanceof String) {
				Coupon coupon = mDataProvider.getCouponWithId((String) msg.obj);
				if (coupon != null) {
					coupon.setCouponState(Coupon.ACTIVATED);
					// Re-renders the kept selection, so coupon order does not change until the
					// next prepareContent.
					setContent(mCurrentCoupons, mCurrentTickets);
					return true;
				}
			}
		}
		// activations left of the coupons refreshed
		else if (12019 == msg.what) {
			setContent(mCurrentCoupons, mCurrentTickets);
			return true;
		}
		return false;
	}

	public boolean isContentPrepared() {
		return mIsContentPrepared;
	}

	@Override
	public void onClick(View v) {
		if (v == null) {
			return;
		}
		Object tagObj = v.getTag();
		if (tagObj instanceof Coupon) {
			String couponId = ((Coupon) tagObj).getCouponCode();
			mTrackingManager.sendEvent(mContext, "HomeScreenCouponClick", couponId);
			CouponDetailsActivity.showDetails(mContext, couponId, false);
		}
		else if (tagObj instanceof Ticket) {
			mTrackingManager.sendEvent(mContext, "HomeScreenTicketClick");
			String couponId = ((Ticket) tagObj).getTicketId();
			TicketDetailsActivity.show(mContext, couponId);
		}
	}

	public void onResume() {
		// Clearing first means each rebuild starts with no remembered missing logos.
		mMissingLogos.clear();
		prepareContent();
		setVisibility(mIsContentPrepared ? VISIBLE : GONE);
		if (mNativeContentDFPAd != null) {
			mNativeContentDFPAd.onResume();
		}

	}

	public void onDestroy() {
		if (mNativeContentDFPAd != null) {
			mNativeContentDFPAd.onDestroy();
		}
	}

	public void onPause() {
		if (mNativeContentDFPAd != null) {
			mNativeContentDFPAd.onPause();
		}
	}

	/**
	 * Handles buttons inside an item view and expects the clicked view's tag to hold the Coupon or
	 * Ticket.
	 */
	private View.OnClickListener mItemButtonClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getTag() instanceof Ticket) {
				Ticket ticket = (Ticket) v.getTag();
				mTrackingManager.sendEvent(mContext, "HomeScreenTicketShowCodeClick", ticket.getTicketId());
				TicketCodeActivity.show(mContext, ((Ticket) v.getTag()).getTicketId());
			}
			else if (v.getTag() instanceof Coupon) {
				Coupon coupon = (Coupon) v.getTag();
				// Activation needs the bound service; the blocking indicator shown here is hidden
				// by handleMessage when message 12009 arrives. Without the service, the coupon's
				// details screen opens instead.
				if (mContext.isServiceBound()) {
					mTrackingManager.sendEvent(mContext, "HomeScreenCouponActivateClick", coupon.getCouponCode());
					coupon.setNew(false);
					mContext.refreshUnreadItemsIndicators();
					mContext.showBlockingProgressIndicator();
					mContext.getPaybackServiceBinder().getCommonAPIGateway().commonAPIActivateCoupon(coupon.getCouponCode());
				}
				else {
					CouponDetailsActivity.showDetails(mContext, coupon.getCouponCode(), false);
				}

			}
		}
	};
}
