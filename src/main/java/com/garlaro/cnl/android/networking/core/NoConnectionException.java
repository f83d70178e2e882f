/*
 * Wraps a lower-level failure as a network error whose message is the cause's toString.
 */
package com.garlaro.cnl.android.networking.core;

public class NoConnectionException extends NetworkException {
  private static final long serialVersionUID = 1L;

  public NoConnectionException(Throwable cause) {
    super(cause.toString(), cause);
  }
}
