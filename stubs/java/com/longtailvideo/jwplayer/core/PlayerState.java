/*
 * Stand-in for the JW Player Android SDK, which no registry here serves.
 */
package com.longtailvideo.jwplayer.core;

public enum PlayerState {
    IDLE,
    BUFFERING,
    PLAYING,
    PAUSED
}
