package com.garlaro.cnl.android.networking.core;

/**
 * An interface for performing requests.
 */
public interface Network {

  /**
   * Turn on/off gzipping for request
   * @param requestGzip To set or not set Accept-Encoding: gzip in headers
   */
  void setRequestGzip(boolean requestGzip);

  /**
   * Set session identifier
   * @param phpSessionId Value sent as the PHPSESSID cookie
   */
  void setPhpSessionId(String phpSessionId);

  /**
   * Performs the specified request.
   *
   * @param request Request to process
   * @return A {@link NetworkResponse} with data and caching metadata; will never be null
   * @throws NetworkException on errors
   */
  NetworkResponse performRequest(Request request) throws NetworkException;

  /**
   * Close pending connections
   */
  public void close();
}
