package com.garlaro.cnl.android.networking.core;

import com.garlaro.cnl.android.networking.cache.Cache;

import java.util.concurrent.BlockingQueue;

/**
 * Provides a thread for performing network dispatch from a queue of requests.
 *
 * Requests added to the specified queue are processed from the network via a
 * specified {@link Network} interface. Responses are committed to cache, if eligible, using a
 * specified {@link Cache} interface. Valid responses and errors are posted back to the caller via
 * a {@link ResponseDelivery}.
 */
public class NetworkDispatcher extends Thread {

  /**
   * The queue of requests to service.
   */
  private final BlockingQueue<Request> queue;

  /**
   * The network interface for processing requests.
   */
  private final Network network;

  /**
   * The cache to write to.
   */
  private final Cache cache;

  /**
   * For posting responses and errors.
   */
  private final ResponseDelivery delivery;

  /**
   * Used for telling us to die.
   */
  private volatile boolean quit = false;

  /**
   * Cache max-age overwrite
   */
  private long cacheMaxAgeOverwrite;

  /**
   * Creates a new network dispatcher thread.  You must call {@link #start()}
   * in order to begin processing.
   *
   * @param queue Queue of incoming requests for triage
   * @param network Network interface to use for performing requests
   * @param cache Cache interface to use for writing responses to cache
   * @param delivery Delivery interface to use for posting responses
   */
  public NetworkDispatcher(BlockingQueue<Request> queue, Network network, Cache cache, ResponseDelivery delivery) {
    this.queue = queue;
    this.network = network;
    this.cache = cache;
    this.delivery = delivery;
  }

  private void parseAndDeliverNetworkError(Request request, NetworkException error) {
    // The request may replace the exception, so classification uses the returned one. Unknown
    // types map to SERVER.
    error = request.parseNetworkError(error);

    Response.ErrorCode errorCode = Response.ErrorCode.SERVER;
    if (error instanceof AuthFailureException) {
      errorCode = Response.ErrorCode.AUTH;
    } else if (error instanceof ServerException) {
      errorCode = Response.ErrorCode.SERVER;
    } else if (error instanceof TimeoutException) {
      errorCode = Response.ErrorCode.TIMEOUT;
    } else if (error instanceof NoConnectionException) {
      errorCode = Response.ErrorCode.NETWORK;
    }

    delivery.postError(request, errorCode, error);
  }

  /**
   * Forces this dispatcher to quit immediately.  If any requests are still in
   * the queue, they are not guaranteed to be processed.
   */
  public void quit() {
    quit = true;
    interrupt();
  }

  public void setCacheMaxAgeOverwrite(long cacheMaxAgeOverwrite) {
    this.cacheMaxAgeOverwrite = cacheMaxAgeOverwrite;
  }

  private boolean shouldOverwriteTtl() {
    // Zero or negative disables the global override.
    return cacheMaxAgeOverwrite > 0;
  }

  private void overwriteTtl(Cache.Entry entry, long maxAge) {
    // TTLs are absolute epoch milliseconds. Both are set the same, so the entry expires fully with
    // no soft-refresh window.
    entry.ttl = System.currentTimeMillis() + maxAge;
    entry.softTtl = entry.ttl;
  }

  @Override
  public void run() {
    while (!quit) {
      try {
        Request request = queue.take();

        request.onBeforePerform();

        if (request.isCanceled() || request.isSkipped()) {
          request.finish();
          continue;
        }

        try {
          NetworkResponse networkResponse = network.performRequest(request);

          // A 304 after a cached copy was already delivered needs no second delivery.
          if (networkResponse.notModified && request.hasHadResponseDelivered()) {
            request.finish();
            continue;
          }

          Response response = request.parseNetworkResponse(networkResponse);

          if (response != null && response.cacheEntry != null) {

            // Set the TTL for request
            if (request.shouldOverwriteTtl()) { // Overwrite TTL for this response
              overwriteTtl(response.cacheEntry, request.getCacheMaxAge());
            } else if (shouldOverwriteTtl()) { // Overwrite TTL for all responses
              overwriteTtl(response.cacheEntry, cacheMaxAgeOverwrite);
            }

            // Write to cache
            if (request.shouldCache()) {
              cache.put(request.getCacheKey(), response.cacheEntry);
            }
          }

          request.markDelivered();
          delivery.postResponse(request, response);
        } catch (NetworkException ex) {
          parseAndDeliverNetworkError(request, ex);
        }
      } catch (InterruptedException e) {
        // We may have been interrupted because it was time to quit.
        if (quit) {
          return;
        }
      }
    }
  }
}
