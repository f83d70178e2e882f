package com.garlaro.cnl.android.networking.core;

import com.garlaro.cnl.android.networking.cache.Cache;

import java.util.concurrent.BlockingQueue;

/**
 * Provides a thread for performing cache trigger lookups.
 * Reads and services requests from a cache blocking queue that could be shut down by invoking quit() method.
 */
public class CacheDispatcher extends Thread {

  private static final int LOAD_CACHE_PROGRESS_FACTOR = 90;

  /**
   * The queue of requests coming in for triage.
   */
  private final BlockingQueue<Request> cacheQueue;

  /**
   * The queue of requests going out to the network.
   */
  private final BlockingQueue<Request> networkQueue;

  /**
   * The cache to read from.
   */
  private final Cache cache;

  /**
   * For posting responses.
   */
  private final ResponseDelivery delivery;

  /**
   * Used for telling us to die.
   */
  private volatile boolean quit = false;

  /**
   * Creates a new cache triage dispatcher thread.  You must call {@link #start()}
   * in order to begin processing.
   *
   * @param cacheQueue Queue of incoming requests for triage
   * @param networkQueue Queue to post requests that require network to
   * @param cache Cache interface to use for resolution
   * @param delivery Delivery interface to use for posting responses
   */
  public CacheDispatcher(BlockingQueue<Request> cacheQueue, BlockingQueue<Request> networkQueue,
      Cache cache, ResponseDelivery delivery) {
    this.cacheQueue = cacheQueue;
    this.networkQueue = networkQueue;
    this.cache = cache;
    this.delivery = delivery;
  }

  /**
   * Forces this dispatcher to quit immediately.  If any requests are still in
   * the queue, they are not guaranteed to be processed.
   */
  public void quit() {
    quit = true;
    interrupt();
  }

  @Override
  public void run() {
    cache.initialize();

    while (!quit) {
      try {
        // Blocks until a request arrives. quit() interrupts this wait.
        final Request request = cacheQueue.take();

        // If the request has been canceled, don't bother dispatching it.
        if (request.isCanceled()) {
          request.finish();
          continue;
        }

        // Attempt to retrieve this item from cache.
        String cacheKey = request.getCacheKey();
        Cache.Entry entry = cache.get(cacheKey);
        if (entry == null) {
          // Cache miss; send off to the network dispatcher.
          networkQueue.put(request);
          continue;
        }

        // A forced reload treats the entry as soft-expired.
        if (request.isReloadForced()) {
          // A soft TTL of 0 forces a network refresh while the cached data can still be delivered.
          entry.softTtl = 0;
        }

        // A forced refresh treats the entry as completely expired.
        if (request.isRefreshForced()) {
          // With both TTLs at 0 the entry is expired, so nothing is delivered from cache and the
          // request only goes to the network.
          entry.ttl = 0;
          entry.softTtl = 0;
        }

        if (!entry.isExpired()) {

          // If we have a valid HIT, send it to the delivery thread and let it pick it up
          Response response =
              request.parseNetworkResponse(new NetworkResponse(entry.data));
          // hints to delivery that cached copy may be intermediateResponse not final
          response.intermediate = entry.refreshNeeded();

          request.markDelivered();
          delivery.postResponse(request, response);
        }

        // Soft-expired cache hits that need to be refreshed
        // should be sent to the network dispatcher.
        if (entry.refreshNeeded()) {
          // Keep the cached entry on the request for the network dispatcher
          request.setCacheEntry(entry);
          // Send off to the network dispatcher.
          networkQueue.put(request);
        }
      } catch (InterruptedException e) {
        // We may have been interrupted because it was time to quit.
      }
    }
  }
}
