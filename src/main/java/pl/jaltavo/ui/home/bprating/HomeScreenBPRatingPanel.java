/*
 * Shows a panel on the home screen that asks the user to rate their latest transaction with
 * partner code "bpp", and sends the chosen rating only after a short undo window. prepareContent
 * decides whether the panel may appear and requests venue details, and handleMessage fills in the
 * station and fades the panel in when the venue reply arrives. A rating tap either queues the
 * rating at once or first opens the question layer, whose answers come back through the listener
 * callbacks. The queued rating sits in mDelayedRatingToSend while a rollback layer is shown.
 * Tapping that layer clears the rating and reopens the panel; otherwise the rating is uploaded
 * after the delay and the transaction is marked rated.
 */
package pl.jaltavo.ui.home.bprating;

import android.animation.Animator;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.location.Location;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import pl.jaltavo.R;
import pl.jaltavo.data.DataProvider;
import pl.jaltavo.data.SettingsProvider;
import pl.jaltavo.model.AdditionalBPRatingQuestion;
import pl.jaltavo.model.LocationAPISingleVenueResponse;
import pl.jaltavo.model.Transaction;
import pl.jaltavo.model.Venue;
import pl.jaltavo.ui.home.HomeScreenActivity;

import timber.log.Timber;

public class HomeScreenBPRatingPanel extends LinearLayout implements BPRatingQuestionsLayerView.OnAdditionalBPRatingQuestionLayerListener {
	private static final String BP_PARTNER_CODE = "bpp";
	private static final String RATING_NEGATIVE = "1";
	private static final String RATING_NEUTRAL = "2";
	private static final String RATING_POSITIVE = "3";
	/**
	 * 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms, compared against the time elapsed since the stored
	 * last-rating timestamp.
	 */
	private static final long ONE_WEEK = 7 * 24 * 60 * 60 * 1000; // 7 days
	private static final int SLIDE_OUT_DURATION = 1000; // 1s 
	private static final int ROLLBACK_ALPHA_ANIMATION_DURATION = 200; // 200ms
	/**
	 * How long the rollback layer stays up before the queued rating is uploaded; tapping the layer
	 * within this window stops the upload.
	 */
	private static final int RATING_UPLOAD_DELAY_FOR_ROLLBACK = 3000; // 3s 
	private static final int DELAY_BEFORE_CLOSING_AFTER_RATING_COMPLETED = 2000; // 2s
	/**
	 * Only the first five entries of the transaction list are searched for the partner code.
	 */
	private static final int MAX_TRANSACTIONS_TO_ANALYZE = 5;

	@BindView(R.id.station_name) TextView mStationName;
	@BindView(R.id.station_city) TextView mStationCity;
	@BindView(R.id.station_name_header) TextView mStationNameHeader;
	@BindView(R.id.skip_btn) TextView mSkipButton;
	@BindView(R.id.thanks_label) TextView mThanksLabel;

	@BindView(R.id.rate_1) ImageView mRate1;
	@BindView(R.id.rate_2) ImageView mRate2;
	@BindView(R.id.rate_3) ImageView mRate3;

	/**
	 * When true, skips both the one-week wait and the already-rated check; nothing in this class
	 * assigns it.
	 */
	private static boolean testForceBPRating;

	/**
	 * The constructor casts its context to this type, so the panel can only be inflated inside a
	 * HomeScreenActivity; any other context throws ClassCastException.
	 */
	private HomeScreenActivity mContext;
	private SettingsProvider mSettingsProvider;
	private DataProvider mDataProvider;
	private Transaction mRatedTransaction;

	private BPRatingQuestionsLayerView mBPRatingQuestionsLayerView;

	private LinearLayout mRollbackLayer;
	/**
	 * Parent whose layout transition plays the slide-out; must be set through setContainer before
	 * prepareContent or closePanel run on API 21+, since both dereference it there.
	 */
	ViewGroup mParent;
	/**
	 * Rating waiting out the rollback window; it is null when nothing is pending or after a
	 * rollback, which makes the delayed upload do nothing.
	 */
	private DelayedRatingToSend mDelayedRatingToSend;
	/**
	 * Kept so a rollback can hand the same list back to the activity to show the panel again.
	 */
	private List<Transaction> mTransactions;

	public HomeScreenBPRatingPanel(Context context, AttributeSet attrs) {
		super(context, attrs);

		mContext = (HomeScreenActivity)context;
		mSettingsProvider = mContext.getAppSettings();
		mDataProvider = mContext.getDataProvider();
		LayoutInflater.from(context).inflate(R.layout.home_screen_bp_rating_panel, this);
		// Binding must follow inflation so the annotated views already exist in this layout.
		ButterKnife.bind(this);
	}

	public void setContainer(ViewGroup parent) {
		mParent = parent;
	}

	@OnClick(R.id.skip_btn)
	void onSkipClick() {
		// Skipping counts as a rating for the one-week throttle and marks the receipt as rated, so
		// the same transaction is not offered again.
		mSettingsProvider.putLong(SettingsProvider.Keys.LastBPTransactionRatingTimestamp, System.currentTimeMillis());
		mDataProvider.markTransactionAsRated(mRatedTransaction.getReceiptNumber());
		// false tells the activity right away that the layered UI is closed, because no rollback
		// layer will follow a skip.
		closePanel(false);
	}

	/**
	 * Swaps the header for the thanks label, then closes the panel two seconds later while keeping
	 * the layered UI, because the rollback layer appears at that moment.
	 */
	void hideRatingPanelWithAnimation() {
		mStationNameHeader.setVisibility(INVISIBLE);

		mSkipButton.setVisibility(GONE);
		mThanksLabel.setVisibility(VISIBLE);

		postDelayed(new Runnable() {
			@Override
			public void run() {
				closePanel(true);
			}
		}, DELAY_BEFORE_CLOSING_AFTER_RATING_COMPLETED);
	}

	@OnClick({R.id.rate_1, R.id.rate_2, R.id.rate_3})
	void onRateClick(View view) {
		// All three buttons are disabled so a second tap cannot queue another rating;
		// resetRatingButtons enables them again.
		mRate1.setEnabled(false);
		mRate2.setEnabled(false);
		mRate3.setEnabled(false);
		switch (view.getId()) {
			case R.id.rate_1:
				mRate1.setImageResource(R.drawable.ic_bp_rate_1_selected);
				mRate2.setImageResource(R.drawable.ic_bp_rate_2_normal);
				mRate3.setImageResource(R.drawable.ic_bp_rate_3_normal);
				// The first button sends RATING_POSITIVE ("3"). If the data provider has a
				// follow-up question, the question layer opens instead of the rating being queued.
				AdditionalBPRatingQuestion ratingPositiveQuestion = mDataProvider.getAdditionalBPRatingQuestion();
				if (ratingPositiveQuestion == null)
					sendRatingDelayed(RATING_POSITIVE, null, null);
				else showAdditionalQuestion(mRate1, RATING_POSITIVE, ratingPositiveQuestion);
				break;
			case R.id.rate_2:
				mRate1.setImageResource(R.drawable.ic_bp_rate_1_normal);
				mRate2.setImageResource(R.drawable.ic_bp_rate_2_selected);
				mRate3.setImageResource(R.drawable.ic_bp_rate_3_normal);
				// The neutral rating never asks the follow-up question.
				sendRatingDelayed(RATING_NEUTRAL, null, null);
				break;
			case R.id.rate_3:
				mRate1.setImageResource(R.drawable.ic_bp_rate_1_normal);
				mRate2.setImageResource(R.drawable.ic_bp_rate_2_normal);
				mRate3.setImageResource(R.drawable.ic_bp_rate_3_selected);
				// The third button sends RATING_NEGATIVE ("1"), with the same follow-up question
				// check as the first button.
				AdditionalBPRatingQuestion ratingNegativeQuestion = mDataProvider.getAdditionalBPRatingQuestion();
				if (ratingNegativeQuestion == null)
					sendRatingDelayed(RATING_NEGATIVE, null, null);
				else showAdditionalQuestion(mRate3, RATING_NEGATIVE, ratingNegativeQuestion);
				break;
		}
	}

	private void sendRatingDelayed(String rating, AdditionalBPRatingQuestion additionalBPRatingQuestion, List<Boolean> questionsAnswers) {
		// Needs mRatedTransaction, which is set by a successful prepareContent; replaces any
		// rating still pending.
		mDelayedRatingToSend = new DelayedRatingToSend(mRatedTransaction.getBranch(), mRatedTransaction.getReceiptNumber(), rating, additionalBPRatingQuestion, questionsAnswers);

		hideRatingPanelWithAnimation();

		// Uses the same delay as the panel close, so the rollback layer appears as the panel
		// leaves. If the activity is not past onResume, both the rollback layer and the upload it
		// schedules are skipped.
		postDelayed(new Runnable() {
			@Override
			public void run() {
				if (mContext.isAfterOnResume())
					showRollbackLayer(); // first hide the panel, then - show rollback layer
			}
		}, DELAY_BEFORE_CLOSING_AFTER_RATING_COMPLETED);
	}

	private void uploadRatingToServerInBackground(DelayedRatingToSend delayedRating) {
		Timber.d("uploading BP transaction rating");
		AdditionalBPRatingQuestion additionalBPRatingQuestion = delayedRating.getAdditionalBPRatingQuestion();
		// Without a follow-up question, version and answers are sent as null; otherwise the
		// question's version and the answer list are sent.
		if (additionalBPRatingQuestion == null)
			mContext.getPaybackServiceBinder().getSolidSwallowAPIGateway().solidSwallowRatings(BP_PARTNER_CODE, delayedRating.getBranch(), delayedRating.getReceipt(), delayedRating.getRating(), null, null);
		else mContext.getPaybackServiceBinder().getSolidSwallowAPIGateway().solidSwallowRatings(BP_PARTNER_CODE, delayedRating.getBranch(), delayedRating.getReceipt(), delayedRating.getRating(),
				additionalBPRatingQuestion.getVersion(), delayedRating.getAnswers());
		// Recording the time here restarts the one-week wait that isEnoughTimeSinceLastRating
		// checks.
		mSettingsProvider.putLong(SettingsProvider.Keys.LastBPTransactionRatingTimestamp, System.currentTimeMillis());
		mDataProvider.markTransactionAsRated(delayedRating.getReceipt());
	}

	/**
	 * Returns true only when it consumed the back press by cancelling a visible question layer.
	 */
	public boolean onBackKeyPressed() {
		if (mBPRatingQuestionsLayerView != null && mBPRatingQuestionsLayerView.isShown()) {
			mBPRatingQuestionsLayerView.cancel();
			return true;
		} else return false;
	}

	private void showAdditionalQuestion(View ratingButtonView, String rating, AdditionalBPRatingQuestion additionalQuestion) {
		// The question layer is inflated from its ViewStub on first use and reused afterwards,
		// since a stub can be inflated only once.
		if (mBPRatingQuestionsLayerView == null) {
			ViewStub stub = mContext.findViewById(R.id.bp_rating_questions_import);
			mBPRatingQuestionsLayerView = (BPRatingQuestionsLayerView)stub.inflate();
		}

		// The flag is true only for RATING_POSITIVE; this panel is passed as the listener for the
		// cancel and answer callbacks.
		mBPRatingQuestionsLayerView.show(ratingButtonView, rating, additionalQuestion, RATING_POSITIVE.equals(rating), this);
	}

	private void closePanel(boolean shouldKeepLayeredUI) {
		// slide the panel out upwards when it disappears from the parent
		if (Build.VERSION.SDK_INT >= 21) { // Android 5.0+
			// Animates from 0 to minus the panel height, which moves it just past the top edge.
			// The transition sits on the parent so that it plays when visibility turns GONE below.
			ObjectAnimator slideOut = ObjectAnimator.ofFloat(this, "translationY", 0, -getHeight());
			LayoutTransition transition = new LayoutTransition();
			transition.setDuration(SLIDE_OUT_DURATION);
			transition.setInterpolator(LayoutTransition.DISAPPEARING, new DecelerateInterpolator());
			transition.setAnimator(LayoutTransition.DISAPPEARING, slideOut);
			mParent.setLayoutTransition(transition);
		}

		setVisibility(GONE);

		// Passing true leaves the activity notification to hideRollbackLayer.
		if (!shouldKeepLayeredUI) mContext.onBPRatingLayeredClosed();
	}

	public static boolean isEnoughTimeSinceLastRating(SettingsProvider settingsProvider) {
		// A missing timestamp reads as 0, so the elapsed time is huge and a first rating is
		// allowed.
		long lastTransactionRatingTimestamp = settingsProvider.getLong(SettingsProvider.Keys.LastBPTransactionRatingTimestamp, 0);
		return testForceBPRating || (System.currentTimeMillis() - lastTransactionRatingTimestamp) > ONE_WEEK;
	}

	/**
	 * Returns true only when every gate passes: a week has elapsed, the user is logged in, a "bpp"
	 * transaction with receipt and branch is among the first five, it is not yet rated, and the
	 * service is bound. On true it records the transaction and requests venue details; the panel
	 * only becomes visible later, in handleMessage.
	 */
	public boolean prepareContent(List<Transaction> transactions) {
		resetRatingButtons();
		mTransactions = transactions;

		// reset position and drop the slide-out transition
		if (Build.VERSION.SDK_INT >= 21) {
			// Undoes the offset and the transition left by closePanel; without this the panel
			// would come back off-screen or animate when shown.
			setZ(0);
			setTranslationY(0);
			mParent.setLayoutTransition(null);
		}

		if (!isEnoughTimeSinceLastRating(mSettingsProvider)) {
			return false;
		}

		if (!mDataProvider.isLoggedIn()) {
			return false;
		}

		Transaction transaction = getLastBPTransaction(transactions);

		if (transaction == null || TextUtils.isEmpty(transaction.getReceiptNumber())) {
			return false;
		}

		String branch = transaction.getBranch();
		if (TextUtils.isEmpty(branch)) {
			return false;
		}

		if (!testForceBPRating && mDataProvider.isTransactionRated(transaction)) {
			return false;
		}

		if (!mContext.isServiceBound())
			return false;

		mRatedTransaction = transaction;

		// The venue details are not returned here; handleMessage reacts to the single-venue
		// response and location API error messages.
		Location location = mContext.getPaybackServiceBinder().getLocationProvider().getLastKnownLocation();
		mContext.getPaybackServiceBinder().getLocationAPIGateway().locationAPIDetails(location.getLatitude(), location.getLongitude(), transaction.getPartner(), transaction.getBranch());

		return true;
	}

	private static Transaction getLastBPTransaction(List<Transaction> transactions) {
		if (transactions == null) return null;
		// For example, with 12 transactions only indices 0 to 4 are checked, and the first match
		// is returned.
		int count = Math.min(transactions.size(), MAX_TRANSACTIONS_TO_ANALYZE); 
		for (int i = 0; i < count; i++) {
			Transaction transaction = transactions.get(i);
			if (BP_PARTNER_CODE.equals(transaction.getPartner())) {
				return transaction;
			}
		}

		return null;
	}

	/**
	 * Restores the unselected images and enables the buttons again after a cancel, a rollback or a
	 * new prepare.
	 */
	private void resetRatingButtons() {
		mRate1.setImageResource(R.drawable.ic_bp_rate_1);
		mRate2.setImageResource(R.drawable.ic_bp_rate_2);
		mRate3.setImageResource(R.drawable.ic_bp_rate_3);
		mRate1.setEnabled(true);
		mRate2.setEnabled(true);
		mRate3.setEnabled(true);
	}

	@SuppressLint("SetTextI18n")
	public boolean handleMessage(Message message) {
		switch (message.what) {
			case 13004: // single venue response
				if (message.obj != null && message.obj instanceof LocationAPISingleVenueResponse) {
					Venue venue = ((LocationAPISingleVenueResponse)message.obj).getVenue();
					if (venue != null) {
						// Name and address are joined with a space; the city goes into its own
						// field.
						mStationName.setText(venue.getName() + " " + venue.getAddress());
						mStationCity.setText(venue.getCity());

						mStationNameHeader.setVisibility(VISIBLE);
						mThanksLabel.setVisibility(GONE);
						mSkipButton.setVisibility(VISIBLE);

						// Fades in only when the panel is hidden, so a repeated response does not
						// restart the animation.
						if (getVisibility() != VISIBLE) {
							startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_in));
							setVisibility(VISIBLE);
						}

						return true;
					} else {
						// A response without a venue hides the panel.
						setVisibility(GONE);
						return true;
					}
				}
				break;

			case 13005: // location API error
				setVisibility(GONE);
				return true;

		}
		return false;
	}

	@Override
	public void onBPRatingQuestionsLayerCanceled() {
		// Cancelling the questions returns the buttons to their first state so the user can choose
		// again.
		resetRatingButtons();
	}

	@Override
	public void onBPRatingQuestionsLayerAnswersSelected(String rating, AdditionalBPRatingQuestion additionalBPRatingQuestion, List<Boolean> answers) {
		// The rating arrives back from the layer, so the value chosen in onRateClick carries
		// through with the answers.
		sendRatingDelayed(rating, additionalBPRatingQuestion, answers);
		mBPRatingQuestionsLayerView.hide();
	}

	private void showRollbackLayer() {
		Timber.d("show rollback layer");
		if (mRollbackLayer == null) {
			ViewStub stub = mContext.findViewById(R.id.bp_rating_rollback_import);
			mRollbackLayer = (LinearLayout)stub.inflate();
		}

		// Starts transparent for the fade. Visibility is set when the animation starts because an
		// earlier hide leaves the layer GONE.
		mRollbackLayer.setAlpha(0f);
		mRollbackLayer.animate().alpha(1f).setListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
				mRollbackLayer.setVisibility(VISIBLE);
			}

			@Override
			public void onAnimationEnd(Animator animation) { }

			@Override
			public void onAnimationCancel(Animator animation) { }

			@Override
			public void onAnimationRepeat(Animator animation) { }
		}).setDuration(ROLLBACK_ALPHA_ANIMATION_DURATION);

		// Rollback clears mDelayedRatingToSend, so the pending upload runnable does nothing, and
		// asks the activity to show the panel again with the stored transactions.
		mRollbackLayer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Timber.d("rating cancelled");
				resetRatingButtons();
				mParent.setLayoutTransition(null);
				mDelayedRatingToSend = null;
				hideRollbackLayer(true);
				mContext.handleBPTransactionRating(mTransactions); // show panel again
			}
		});

		// After 3 s the layer is hidden if the activity is resumed, and the rating is uploaded
		// unless it was rolled back.
		mRollbackLayer.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (mContext.isAfterOnResume())
					hideRollbackLayer(false);
				if (mDelayedRatingToSend != null)
					uploadRatingToServerInBackground(mDelayedRatingToSend);
			}
		}, RATING_UPLOAD_DELAY_FOR_ROLLBACK);
	}

	private void hideRollbackLayer(final boolean rolledBack) {
		Timber.d("hide rollback layer: %f", getAlpha());
		// Fades out only from full opacity, so a second call during the fade does not start
		// another one.
		if (mRollbackLayer.getAlpha() == 1) {
			mRollbackLayer.animate().alpha(0f).setDuration(ROLLBACK_ALPHA_ANIMATION_DURATION).setListener(new Animator.AnimatorListener() {
				@Override
				public void onAnimationStart(Animator animation) { }

				@Override
				public void onAnimationEnd(Animator animation) {
					mRollbackLayer.setAlpha(1f);
					mRollbackLayer.setVisibility(View.GONE);

					// After a rollback the panel is shown again, so the activity hears that the
					// layered UI closed only when the rating stands.
					if (!rolledBack)
						mContext.onBPRatingLayeredClosed();
				}

				@Override
				public void onAnimationCancel(Animator animation) { }

				@Override
				public void onAnimationRepeat(Animator animation) { }
			});
		}
	}

	/**
	 * A touch outside the fully shown rollback layer dismisses it early, and the upload still runs
	 * at the end of the delay. Returns false, so the event is passed on.
	 */
	public boolean handleTouchEvent(MotionEvent event) {
		if (mRollbackLayer != null && mRollbackLayer.getVisibility() == VISIBLE && mRollbackLayer.getAlpha() == 1)  {
			Rect imageViewRect = new Rect();
			mRollbackLayer.getGlobalVisibleRect(imageViewRect);
			if (!imageViewRect.contains((int)event.getRawX(), (int)event.getRawY()))
				hideRollbackLayer(false);
		}
		return false;
	}

	/**
	 * Snapshot of the values to upload, held until the rollback window ends; the question and
	 * answers are null for ratings without a follow-up question.
	 */
	private static class DelayedRatingToSend {
		private final String mBranch;
		private final String mReceipt;
		private final String mRating;
		private final List<Boolean> mAnswers;
		private AdditionalBPRatingQuestion mAdditionalBPRatingQuestion;

		public DelayedRatingToSend(String branch, String receipt, String rating, AdditionalBPRatingQuestion additionalBPRatingQuestion, List<Boolean> answers) {
			mBranch = branch;
			mReceipt = receipt;
			mRating = rating;
			mAnswers = answers;
			mAdditionalBPRatingQuestion = additionalBPRatingQuestion;
		}

		public String getBranch() {
			return mBranch;
		}

		public String getReceipt() {
			return mReceipt;
		}

		public String getRating() {
			return mRating;
		}

		public List<Boolean> getAnswers() {
			return mAnswers;
		}

		public AdditionalBPRatingQuestion getAdditionalBPRatingQuestion() {
			return mAdditionalBPRatingQuestion;
		}
	}
}
