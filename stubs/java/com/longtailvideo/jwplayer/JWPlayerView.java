/*
 * Stand-in for the JW Player Android SDK, which no registry here serves. The view plays nothing: a
 * loaded item is answered on the main thread with an error, through the error listeners added by
 * then, and the player stays IDLE. Mute and fullscreen are kept; a change goes to the mute
 * listeners and to the fullscreen handler.
 */
package com.longtailvideo.jwplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.longtailvideo.jwplayer.configuration.PlayerConfig;
import com.longtailvideo.jwplayer.core.PlayerState;
import com.longtailvideo.jwplayer.events.ErrorEvent;
import com.longtailvideo.jwplayer.events.listeners.VideoPlayerEvents;
import com.longtailvideo.jwplayer.fullscreen.DefaultFullscreenHandler;
import com.longtailvideo.jwplayer.media.playlists.PlaylistItem;

import java.util.ArrayList;
import java.util.List;

public class JWPlayerView extends FrameLayout {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Every listener added, of whichever kind; each event goes to the ones of its kind.
     */
    private final List<Object> mListeners = new ArrayList<>();
    private DefaultFullscreenHandler mFullscreenHandler;
    private boolean mFullscreen;
    private boolean mMute;

    public JWPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JWPlayerView(Context context, PlayerConfig playerConfig) {
        super(context);
    }

    public void addOnErrorListener(VideoPlayerEvents.OnErrorListenerV2 listener) {
        mListeners.add(listener);
    }

    public void removeOnErrorListener(VideoPlayerEvents.OnErrorListenerV2 listener) {
        mListeners.remove(listener);
    }

    public void addOnCompleteListener(VideoPlayerEvents.OnCompleteListener listener) {
        mListeners.add(listener);
    }

    public void removeOnCompleteListener(VideoPlayerEvents.OnCompleteListener listener) {
        mListeners.remove(listener);
    }

    public void addOnPauseListener(VideoPlayerEvents.OnPauseListener listener) {
        mListeners.add(listener);
    }

    public void removeOnPauseListener(VideoPlayerEvents.OnPauseListener listener) {
        mListeners.remove(listener);
    }

    public void addOnPlayListener(VideoPlayerEvents.OnPlayListener listener) {
        mListeners.add(listener);
    }

    public void removeOnPlayListener(VideoPlayerEvents.OnPlayListener listener) {
        mListeners.remove(listener);
    }

    public void addOnBufferListener(VideoPlayerEvents.OnBufferListener listener) {
        mListeners.add(listener);
    }

    public void removeOnBufferListener(VideoPlayerEvents.OnBufferListener listener) {
        mListeners.remove(listener);
    }

    public void addOnIdleListener(VideoPlayerEvents.OnIdleListener listener) {
        mListeners.add(listener);
    }

    public void removeOnIdleListener(VideoPlayerEvents.OnIdleListener listener) {
        mListeners.remove(listener);
    }

    public void addOnTimeListener(VideoPlayerEvents.OnTimeListener listener) {
        mListeners.add(listener);
    }

    public void removeOnTimeListener(VideoPlayerEvents.OnTimeListener listener) {
        mListeners.remove(listener);
    }

    public void addOnBufferChangeListener(VideoPlayerEvents.OnBufferChangeListener listener) {
        mListeners.add(listener);
    }

    public void removeOnBufferChangeListener(VideoPlayerEvents.OnBufferChangeListener listener) {
        mListeners.remove(listener);
    }

    public void addOnMuteListener(VideoPlayerEvents.OnMuteListener listener) {
        mListeners.add(listener);
    }

    public void removeOnMuteListener(VideoPlayerEvents.OnMuteListener listener) {
        mListeners.remove(listener);
    }

    public void load(final PlaylistItem item) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                ErrorEvent event = new ErrorEvent("cannot play " + item.getFile());
                for (Object listener : new ArrayList<>(mListeners)) {
                    if (listener instanceof VideoPlayerEvents.OnErrorListenerV2)
                        ((VideoPlayerEvents.OnErrorListenerV2) listener).onError(event);
                }
            }
        });
    }

    public PlayerState getState() {
        return PlayerState.IDLE;
    }

    public void play(boolean state) {
    }

    public void pause(boolean state) {
    }

    public void stop() {
    }

    /**
     * Milliseconds; 0 as nothing is loaded.
     */
    public long getDuration() {
        return 0;
    }

    public long getPosition() {
        return 0;
    }

    public boolean getMute() {
        return mMute;
    }

    public void setMute(boolean mute) {
        if (mute == mMute)
            return;
        mMute = mute;
        for (Object listener : new ArrayList<>(mListeners)) {
            if (listener instanceof VideoPlayerEvents.OnMuteListener)
                ((VideoPlayerEvents.OnMuteListener) listener).onMute(mute);
        }
    }

    public void setFullscreenHandler(DefaultFullscreenHandler handler) {
        mFullscreenHandler = handler;
    }

    public boolean getFullscreen() {
        return mFullscreen;
    }

    /**
     * allowRotation is ignored here, so only the fullscreen flag and the handler call take effect.
     */
    public void setFullscreen(boolean fullscreen, boolean allowRotation) {
        if (fullscreen == mFullscreen)
            return;
        mFullscreen = fullscreen;
        if (mFullscreenHandler != null)
            mFullscreenHandler.onFullscreenChanged(fullscreen);
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        // Only load errors not yet delivered are dropped; listeners stay registered, and nothing
        // else is released, unlike JW Player, whose onDestroy releases the player.
        mHandler.removeCallbacksAndMessages(null);
    }
}
