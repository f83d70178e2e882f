/*
 * Connects an AdPlayerView to the views of its layout: each field the view uses is looked up by id
 * under a source root, and the click and checked-change events of several views are sent to
 * handler methods on the target. Views that get a listener are also kept in fields of this
 * binding, because unbind needs them to detach those listeners. Construction must happen first,
 * while the layout is present. unbind then clears the target's fields and listeners, and a second
 * call to unbind throws.
 */
package pl.jaltavo.ui.home.video;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.jaltavo.R;
import pl.jaltavo.view.PBButton;

public class AdPlayerView_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null here is how unbind detects that the bindings were already cleared.
   */
  private AdPlayerView target;

  /**
   * This and the following view fields keep only views that received a listener, so unbind can
   * remove it; views bound to plain fields are not stored here.
   */
  private View closeViewContentView;

  private View optoutConfirmationCheckboxView;

  private View playButtonView;

  private View pauseButtonView;

  private View muteButtonView;

  private View videoControlsPanelView;

  private View closeImgButtonView;

  private View nextVideoButtonView;

  private View seeMoreLinkView;

  @UiThread
  public AdPlayerView_ViewBinding(AdPlayerView target) {
    // The target is used as its own source root, so every id is searched inside the target's own
    // view hierarchy.
    this(target, target);
  }

  @UiThread
  public AdPlayerView_ViewBinding(final AdPlayerView target, View source) {
    this.target = target;

    // Reused for each lookup that also needs a listener, so the cast field and the listener end up
    // on the same view instance.
    View view;
    // The quoted description only labels the error raised when the id is missing or the view has
    // the wrong type; it does not affect a successful lookup.
    target.mTotalPointsAmount = Utils.findRequiredViewAsType(source, R.id.total_points_amount, "field 'mTotalPointsAmount'", TextView.class);
    target.mSpecificMoviePointsAmount = Utils.findRequiredViewAsType(source, R.id.specific_movie_points_amount, "field 'mSpecificMoviePointsAmount'", TextView.class);
    target.mEndOfWatchingPointsSummary = Utils.findRequiredViewAsType(source, R.id.watching_end_total_points_earned, "field 'mEndOfWatchingPointsSummary'", TextView.class);
    target.mMovieAnswersWrapper = Utils.findRequiredViewAsType(source, R.id.movie_answers_wrapper, "field 'mMovieAnswersWrapper'", FrameLayout.class);
    target.mNextMovieContent = Utils.findRequiredViewAsType(source, R.id.next_movie_content, "field 'mNextMovieContent'", LinearLayout.class);
    target.mNoMoreMoviesContent = Utils.findRequiredViewAsType(source, R.id.no_movie_content, "field 'mNoMoreMoviesContent'", LinearLayout.class);
    target.mVideoCheckingProgressBar = Utils.findRequiredViewAsType(source, R.id.video_checking_progress_bar, "field 'mVideoCheckingProgressBar'", ProgressBar.class);
    target.mVideoWorkingProgressBar = Utils.findRequiredViewAsType(source, R.id.video_working_progress_bar, "field 'mVideoWorkingProgressBar'", ProgressBar.class);
    target.mEarnedPointsContent = Utils.findRequiredViewAsType(source, R.id.earned_points_content, "field 'mEarnedPointsContent'", LinearLayout.class);
    // This view is both a field, cast to PBButton, and a click source, so it is found once as a
    // plain View and then cast.
    view = Utils.findRequiredView(source, R.id.close_view_content, "field 'mCloseViewContent' and method 'onCloseBtnClick'");
    target.mCloseViewContent = Utils.castView(view, R.id.close_view_content, "field 'mCloseViewContent'", PBButton.class);
    closeViewContentView = view;
    // The debouncing listener ignores clicks that follow too closely on an accepted one, so a
    // burst of taps reaches onCloseBtnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseBtnClick(p0);
      }
    });
    target.mJwPlayerContainer = Utils.findRequiredViewAsType(source, R.id.jwplayer_container, "field 'mJwPlayerContainer'", RelativeLayout.class);
    // Bound as a plain View with no type check, unlike the fields around it.
    target.mPlayerViewStub = Utils.findRequiredView(source, R.id.jwplayer_stub, "field 'mPlayerViewStub'");
    view = Utils.findRequiredView(source, R.id.ad_player_optout_confirmation_checkbox, "field 'mOptoutConfirmationCheckbox' and method 'onOptoutConfirmationCheckboxStateChanged'");
    target.mOptoutConfirmationCheckbox = Utils.castView(view, R.id.ad_player_optout_confirmation_checkbox, "field 'mOptoutConfirmationCheckbox'", CheckBox.class);
    optoutConfirmationCheckboxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onOptoutConfirmationCheckboxStateChanged(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_control_btn_play, "field 'mPlayButton' and method 'onPlayBtnClick'");
    // The play and pause buttons are stored as plain Views, so any view type in the layout is
    // accepted for these ids.
    target.mPlayButton = view;
    playButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.video_control_btn_pause, "field 'mPauseButton' and method 'onPauseBtnClick'");
    target.mPauseButton = view;
    pauseButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPauseBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.video_control_btn_mute, "field 'mMuteButton' and method 'onMuteBtnClick'");
    target.mMuteButton = Utils.castView(view, R.id.video_control_btn_mute, "field 'mMuteButton'", ImageView.class);
    muteButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMuteBtnClick();
      }
    });
    target.mVideoProgress = Utils.findRequiredViewAsType(source, R.id.video_progress, "field 'mVideoProgress'", ProgressBar.class);
    target.mVideoElapsedTime = Utils.findRequiredViewAsType(source, R.id.video_elapsed_time, "field 'mVideoElapsedTime'", TextView.class);
    // The controls panel has no target field; it is kept here only so unbind can remove its click
    // listener.
    view = Utils.findRequiredView(source, R.id.video_controls_panel, "method 'onVideoAreaClick'");
    videoControlsPanelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVideoAreaClick();
      }
    });
    // This button and close_view_content both call onCloseBtnClick, each passing the view that was
    // clicked.
    view = Utils.findRequiredView(source, R.id.close_img_btn, "method 'onCloseBtnClick'");
    closeImgButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_video_btn, "method 'onNextVideoBtnClick'");
    nextVideoButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextVideoBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.video_see_more_link, "method 'onSeeMoreClick'");
    seeMoreLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSeeMoreClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is nulled, so the rest of the method can still reach the
    // target.
    AdPlayerView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields drops its references to the layout views.
    target.mTotalPointsAmount = null;
    target.mSpecificMoviePointsAmount = null;
    target.mEndOfWatchingPointsSummary = null;
    target.mMovieAnswersWrapper = null;
    target.mNextMovieContent = null;
    target.mNoMoreMoviesContent = null;
    target.mVideoCheckingProgressBar = null;
    target.mVideoWorkingProgressBar = null;
    target.mEarnedPointsContent = null;
    target.mCloseViewContent = null;
    target.mJwPlayerContainer = null;
    target.mPlayerViewStub = null;
    target.mOptoutConfirmationCheckbox = null;
    target.mPlayButton = null;
    target.mPauseButton = null;
    target.mMuteButton = null;
    target.mVideoProgress = null;
    target.mVideoElapsedTime = null;

    // Each anonymous listener captures the target, so removing the listeners stops the views from
    // keeping the target reachable.
    closeViewContentView.setOnClickListener(null);
    closeViewContentView = null;
    ((CompoundButton) optoutConfirmationCheckboxView).setOnCheckedChangeListener(null);
    optoutConfirmationCheckboxView = null;
    playButtonView.setOnClickListener(null);
    playButtonView = null;
    pauseButtonView.setOnClickListener(null);
    pauseButtonView = null;
    muteButtonView.setOnClickListener(null);
    muteButtonView = null;
    videoControlsPanelView.setOnClickListener(null);
    videoControlsPanelView = null;
    closeImgButtonView.setOnClickListener(null);
    closeImgButtonView = null;
    nextVideoButtonView.setOnClickListener(null);
    nextVideoButtonView = null;
    seeMoreLinkView.setOnClickListener(null);
    seeMoreLinkView = null;
  }
}
