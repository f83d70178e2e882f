package com.garlaro.cnl.android.networking.core;

/**
 * Exception styled based on {@link NetworkResponse}, used to pass an HTTP REDIRECT response to the
 * application.
 */
public class HttpRedirectException extends NetworkException {
    private static final long serialVersionUID = 1L;

    public HttpRedirectException(NetworkResponse networkResponse) {
        // The response headers are read for a Location to follow.
        super(networkResponse);
    }
}
