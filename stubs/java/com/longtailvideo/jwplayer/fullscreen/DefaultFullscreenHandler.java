/*
 * Stand-in for the JW Player Android SDK, which no registry here serves. The player view calls
 * it when it enters or leaves fullscreen; the stand-in changes no layout itself and leaves that to
 * doLayoutChanges of a subclass.
 */
package com.longtailvideo.jwplayer.fullscreen;

import android.app.Activity;

import com.longtailvideo.jwplayer.JWPlayerView;

public class DefaultFullscreenHandler {

    protected final JWPlayerView mJWPlayerView;

    public DefaultFullscreenHandler(Activity activity, JWPlayerView playerView) {
        mJWPlayerView = playerView;
    }

    public void onFullscreenChanged(boolean fullscreen) {
        doLayoutChanges(fullscreen);
    }

    protected void doLayoutChanges(boolean fullscreen) {
    }
}
