/*
 * Callback interface through which the ad player reports playback state, progress, mute changes,
 * ad loading and errors to the app.
 */
package pl.jaltavo.ui.home.video;

/**
 * Receives player state updates from
 * {@link pl.jaltavo.ui.home.video.imaplayer.JWPlayerBasedVideoAdPlayer}
 */
public interface VideoPlayerStateCallback {

  void onVideoPlayerIdle();

  void onVideoPlayerBuffering();

  void onVideoPlayerPaused();

  void onVideoPlayerPlaying();

  void onVideoPlayerCompleted();

  void onVideoPlayerPlayingAfterBuffering();

  void onVideoPlayerMuteStateChanged(boolean isMuted);

  void onPlayerAdLoaded(String adTitle, String adCreator);

  void onPlayerAdAutoPaused();

  void onPlayerAdError(ErrorTypes errorType, String errorMessage);

  void onPlaybackProgressUpdate(long position, long duration);

  void onBufferingProgressUpdate(int percentage);

  /**
   * Category of failure passed to onPlayerAdError together with a free-text message.
   */
  enum ErrorTypes {
    EMPTY_VAST, // VAST contains no ad
    PLAY_400,
    OTHER;
  }

}
