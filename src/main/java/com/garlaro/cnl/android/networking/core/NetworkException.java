package com.garlaro.cnl.android.networking.core;

/**
 * Exception styled based on {@link NetworkResponse}, used to pass network-related errors to the
 * application.
 */
public class NetworkException extends Exception {
  private static final long serialVersionUID = 1L;

  /**
   * Null for errors not tied to a received response.
   */
  public final NetworkResponse networkResponse;

  public NetworkException() {
    networkResponse = null;
  }

  public NetworkException(NetworkResponse response) {
    networkResponse = response;
  }

  public NetworkException(String exceptionMessage) {
    super(exceptionMessage);
    networkResponse = null;
  }

  public NetworkException(String exceptionMessage, Throwable reason) {
    super(exceptionMessage, reason);
    networkResponse = null;
  }

  /** Error message to display in on screen */
  public String displayError;
}
