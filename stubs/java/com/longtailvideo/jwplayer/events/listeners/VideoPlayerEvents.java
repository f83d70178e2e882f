/*
 * Stand-in for the JW Player Android SDK, which no registry here serves. The listener kinds a
 * player view takes.
 */
package com.longtailvideo.jwplayer.events.listeners;

import com.longtailvideo.jwplayer.core.PlayerState;
import com.longtailvideo.jwplayer.events.BufferChangeEvent;
import com.longtailvideo.jwplayer.events.ErrorEvent;

public interface VideoPlayerEvents {

    interface OnErrorListenerV2 {
        void onError(ErrorEvent event);
    }

    interface OnCompleteListener {
        void onComplete();
    }

    /**
     * The state the player left.
     */
    interface OnPauseListener {
        void onPause(PlayerState oldState);
    }

    interface OnPlayListener {
        void onPlay(PlayerState oldState);
    }

    interface OnBufferListener {
        void onBuffer(PlayerState oldState);
    }

    interface OnIdleListener {
        void onIdle(PlayerState oldState);
    }

    interface OnTimeListener {
        void onTime(long position, long duration);
    }

    interface OnBufferChangeListener {
        void onBufferChange(BufferChangeEvent event);
    }

    interface OnMuteListener {
        void onMute(boolean muted);
    }
}
