/*
 * Ties the window's keep-screen-on flag to the player's state: play sets the flag, and pause,
 * complete, idle and error each clear it. The constructor registers the object with the player
 * view for all five events, so creating it is all a caller needs to do. The window is held for the
 * object's whole life.
 */
package pl.jaltavo.ui.home.video.jwplayer;

import android.view.Window;
import android.view.WindowManager;

import com.longtailvideo.jwplayer.JWPlayerView;
import com.longtailvideo.jwplayer.core.PlayerState;
import com.longtailvideo.jwplayer.events.ErrorEvent;
import com.longtailvideo.jwplayer.events.listeners.VideoPlayerEvents;

/**
 * Keeps the screen on while the player plays, and lets it go off again once playback pauses,
 * completes, stops or fails.
 */
public class JWPlayerScreenOnHandler implements VideoPlayerEvents.OnPlayListener,
        VideoPlayerEvents.OnPauseListener, VideoPlayerEvents.OnCompleteListener,
        VideoPlayerEvents.OnIdleListener, VideoPlayerEvents.OnErrorListenerV2 {

    private final Window mWindow;

    public JWPlayerScreenOnHandler(JWPlayerView playerView, Window window) {
        mWindow = window;
        playerView.addOnPlayListener(this);
        playerView.addOnPauseListener(this);
        playerView.addOnCompleteListener(this);
        playerView.addOnIdleListener(this);
        playerView.addOnErrorListener(this);
    }

    /**
     * Adding a flag that is already set, or clearing one that is absent, changes nothing. So
     * repeated events, such as idle after complete, need no extra checks.
     */
    private void keepScreenOn(boolean keepScreenOn) {
        if (keepScreenOn) {
            mWindow.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            mWindow.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public void onPlay(PlayerState oldState) {
        // Only a play event sets the flag. Every other listener here clears it.
        keepScreenOn(true);
    }

    @Override
    public void onPause(PlayerState oldState) {
        keepScreenOn(false);
    }

    @Override
    public void onComplete() {
        keepScreenOn(false);
    }

    @Override
    public void onIdle(PlayerState oldState) {
        keepScreenOn(false);
    }

    @Override
    public void onError(ErrorEvent event) {
        keepScreenOn(false);
    }
}
