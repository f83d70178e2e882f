/*
 * Stand-in for the JW Player Android SDK, which no registry here serves. The stand-in player
 * buffers nothing; this is the type the app's listener receives.
 */
package com.longtailvideo.jwplayer.events;

public interface BufferChangeEvent {

    /**
     * A fraction, 0 to 1.
     */
    double getBufferPercent();
}
