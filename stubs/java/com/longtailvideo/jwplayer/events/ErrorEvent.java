/*
 * Stand-in for the JW Player Android SDK, which no registry here serves.
 */
package com.longtailvideo.jwplayer.events;

public class ErrorEvent {

    private final String mMessage;

    public ErrorEvent(String message) {
        mMessage = message;
    }

    @Override
    public String toString() {
        return "ErrorEvent [message: " + mMessage + "]";
    }
}
