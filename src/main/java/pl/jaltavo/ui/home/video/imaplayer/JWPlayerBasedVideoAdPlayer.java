/*
 * Adapts a JWPlayerView to the IMA VideoAdPlayer interface. IMA drives playback through loadAd,
 * playAd, pauseAd, resumeAd and stopAd, which call the JW player. JW player events come back
 * through listeners that are translated into IMA callbacks and into the app's
 * VideoPlayerStateCallback. The listeners are registered in the constructor and stay in place
 * until cleanUp, which also drops every IMA callback. mAdLoaded gates progress reporting.
 * mWasRecentlyPausedAfterBuffering carries information from a pause event over to the next play
 * event.
 */
package pl.jaltavo.ui.home.video.imaplayer;

import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;
import com.longtailvideo.jwplayer.JWPlayerView;
import com.longtailvideo.jwplayer.core.PlayerState;
import com.longtailvideo.jwplayer.events.BufferChangeEvent;
import com.longtailvideo.jwplayer.events.ErrorEvent;
import com.longtailvideo.jwplayer.events.listeners.VideoPlayerEvents;
import com.longtailvideo.jwplayer.media.playlists.PlaylistItem;

import java.util.ArrayList;
import java.util.List;

import pl.jaltavo.ui.home.video.VideoPlayerStateCallback;

import timber.log.Timber;

/**
 * We're binding JW Player logic with IMA logic here
 */

public class JWPlayerBasedVideoAdPlayer implements VideoAdPlayer {

  /**
   * Filled by addCallback; every JW event loops over this list in registration order. It is an
   * ArrayList, so a callback added twice is notified twice, and removeCallback drops only its
   * first occurrence.
   */
  private final List<VideoAdPlayerCallback> mIMARegisteredCallbacks;
  private String mAdUrl;
  private JWPlayerView mJWPlayerView;
  private VideoPlayerStateCallback mAppRegisteredCallback;
  /**
   * Set by the pause listener and read and reset by the play listener.
   */
  private boolean mWasRecentlyPausedAfterBuffering;
  /**
   * True from loadAd until stopAd; getAdProgress reports a time only while this is set.
   */
  private boolean mAdLoaded;

  public JWPlayerBasedVideoAdPlayer(JWPlayerView jwPlayerView, VideoPlayerStateCallback videoPlayerStateCallback) {
    mWasRecentlyPausedAfterBuffering = false;
    mJWPlayerView = jwPlayerView;
    mIMARegisteredCallbacks = new ArrayList<>();
    mAppRegisteredCallback = videoPlayerStateCallback;
    // The listener fields are already non-null here, because field initializers run before the
    // constructor body.
    registerJWPlayerViewListeners();
  }

  private void registerJWPlayerViewListeners() {
    mJWPlayerView.addOnErrorListener(mOnErrorListenerV2);
    mJWPlayerView.addOnCompleteListener(mOnCompleteListener);
    mJWPlayerView.addOnPauseListener(mOnPauseListener);
    mJWPlayerView.addOnPlayListener(mOnPlayListener);
    mJWPlayerView.addOnBufferListener(mOnBufferListener);
    mJWPlayerView.addOnIdleListener(mOnIdleListener);
    mJWPlayerView.addOnTimeListener(mOnTimeListener);
    mJWPlayerView.addOnBufferChangeListener(mOnBufferChangeListener);
    mJWPlayerView.addOnMuteListener(mOnMuteListener);
  }

  private VideoPlayerEvents.OnMuteListener mOnMuteListener = new VideoPlayerEvents.OnMuteListener() {
    @Override
    public void onMute(boolean muted) {
      mAppRegisteredCallback.onVideoPlayerMuteStateChanged(muted);
    }
  };

  private VideoPlayerEvents.OnBufferChangeListener mOnBufferChangeListener = new VideoPlayerEvents.OnBufferChangeListener() {
    @Override
    public void onBufferChange(BufferChangeEvent bufferChangeEvent) {
      // The buffer value is scaled by 100 and truncated toward zero, so 0.456 is reported as 45.
      mAppRegisteredCallback.onBufferingProgressUpdate(Double.valueOf(bufferChangeEvent.getBufferPercent() * 100).intValue());
    }
  };

  private VideoPlayerEvents.OnTimeListener mOnTimeListener = new VideoPlayerEvents.OnTimeListener() {
    @Override
    public void onTime(long position, long duration) {
      mAppRegisteredCallback.onPlaybackProgressUpdate(duration, position);
    }
  };



  /**
   * Sends exactly one app callback that matches the player's current state; any state other than
   * these four sends nothing.
   */
  private void sendPlayerState() {
    switch(mJWPlayerView.getState()) {
      case PLAYING:
        mAppRegisteredCallback.onVideoPlayerPlaying();
        break;
      case PAUSED:
        mAppRegisteredCallback.onVideoPlayerPaused();
        break;
      case BUFFERING:
        mAppRegisteredCallback.onVideoPlayerBuffering();
        break;
      case IDLE:
        mAppRegisteredCallback.onVideoPlayerIdle();
        break;
    }
  }

  /**
   * Notifies the IMA callbacks about playback errors
   */
  private VideoPlayerEvents.OnErrorListenerV2 mOnErrorListenerV2 = new VideoPlayerEvents.OnErrorListenerV2() {
    @Override
    public void onError(ErrorEvent errorEvent) {
      Timber.d("onError: %s", errorEvent.toString());
      // The app receives the current state first, then every IMA callback gets onError.
      sendPlayerState();
      for (VideoAdPlayerCallback callback : mIMARegisteredCallbacks) {
        callback.onError();
      }
    }
  };

  private VideoPlayerEvents.OnCompleteListener mOnCompleteListener = new VideoPlayerEvents.OnCompleteListener() {
    @Override
    public void onComplete() {
      // The order of notifications is the state callback, then IMA onEnded, then the app's
      // completion callback.
      sendPlayerState();
      Timber.d("onComplete - %d IMA callbacks", mIMARegisteredCallbacks.size());
      for (VideoAdPlayerCallback callback : mIMARegisteredCallbacks) {
        callback.onEnded();
      }
      mAppRegisteredCallback.onVideoPlayerCompleted();
    }
  };

  /**
   * IMA callbacks get onPause() only when the player actually ends up paused;
   * pausing out of buffering is remembered for the next play event
   */
  private VideoPlayerEvents.OnPauseListener mOnPauseListener = new VideoPlayerEvents.OnPauseListener() {
    @Override
    public void onPause(PlayerState playerState) {
      Timber.d("sending onPause callback: oldState=%s, newState=%s, ima callbacks: %d",
        playerState.toString(), mJWPlayerView.getState().toString(), mIMARegisteredCallbacks.size());
      // True only when this pause came straight out of BUFFERING; each pause overwrites the
      // earlier value.
      mWasRecentlyPausedAfterBuffering = playerState == PlayerState.BUFFERING;
      // IMA hears onPause only if the player really ended up PAUSED; the app state update below
      // happens either way.
      if (mJWPlayerView.getState() == PlayerState.PAUSED) {
        for (VideoAdPlayerCallback callback : mIMARegisteredCallbacks) {
          callback.onPause();
        }
      }
      sendPlayerState();
    }
  };

  private VideoPlayerEvents.OnBufferListener mOnBufferListener = new VideoPlayerEvents.OnBufferListener() {
    @Override
    public void onBuffer(PlayerState playerState) {
      sendPlayerState();
    }
  };


  private VideoPlayerEvents.OnIdleListener mOnIdleListener = new VideoPlayerEvents.OnIdleListener() {
    @Override
    public void onIdle(PlayerState playerState) {
      sendPlayerState();
    }
  };

  /**
   * Coming from PAUSED the IMA callbacks get onResume(), otherwise onPlay()
   */
  private VideoPlayerEvents.OnPlayListener mOnPlayListener = new VideoPlayerEvents.OnPlayListener() {
    @Override
    public void onPlay(PlayerState playerState) {
      Timber.d("sending onPlay callback: oldState=%s, newState=%s", playerState.toString(), mJWPlayerView.getState().toString());
      sendPlayerState();
      // Example: PAUSED to PLAYING gives IMA onResume, while IDLE or BUFFERING to PLAYING gives
      // onPlay. If the player paused out of BUFFERING (flag set) and a later play event arrives
      // from BUFFERING, the app also gets onVideoPlayerPlayingAfterBuffering. A play event from
      // PAUSED clears the flag without that call.
      if (mJWPlayerView.getState() == PlayerState.PLAYING) {
        if (playerState == PlayerState.PAUSED) {
          for (VideoAdPlayerCallback callback : mIMARegisteredCallbacks) {
            callback.onResume();
          }
        } else {
          for (VideoAdPlayerCallback callback : mIMARegisteredCallbacks) {
            callback.onPlay();
          }
        }
        if (playerState == PlayerState.BUFFERING && mWasRecentlyPausedAfterBuffering) {
          mAppRegisteredCallback.onVideoPlayerPlayingAfterBuffering();
        }
        // Cleared on every arrival in PLAYING, so the flag never reaches beyond one resume.
        mWasRecentlyPausedAfterBuffering = false;
      }
    }
  };
  
  /**
   * After this, neither IMA nor the app receives any further events from this instance; the
   * JWPlayerView itself is not released.
   */
  public void cleanUp() {
    mIMARegisteredCallbacks.clear();
    mJWPlayerView.removeOnErrorListener(mOnErrorListenerV2);
    mJWPlayerView.removeOnCompleteListener(mOnCompleteListener);
    mJWPlayerView.removeOnPauseListener(mOnPauseListener);
    mJWPlayerView.removeOnPlayListener(mOnPlayListener);
    mJWPlayerView.removeOnBufferListener(mOnBufferListener);
    mJWPlayerView.removeOnIdleListener(mOnIdleListener);
    mJWPlayerView.removeOnTimeListener(mOnTimeListener);
    mJWPlayerView.removeOnBufferChangeListener(mOnBufferChangeListener);
    mJWPlayerView.removeOnMuteListener(mOnMuteListener);
  }

  @Override
  public void playAd() {
    Timber.d("playAd: %s", mAdUrl);
    pauseAd();
    mJWPlayerView.play(true);
  }

  @Override
  public void loadAd(String adUrl) {
    Timber.d("loadAd: %s", adUrl);
    // Kept so playAd can log which ad it is playing.
    mAdUrl = adUrl;
    PlaylistItem playlist = new PlaylistItem.Builder()
      .file(mAdUrl)
      .build();
    // Set before the load call so that progress can be reported as soon as the player knows a
    // duration.
    mAdLoaded = true;
    mJWPlayerView.load(playlist);
  }

  @Override
  public void stopAd() {
    Timber.d("stopAd");
    mAdLoaded = false;
    mJWPlayerView.stop();
  }

  @Override
  public void pauseAd() {
    Timber.d("pauseAd");
    mJWPlayerView.pause(true);
  }

  @Override
  public void resumeAd() {
    Timber.d("resumeAd");
    mJWPlayerView.play(true);
  }

  @Override
  public void addCallback(VideoAdPlayerCallback videoAdPlayerCallback) {
    Timber.d("addCallback: %s", videoAdPlayerCallback.toString());
    mIMARegisteredCallbacks.add(videoAdPlayerCallback);
  }

  @Override
  public void removeCallback(VideoAdPlayerCallback videoAdPlayerCallback) {
    Timber.d("removeCallback: %s", videoAdPlayerCallback.toString());
    mIMARegisteredCallbacks.remove(videoAdPlayerCallback);
  }

  @Override
  public VideoProgressUpdate getAdProgress() {
    // A duration of zero or less, as before the media is ready, or any call after stopAd, returns
    // VIDEO_TIME_NOT_READY.
    if (mAdLoaded && mJWPlayerView.getDuration() > 0) {
      return new VideoProgressUpdate(mJWPlayerView.getPosition(), mJWPlayerView.getDuration());
    } else {
      return VideoProgressUpdate.VIDEO_TIME_NOT_READY;
    }
  }

  /**
   * Reads the mute state directly from the player rather than from the mute events.
   */
  public boolean isMuted() {
    return mJWPlayerView.getMute();
  }
}
