/*
 * Signals a failed authentication for a request. Each constructor hands its arguments unchanged to
 * NetworkException, so the error can carry a network response, a message, or a message with its
 * cause.
 */
package com.garlaro.cnl.android.networking.core;

/**
 * Indicates that there was an authentication failure when performing a request.
 */
public class AuthFailureException extends NetworkException {
    private static final long serialVersionUID = 1L;

    public AuthFailureException() {
    }

    public AuthFailureException(NetworkResponse response) {
        super(response);
    }

    public AuthFailureException(String exceptionMessage) {
        super(exceptionMessage);
    }

    public AuthFailureException(String exceptionMessage, Exception reason) {
        super(exceptionMessage, reason);
    }
}
