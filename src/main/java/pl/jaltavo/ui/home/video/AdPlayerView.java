/*
 * Runs a bottom-sheet layer that plays video ads one after another through VideoAdsJWPlayerView
 * and credits points for each completed ad, up to a daily limit. A caller first asks
 * prepareForSegmentationRequest whether ads may be requested. It then passes segmentation data to
 * onSegmentationInfoAvailable, which builds a VAST tag and starts loadAd. From there the player's
 * state callback drives the flow: a loaded ad reveals the layer and the player or a "next video"
 * prompt, and a completed ad raises the daily count, updates the points and loads the next ad
 * until mMaxAdsAmount is reached. setBottomSheetBehavior must run before anything that calls
 * isShowingPlayer, because that method reads the stored behavior.
 */
package pl.jaltavo.ui.home.video;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.afollestad.materialdialogs.internal.MDTintHelper;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import pl.jaltavo.R;
import pl.jaltavo.data.DataProvider;
import pl.jaltavo.data.SettingsProvider;
import pl.jaltavo.model.ErrorsDictionary;
import pl.jaltavo.tracking.solidswallow.SolidSwallowTracker;
import pl.jaltavo.ui.BaseFragmentActivity;
import pl.jaltavo.ui.home.video.imaplayer.VideoAdsJWPlayerView;
import pl.jaltavo.util.CustomBottomSheetBehavior;
import pl.jaltavo.util.IntentHelper;
import pl.jaltavo.util.OrientationUtil;
import pl.jaltavo.util.PointsHelper;
import pl.jaltavo.view.PBButton;

import timber.log.Timber;

public class AdPlayerView extends LinearLayout {

    /**
     * Identifiers passed to showBlockingMessage to tag the two dialogs this view opens; only the
     * opt-out confirmation one is public.
     */
    private static final int AD_LOADING_ERROR_MESSAGE_ID = 1003;
    public static final int AD_OPTOUT_CONFIRMATION_MESSAGE_ID = 1002;

    @BindView(R.id.close_view_content)
    PBButton mCloseViewContent;

    @BindView(R.id.no_movie_content)
    LinearLayout mNoMoreMoviesContent;

    @BindView(R.id.earned_points_content)
    LinearLayout mEarnedPointsContent;

    @BindView(R.id.next_movie_content)
    LinearLayout mNextMovieContent;

    @BindView(R.id.watching_end_total_points_earned)
    TextView mEndOfWatchingPointsSummary;

    @BindView(R.id.ad_player_optout_confirmation_checkbox)
    CheckBox mOptoutConfirmationCheckbox;

    @BindView(R.id.video_checking_progress_bar)
    ProgressBar mVideoCheckingProgressBar;

    @BindView(R.id.video_working_progress_bar)
    ProgressBar mVideoWorkingProgressBar;

    /**
     * Placeholder laid over the player area, with a screenshot as its background, while the real
     * player view is hidden.
     */
    @BindView(R.id.jwplayer_stub)
    View mPlayerViewStub;

    @BindView(R.id.movie_answers_wrapper)
    FrameLayout mMovieAnswersWrapper;

    @BindView(R.id.specific_movie_points_amount)
    TextView mSpecificMoviePointsAmount;

    @BindView(R.id.total_points_amount)
    TextView mTotalPointsAmount;

    @BindView(R.id.jwplayer_container)
    RelativeLayout mJwPlayerContainer;

    @BindView(R.id.video_elapsed_time)
    TextView mVideoElapsedTime;

    @BindView(R.id.video_progress)
    ProgressBar mVideoProgress;

    @BindView(R.id.video_control_btn_play)
    View mPlayButton;

    @BindView(R.id.video_control_btn_pause)
    View mPauseButton;

    @BindView(R.id.video_control_btn_mute)
    ImageView mMuteButton;

    /**
     * Found with findViewById in the constructor rather than bound by ButterKnife.
     */
    private VideoAdsJWPlayerView mAdPlayer;
    /**
     * When true, the next loaded ad goes straight into the player; when false, a "next video"
     * prompt is shown first. setShowedAdsToday sets it, and close and the hidden sheet state set
     * it back to true only while no ad has been shown yet.
     */
    private boolean mIsFirstAdPlayed = true;
    /**
     * Makes the reveal step in onPlayerAdLoaded run once per loaded ad; loadAd, completion, close
     * and the hidden sheet state set it back to true.
     */
    private boolean mAdStartedForFirstTime = true;
    private boolean mIsShowing;
    /**
     * Set in onPause when the player container was visible, so that onResume knows to remove the
     * screenshot placeholder.
     */
    boolean mVideoWasVisible = false;
    private CustomBottomSheetBehavior mBottomSheetBehavior;
    private boolean mSegmentationCheckedInThisSession;
    /**
     * Non-null only while a screenshot is covering the player; hideVideoPlayerStubProgressBar
     * clears it, and onSlide uses the null check to take just one snapshot per slide.
     */
    private BitmapDrawable mPlayerViewScreenShot;
    /**
     * Daily limit from the server config; loadAd keeps loading only while mShowedAdsAmount is
     * below it.
     */
    private int mMaxAdsAmount;
    private int mTotalPointsGained;
    private int mShowedAdsAmount;
    private int mPointsPerAd;
    private String mAdTitle;
    private String mClickThroughUrl;
    private String mAdVastTag;
    /**
     * Makes the "VideoFirstFrame" event fire once per loaded ad; loadAd resets it.
     */
    private boolean mAdImpressionWasSent;
    /**
     * One-shot permission: when false, playback that starts after buffering is paused again 100 ms
     * later.
     */
    private boolean mCanPlayAfterBuffering;

    /**
     * Receives player events and keeps the controls, progress, points and layer content in step
     * with the ad's state.
     */
    private VideoPlayerStateCallback mVideoPlayerStateCallback = new VideoPlayerStateCallback() {
        // Mute state captured when an ad loads, restored once the player reports the ad
        // auto-paused.
        private boolean mWasMutedAtLoading;

        @Override
        public void onVideoPlayerPaused() {
            Timber.d("PlayerUIEvent: paused");

            mPauseButton.setVisibility(GONE);
            mPlayButton.setVisibility(VISIBLE);
        }

        @Override
        public void onVideoPlayerPlaying() {
            Timber.d("PlayerUIEvent: playing");

            mPauseButton.setVisibility(VISIBLE);
            mPlayButton.setVisibility(GONE);

            // Shows the pause button, then fades it out, so a playing ad is not covered by
            // controls.
            showAndHidePauseButton();
        }

        @Override
        public void onVideoPlayerBuffering() {
            Timber.d("PlayerUIEvent: buffering");
        }

        @Override
        public void onVideoPlayerIdle() {
            Timber.d("PlayerUIEvent: idle");

            mPauseButton.setVisibility(GONE);
            mPlayButton.setVisibility(GONE);
        }

        @Override
        public void onPlaybackProgressUpdate(long contentDuration, long currentPosition) {
            // Position is scaled to 0..10000, and a zero duration gives 0 instead of dividing by
            // zero. For example, 7500 ms into a 30000 ms ad gives 2500; the clamp keeps overshoot
            // within range.
            int progress = contentDuration == 0 ? 0 : (int)(10000 * currentPosition / contentDuration);
            mVideoProgress.setProgress(Math.max(0, Math.min(progress, 10000)));

            // Remaining time is floored at 0 and shown as mm:ss. For example, 95000 ms gives 1
            // minute and 95 − 60 = 35 seconds, so "01:35". Locale.US keeps the digits ASCII.
            long remainingTime = Math.max(0, contentDuration - currentPosition);
            String remainingTimeAsString = String.format(Locale.US, "%02d:%02d",
                    TimeUnit.MILLISECONDS.toMinutes(remainingTime),
                    TimeUnit.MILLISECONDS.toSeconds(remainingTime) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(remainingTime)));

            mVideoElapsedTime.setText(remainingTimeAsString);
        }

        @Override
        public void onBufferingProgressUpdate(int bufferingProgress) {
            Timber.d("PlayerUIEvent: bufferingProgressUpdate %d",bufferingProgress);
            // Clamped to the same 0..10000 range as the main progress.
            mVideoProgress.setSecondaryProgress(Math.max(0, Math.min(bufferingProgress, 10000)));
        }

        @Override
        public void onVideoPlayerCompleted() {
            // Reset so that the next loaded ad runs the reveal step in onPlayerAdLoaded again.
            mAdStartedForFirstTime = true;
            mAdPlayer.stopAd();

            Timber.d("onPlayerAdCompleted: %s", mAdTitle);
            if(mAdPlayer.getFullscreen()) {
                mAdPlayer.setFullscreen(false);
            }
            OrientationUtil.lockPortrait(mContext);

            mSolidSwallowTracker.trackUIElementShow("VideoLastFrame", mAdTitle);

            mDataProvider.incrementNumberOfVideoAdsShowedToday();

            // Total uses the persisted daily count after incrementing, so it includes ads from
            // earlier sessions that day. At 5 points per ad, the third ad today gives 15.
            int totalPoints = mPointsPerAd * mDataProvider.getNumberOfVideoAdsShowedToday();
            AdPlayerView.this.setPointsGained(totalPoints);

            // The local count is what loadAd compares with mMaxAdsAmount to choose between the
            // next ad and the "all watched" content.
            mShowedAdsAmount++;
            loadAd();
        }

        @Override
        public void onPlayerAdError(VideoPlayerStateCallback.ErrorTypes errorType, String message) {
            Timber.d("onPlayerAdError");
            OrientationUtil.lockPortrait(mContext);
            // An empty VAST response is treated as no more content. The dialog appears only if the
            // layer is not already showing and the error-dialog flag is set, and the flag is then
            // cleared so it shows once.
            if(errorType == VideoPlayerStateCallback.ErrorTypes.EMPTY_VAST) {
                if(!isShowingPlayer() && mSettingsProvider.getBoolean(SettingsProvider.Keys.ShowVideoAdsErrorDialog, false)) {
                    if(mDataProvider.isLoggedIn()) {
                        showNoMoreVideoContentDialog();
                    }
                    mSettingsProvider.putBoolean(SettingsProvider.Keys.ShowVideoAdsErrorDialog, false);
                }
                hideProgress();
                hideNextVideoContent();
                hideEarnedPointsContent();
                showNoMoreMoviesContent();
                showCloseViewContent();
            } else {
                // Any other error closes an open layer and reports a generic play error without
                // blocking.
                if(isShowingPlayer()) {
                    close();
                }
                mContext.showNonBlockingMessage(ErrorsDictionary.getMessage(ErrorsDictionary.UIErrorKey.UI_VideoPlayer_VideoPlayError, mDataProvider));
            }
        }

        @Override
        public void onPlayerAdAutoPaused() {
            mAdPlayer.setMute(mWasMutedAtLoading);
        }

        @Override
        public void onPlayerAdLoaded(String adTitle, String clickThroughUrl) {
            Timber.d("onPlayerAdLoaded: %s | %s", adTitle, clickThroughUrl);
            // The ad is muted while it loads; the prior mute state is restored in
            // onPlayerAdAutoPaused.
            mWasMutedAtLoading = mAdPlayer.isMuted();
            mAdPlayer.setMute(true);
            mAdTitle = adTitle;
            mClickThroughUrl = clickThroughUrl;
            if(!mAdImpressionWasSent) {
                mSolidSwallowTracker.trackUIElementShow("VideoFirstFrame", mAdTitle);
                mAdImpressionWasSent = true;
            }
            // A successful load clears the pending error-dialog flag, so a later empty response
            // does not show the dialog for this state.
            if(mSettingsProvider.getBoolean(SettingsProvider.Keys.ShowVideoAdsErrorDialog, false)) {
                mSettingsProvider.putBoolean(SettingsProvider.Keys.ShowVideoAdsErrorDialog, false);
            }
            // A logged-out user never sees the layer; an open one is closed.
            if(mDataProvider.isLoggedIn()) {
                if(!isShowingPlayer()) {
                    AdPlayerView.this.showVideoAdsLayer();
                }
                showEarnedPointsContent();
                if(mAdStartedForFirstTime) {
                    mAdStartedForFirstTime = false;
                    // The first ad plays in the player at once without a resume; later ads wait
                    // behind the "next video" prompt until onNextVideoBtnClick.
                    if(mIsFirstAdPlayed) {
                        showVideoPlayer(false);
                        mIsFirstAdPlayed = false;
                        mSolidSwallowTracker.trackUIElementShow("VideoLayerFirst");
                    } else {
                        hideProgress();
                        hideNoMoreMoviesContent();
                        hideCloseViewContent();
                        OrientationUtil.lockPortrait(mContext);
                        showNextVideoContent();
                    }
                }
            } else {
                if(isShowingPlayer()) {
                    close();
                }
            }
        }

        @Override
        public void onVideoPlayerMuteStateChanged(boolean isMuted) {
            mMuteButton.setImageResource(isMuted ? R.drawable.ic_video_sound_off : R.drawable.ic_video_sound_on);
        }

        @Override
        public void onVideoPlayerPlayingAfterBuffering() {
            Timber.d("playing !!");
            // Consumes the one-shot permission set by showVideoPlayer(true); otherwise playback
            // that resumed on its own is paused after a short delay.
            if(mCanPlayAfterBuffering) {
                mCanPlayAfterBuffering = false;
            } else {
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mAdPlayer.pauseAd();
                    }
                }, 100);
            }
        }
    };
    private final BaseFragmentActivity mContext;
    private SettingsProvider mSettingsProvider;
    private DataProvider mDataProvider;
    private IntentHelper mIntentHelper;
    private SolidSwallowTracker mSolidSwallowTracker;

    /**
     * A tap on the video area only brings back a faded-out pause button; it never pauses the ad
     * itself.
     */
    @OnClick(R.id.video_controls_panel)
    void onVideoAreaClick() {
        if (mPauseButton.getVisibility() == VISIBLE && mPauseButton.getAlpha() == 0f) {
            showAndHidePauseButton();
        }
    }

    public AdPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The context must be a BaseFragmentActivity, or this cast throws; the providers and
        // tracker all come from it.
        mContext = (BaseFragmentActivity)context;
        mSettingsProvider = mContext.getAppSettings();
        mDataProvider = mContext.getDataProvider();
        mIntentHelper = mContext.getIntentHelper();
        mSolidSwallowTracker = mContext.getSolidSwallowTracker();

        // Inflation has to happen before ButterKnife.bind, which looks up the inflated child
        // views.
        LayoutInflater.from(context).inflate(R.layout.view_ad_player, this);
        ButterKnife.bind(this);

        mAdPlayer = (VideoAdsJWPlayerView)findViewById(R.id.jwplayer);
        mAdPlayer.setFullscreen(false);

        mMaxAdsAmount = 0;
        mShowedAdsAmount = 0;

        // mTotalPointsGained is still 0 here, so the label starts at zero points.
        mTotalPointsAmount.setText(PointsHelper.formatNumberWithGroupingSeparator(mContext.getString(R.string.pattern_points), mTotalPointsGained));
        showEarnedPointsContent();
        hideCloseViewContent();

        MDTintHelper.setTint(mVideoCheckingProgressBar, getResources().getColor(R.color.brand_blue));
        MDTintHelper.setTint(mVideoWorkingProgressBar, getResources().getColor(R.color.brand_blue));
    }

    /**
     * Initialises the player only once per session, with the hidden ad container and hashed card
     * number. It then unmutes, rebuilds the VAST tag from the new segmentation data and starts
     * loading.
     */
    public void onSegmentationInfoAvailable(HashMap segmentationInfo) {
        if(!mSegmentationCheckedInThisSession) {
            mAdPlayer.init(mContext, (ViewGroup)findViewById(R.id.ima_hidden_ad_container),
                    mDataProvider.getHashedCardNumber(), mVideoPlayerStateCallback);
        }
        mAdPlayer.setMute(false);
        mSegmentationCheckedInThisSession = true;
        mAdVastTag = generateVASTTag(mContext, segmentationInfo);
        loadAd();
    }

    /**
     * Returns true only when ads are enabled, the daily limit is not reached, no check has run
     * this session and the layer is closed. It also stores the per-ad points and today's count.
     * For example, with a limit of 5 and 5 shown it returns false, and a limit of 0 always blocks.
     */
    public boolean prepareForSegmentationRequest() {
        int maxAdsPerDay = mDataProvider.getServerConfig().getVideoAdsMaxPerDay();
        int adsShowedToday = mDataProvider.getNumberOfVideoAdsShowedToday();
        boolean isVideoAdsEnabled = mSettingsProvider.getBoolean(SettingsProvider.Keys.ShowVideoAds, true);
        boolean isMaxAdsNotReached = maxAdsPerDay > 0 && maxAdsPerDay > adsShowedToday;

        // A pending error-dialog flag clears the session check, so the player can be initialised
        // and requested again. If the limit is already reached, it shows the no-more-content
        // dialog once and stops.
        if(mSettingsProvider.getBoolean(SettingsProvider.Keys.ShowVideoAdsErrorDialog, false)) {
            mSegmentationCheckedInThisSession = false;
            if(isVideoAdsEnabled && !isMaxAdsNotReached) {
                if(mDataProvider.isLoggedIn()) {
                    showNoMoreVideoContentDialog();
                }
                mSettingsProvider.putBoolean(SettingsProvider.Keys.ShowVideoAdsErrorDialog, false);
                return false;
            }
        }

        if(!isVideoAdsEnabled || mSegmentationCheckedInThisSession || !isMaxAdsNotReached || isShowingPlayer()) {
            return false;
        }

        // mPointsPerAd must be set before setShowedAdsToday, which multiplies the count by it.
        mPointsPerAd = mDataProvider.getServerConfig().getVideoAdsPointsPerAd();
        mSpecificMoviePointsAmount.setText(Html.fromHtml(mContext.getString(R.string.video_player_specific_movie_points,
                PointsHelper.formatNumberWithGroupingSeparator(mContext.getString(R.string.pattern_points), mPointsPerAd))));

        mMaxAdsAmount = maxAdsPerDay;
        setShowedAdsToday(adsShowedToday);

        return true;
    }

    private void showNoMoreVideoContentDialog() {
        mContext.showBlockingMessage(AdPlayerView.AD_LOADING_ERROR_MESSAGE_ID,
                mContext.getString(R.string.titlebar_default_title),mContext.getString(R.string.video_dialog_no_more_content_message),
                null,mContext.getString(R.string.ok),null, 0, null);
    }

    /**
     * Peek height 0 and disabled dragging keep the sheet fully hidden until it is expanded in
     * code; state 4 is the same state hideVideoAdsLayer requests and the callback treats as
     * closed.
     */
    public void setBottomSheetBehavior(CustomBottomSheetBehavior behaviour) {
        mBottomSheetBehavior = behaviour;
        mBottomSheetBehavior.setPeekHeight(0); //hide
        mBottomSheetBehavior.setAllowUserDragging(false);
        mBottomSheetBehavior.setState(4);

        mBottomSheetBehavior.setBottomSheetCallback(new CustomBottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                Timber.d("BottomSheet newState %d", newState);
                // Reaching state 4 resets the per-ad flags, mutes and stops the ad, hides the view
                // and locks portrait.
                if (newState == 4) {
                    mIsShowing = false;
                    if (mShowedAdsAmount == 0) {
                        mIsFirstAdPlayed = true;
                    }

                    mAdStartedForFirstTime = true;

                    mAdPlayer.setMute(true);
                    mAdPlayer.stopAd();
                    setVisibility(INVISIBLE);
                    OrientationUtil.lockPortrait(mContext);
                } else if (newState == CustomBottomSheetBehavior.STATE_EXPANDED) {
                    setVisibility(VISIBLE);
                } else if (newState == CustomBottomSheetBehavior.STATE_DRAGGING) {
                    // In fullscreen the sheet cannot be dragged away; any drag snaps it back to
                    // expanded.
                    if (mAdPlayer.getFullscreen()) {
                        mBottomSheetBehavior.setState(CustomBottomSheetBehavior.STATE_EXPANDED);
                    }
                }

                // Any settled state change removes a screenshot placeholder left by onSlide.
                if(mPlayerViewScreenShot != null) {
                    hideVideoPlayerStubProgressBar();
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // While sliding, the live player view is replaced by a static snapshot, taken only
                // once per slide.
                if(mPlayerViewScreenShot == null) {
                    if (mAdPlayer.getView().isShown()) {
                        showVideoPlayerStubProgressBar();
                    }
                }
            }
        });
    }


    /**
     * Leaves fullscreen, forwards the pause to the player and covers a visible player with its
     * screenshot until onResume.
     */
    public void onPause() {

        setFullscreen(false);
        mAdPlayer.onPause();
        if(mJwPlayerContainer.getVisibility() == VISIBLE) {
            mVideoWasVisible = true;
            showVideoPlayerStubProgressBar();
        }
    }

    public void onResume() {
        mAdPlayer.onResume();
        if(mVideoWasVisible) {
            // The placeholder stays for 200 ms after resume before the live player view is shown
            // again.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideVideoPlayerStubProgressBar();
                }
            }, 200);
            mVideoWasVisible = false;
        }

        // Logging out or opting out while paused closes the layer on return.
        if (!mDataProvider.isLoggedIn()) {
            close();
        }

        if (!mSettingsProvider.getBoolean(SettingsProvider.Keys.ShowVideoAds, true)) {
            close();
        }

        if(isShowingPlayer()) {
            mSolidSwallowTracker.trackUIElementShow("VideoLayer");
        }
    }

    /**
     * takeScreenshot leaves the drawable null when the player has zero width, in which case the
     * placeholder has no background.
     */
    private void showVideoPlayerStubProgressBar() {
        takeScreenshot();
        mPlayerViewStub.setBackground(mPlayerViewScreenShot);
        mVideoWorkingProgressBar.setVisibility(VISIBLE);
        mPlayerViewStub.setVisibility(VISIBLE);
        mAdPlayer.getView().setVisibility(INVISIBLE);
    }

    private void hideVideoPlayerStubProgressBar() {
        mAdPlayer.getView().setVisibility(VISIBLE);
        mPlayerViewStub.setVisibility(INVISIBLE);
        mVideoWorkingProgressBar.setVisibility(INVISIBLE);
        mPlayerViewStub.setBackground(null);
        mPlayerViewScreenShot = null;
    }

    public void onDestroy() {
        mAdPlayer.onDestroy();
    }

    /**
     * Guarded by isShowingPlayer, so repeated calls do not track the event twice.
     */
    public void showVideoAdsLayer() {
        if(isShowingPlayer()) {
            return;
        }

        setVisibility(VISIBLE);

        mIsShowing = true;

        mSolidSwallowTracker.trackUIElementShow("VideoLayer");
        mBottomSheetBehavior.setState(CustomBottomSheetBehavior.STATE_EXPANDED);
    }

    public void hideVideoAdsLayer() {

        if(!isShowingPlayer()) {
            return;
        }

        mIsShowing = false;

        mBottomSheetBehavior.setState(4);
    }

    /**
     * Clears all layer content and the player, then either requests a new ad or, once
     * mShowedAdsAmount reaches mMaxAdsAmount (for example 5 of 5), shows "all watched" with a
     * close button.
     */
    public void loadAd() {
        Timber.d("----------------------------------------------");
        Timber.d("- loadAd:");
        Timber.d("  VAST: %s", mAdVastTag);
        Timber.d("  maxToday: %d", mMaxAdsAmount);
        Timber.d("  pointForAd: %d", mPointsPerAd);
        hideEarnedPointsContent();
        hideCloseViewContent();
        hideNextVideoContent();
        hideVideoPlayer();

        if(mMaxAdsAmount > mShowedAdsAmount) {
            // Per-ad state is reset before the request so that the callbacks for the new ad run
            // their once-only steps again.
            mAdTitle = "";
            mAdImpressionWasSent = false;
            hideNoMoreMoviesContent();
            mAdStartedForFirstTime = true;
            showMovieListenerAnswersWrapper();
            showProgress();

            mCanPlayAfterBuffering = false;
            mAdPlayer.loadAd(mAdVastTag);
        } else {

            showMovieListenerAnswersWrapper();
            hideProgress();
            showNoMoreMoviesContent();
            hideEarnedPointsContent();
            showCloseViewContent();
        }
    }

    private void showNextVideoContent() {
        mNextMovieContent.setVisibility(VISIBLE);
    }

    private void hideNextVideoContent() {
        mNextMovieContent.setVisibility(GONE);
    }

    private void showEarnedPointsContent() {
        mEarnedPointsContent.setVisibility(VISIBLE);
    }

    private void hideEarnedPointsContent() {
        mEarnedPointsContent.setVisibility(GONE);
    }

    private void showCloseViewContent() {
        mCloseViewContent.setVisibility(VISIBLE);
    }

    private void hideCloseViewContent() {
        mCloseViewContent.setVisibility(GONE);
    }

    private void showNoMoreMoviesContent() {
        mSolidSwallowTracker.trackUIElementShow("VideoAllWatched");
        mNoMoreMoviesContent.setVisibility(VISIBLE);
    }

    private void hideNoMoreMoviesContent() {
        mNoMoreMoviesContent.setVisibility(GONE);
    }

    private void showProgress() {
        mVideoCheckingProgressBar.setVisibility(View.VISIBLE);
    }

    private void hideProgress() {
        mVideoCheckingProgressBar.setVisibility(View.GONE);
    }

    /**
     * The player view stays invisible for 200 ms and is then revealed with orientation unlocked.
     * When the user tapped "next" and the ad is paused, it resumes with mCanPlayAfterBuffering set
     * so the buffering pause is skipped.
     */
    private void showVideoPlayer(final boolean isVideoActivationTapped) {
        Timber.d("showVideoPlayer, forNextVideo: %s", isVideoActivationTapped);
        hideMovieListenerAnswersWrapper();
        mJwPlayerContainer.setVisibility(View.VISIBLE);
        mAdPlayer.getView().setVisibility(INVISIBLE);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                OrientationUtil.unlockOrientation(mContext);
                mAdPlayer.getView().setVisibility(View.VISIBLE);
                mPlayerViewStub.setVisibility(View.GONE);
                mVideoWorkingProgressBar.setVisibility(View.GONE);
                if(isVideoActivationTapped && mPlayButton.getVisibility() == VISIBLE) {
                    Timber.d("resumeAd");
                    mCanPlayAfterBuffering = true;
                    mAdPlayer.resumeAd();
                }
            }
        }, 200);
    }

    /**
     * Leaves the placeholder and spinner visible, so the next showVideoPlayer shows them until its
     * delayed reveal.
     */
    private void hideVideoPlayer() {
        OrientationUtil.lockPortrait(mContext);
        mJwPlayerContainer.setVisibility(View.GONE);
        mAdPlayer.getView().setVisibility(View.GONE);
        mPlayerViewStub.setVisibility(View.VISIBLE);
        mVideoWorkingProgressBar.setVisibility(View.VISIBLE);
    }

    private void showMovieListenerAnswersWrapper() {
        mMovieAnswersWrapper.setVisibility(View.VISIBLE);
    }

    private void hideMovieListenerAnswersWrapper() {
        mMovieAnswersWrapper.setVisibility(View.GONE);
    }

    /**
     * Updates both the running total and the end-of-watching summary from the same value.
     */
    private void setPointsGained(int pointsGained) {
        mTotalPointsGained = pointsGained;
        mTotalPointsAmount.setText(PointsHelper.formatNumberWithGroupingSeparator(mContext.getString(R.string.pattern_points), mTotalPointsGained));
        mEndOfWatchingPointsSummary.setText(getResources()
                .getString(R.string.video_player_you_have_earned, PointsHelper.formatNumberWithGroupingSeparator(mContext.getString(R.string.pattern_points), mTotalPointsGained)));
    }

    /**
     * A nonzero count means an earlier ad was seen, so later ads wait behind the "next video"
     * prompt. Points are recomputed as count × mPointsPerAd, for example 2 × 5 = 10.
     */
    public void setShowedAdsToday(int showedAdsToday) {
        if(showedAdsToday != 0) {
            mIsFirstAdPlayed = false;
        } else {
            mIsFirstAdPlayed = true;
        }

        mAdStartedForFirstTime = true;
        mShowedAdsAmount = showedAdsToday;
        setPointsGained(mShowedAdsAmount * mPointsPerAd);
    }

    /**
     * Unchecking only asks for confirmation and leaves the setting unchanged until
     * onOptOutConfirmed. Checking writes true directly; onOptOutCancelled re-checks the box, which
     * fires this handler again with true.
     */
    @OnCheckedChanged(R.id.ad_player_optout_confirmation_checkbox)
    void onOptoutConfirmationCheckboxStateChanged(boolean isChecked) {
        if(!isChecked) {
            mSolidSwallowTracker.trackClick("VideoShowUncheck", null);
            mContext.showBlockingMessage(AdPlayerView.AD_OPTOUT_CONFIRMATION_MESSAGE_ID,
                    mContext.getString(R.string.titlebar_default_title),
                    mContext.getString(R.string.video_dialog_message),
                    mContext.getString(R.string.yes),
                    null,
                    mContext.getString(R.string.no),
                    0, null);
        } else {
            mSettingsProvider.putBoolean(SettingsProvider.Keys.ShowVideoAds, isChecked);
        }
    }

    public void onOptOutCancelled() {
        mOptoutConfirmationCheckbox.setChecked(true);
        mSolidSwallowTracker.trackClick("VideoDisablePopupNo", null);
    }

    public void onOptOutConfirmed() {
        mSettingsProvider.putBoolean(SettingsProvider.Keys.ShowVideoAds, false);
        mSolidSwallowTracker.trackClick("VideoDisablePopupYes", null);
    }

    public void close() {
        OrientationUtil.lockPortrait(mContext);
        if (mShowedAdsAmount == 0) {
            mIsFirstAdPlayed = true;
        }
        mAdStartedForFirstTime = true;
        mAdPlayer.stopAd();
        hideVideoAdsLayer();
    }

    /**
     * Both close controls close the layer, but only the image button records a click event.
     */
    @OnClick({R.id.close_img_btn, R.id.close_view_content})
    void onCloseBtnClick(View closeBtn) {
        if (closeBtn.getId() == R.id.close_img_btn) {
            mSolidSwallowTracker.trackClick("VideoLayerClose", null);
        }

        close();
    }

    @OnClick(R.id.next_video_btn)
    void onNextVideoBtnClick() {
        hideNextVideoContent();
        showVideoPlayer(true);
    }

    @OnClick(R.id.video_control_btn_play)
    void onPlayBtnClick() {
        mAdPlayer.resumeAd();
    }

    @OnClick(R.id.video_control_btn_pause)
    void onPauseBtnClick() {
        // The first tap on a faded-out pause button only brings it back; a tap while it is visible
        // pauses.
        if (mPauseButton.getAlpha() == 0f) {
            showAndHidePauseButton();
        } else {
            mAdPlayer.pauseAd();
        }
    }

    @OnClick(R.id.video_control_btn_mute)
    void onMuteBtnClick() {
        mAdPlayer.setMute(!mAdPlayer.isMuted());
    }

    @OnClick(R.id.video_see_more_link)
    void onSeeMoreClick() {
        Timber.d("onPlayerAdClick: %s", mAdTitle);
        // Does nothing until an ad has reported a click-through URL. Otherwise it pauses a playing
        // ad and leaves fullscreen before opening the external browser.
        if(mClickThroughUrl != null) {
            if(mPauseButton.getVisibility() == VISIBLE) {
                mAdPlayer.pauseAd();
            }
            if(mAdPlayer.getFullscreen()) {
                mAdPlayer.setFullscreen(false);
            }
            mSolidSwallowTracker.trackClick("VideoAdClick", mAdTitle);
            mIntentHelper.launchExternalWebBrowser(getContext(), mClickThroughUrl);
        }
    }

    /**
     * Draws the player view into an RGB_565 bitmap of the same size. A zero width skips this,
     * since a bitmap cannot be created with zero dimensions, and leaves the screenshot null.
     */
    private void takeScreenshot() {
        View videoAdsPlayerView = mAdPlayer.getView();
        videoAdsPlayerView.setDrawingCacheEnabled(true);
        mPlayerViewScreenShot = null;
        if (videoAdsPlayerView.getWidth() != 0) {
            Bitmap bitmap = Bitmap.createBitmap(videoAdsPlayerView.getWidth(), videoAdsPlayerView.getHeight(), Bitmap.Config.RGB_565);
            videoAdsPlayerView.draw(new Canvas(bitmap));
            mPlayerViewScreenShot = new BitmapDrawable(getResources(), bitmap);
        }
        videoAdsPlayerView.setDrawingCacheEnabled(false);
    }

    /**
     * Returns true when the back press was used to leave fullscreen; otherwise the caller handles
     * it.
     */
    public boolean onBackKeyPressed() {
        if(mAdPlayer.getFullscreen()) {
            mAdPlayer.setFullscreen(false);
            return true;
        }

        return false;
    }

    private boolean isShowingPlayer() {
        // Also counts as showing when the sheet is expanded without mIsShowing being set.
        return mIsShowing || (mBottomSheetBehavior.getState() == CustomBottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While showing, touches outside this view's visible rectangle are consumed and touches
        // inside are not.
        if(isShowingPlayer()) {
            Rect playerViewRect = new Rect();
            getGlobalVisibleRect(playerViewRect);
            return !playerViewRect.contains((int)event.getRawX(), (int)event.getRawY());
        }
        return false;
    }

    /**
     * Fully opaque at once, then fades to alpha 0 over 500 ms after 2 s; the click handlers treat
     * alpha 0 as the faded-out state.
     */
    private void showAndHidePauseButton() {
        mPauseButton.setAlpha(1f);
        ObjectAnimator animator = ObjectAnimator.ofFloat(mPauseButton, "alpha",  0f);
        animator.setStartDelay(2000);
        animator.setDuration(500);
        animator.start();
    }

    public void setFullscreen(boolean fullscreen) {
        mAdPlayer.setFullscreen(fullscreen);
    }

    /**
     * Fills the VAST_TAG_URL pattern with a cust_params query in which "=", "&" and "," are
     * percent-encoded. For example, entries a→1 and b→"x,y" give "&cust_params=a%3D1%26b%3Dx%2Cy",
     * in the map's own iteration order. A null or empty map fills the pattern with "".
     */
    public static String generateVASTTag(Context context, HashMap segmentationData) {
        boolean isFirst = true;

        StringBuilder qs = new StringBuilder();

        if(segmentationData == null) {
            return context.getString(R.string.VAST_TAG_URL, "");
        }

        qs.append("&cust_params=");
        for(Object segEntry: segmentationData.entrySet()) {
            // Entries are read through the raw Map.Entry type, since the map is untyped.
            if (segEntry instanceof Map.Entry) {
                if(isFirst) {
                    isFirst = false;
                } else {
                    qs.append("%26");
                }
                Map.Entry entry = (Map.Entry) segEntry;
                String value = entry.getValue().toString().replace(",", "%2C");
                qs.append(entry.getKey().toString()).append("%3D").append(value);
            }
        }

        // If no entry was appended, the tag is built without the bare prefix.
        if(qs.length() == ("&cust_params=".length())) {
            return context.getString(R.string.VAST_TAG_URL, "");
        }

        return context.getString(R.string.VAST_TAG_URL, qs.toString());
    }
}
