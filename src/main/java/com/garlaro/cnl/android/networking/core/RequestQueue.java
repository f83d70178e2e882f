package com.garlaro.cnl.android.networking.core;

import android.os.Handler;
import android.os.Looper;

import com.garlaro.cnl.android.networking.cache.Cache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

import pl.jaltavo.api.internal.IRequestQueue;

/**
 * Routes requests either through the cache dispatcher or straight to network dispatchers. Requests
 * that share a cache key are coalesced.
 */
public class RequestQueue implements IRequestQueue {

	/** Number of threads performing network requests */
	public static final int DEFAULT_NETWORK_THREAD_POOL_SIZE = 4;

	/** The counter used to assign sequence ints to requests */
	private static AtomicInteger sequenceGenerator = new AtomicInteger();

	/** Map of requests waiting for other identical requests to return result */
	private final Map<String, Queue<Request>> waitingRequests;

	/** Map of stacked requests */
	private final Map<String, Queue<Request>> stackedRequests;

	/** The queue of requests that are actually going out to the network. */
	private final PriorityBlockingQueue<Request> networkQueue;

	/** The queue of requests from which the cache will be triggered. */
	private final PriorityBlockingQueue<Request> cacheQueue;

	/** Network request dispatchers. */
	private NetworkDispatcher[] networkDispatchers;

	/** Cache interface for retrieving and storing responses. */
	private final Cache cache;

	/** Performs HTTP requests in background thread */
	private final Network network;

	/** The cache triage dispatcher thread. You must call {@link RequestQueue#start()} in order for it to run. */
	private CacheDispatcher cacheDispatcher;

	/** Response delivery mechanism. */
	private final ResponseDelivery delivery;

	private boolean started;

	private int discardBefore;

	private long cacheMaxAgeToLive;

	/**
	 * Creates the worker pool. Processing will not begin until {@link #start()} is called.
	 *
	 * @param cache Cache interface to use for resolving cache hits
	 * @param network Network interface for performing requests
	 */
	public RequestQueue(Cache cache, Network network) {
		this(cache, network, DEFAULT_NETWORK_THREAD_POOL_SIZE);
	}

	/**
	 * Creates the worker pool. Processing will not begin until {@link #start()} is called.
	 *
	 * @param cache Cache interface to use for resolving cache hits
	 * @param network Network interface for performing requests
	 * @param threadPoolSize Number of network dispatcher threads to create
	 */
	public RequestQueue(Cache cache, Network network, int threadPoolSize) {
		this(cache, network, threadPoolSize, new ExecutorDelivery(new Handler(Looper.getMainLooper())));
	}

	/**
	 * Creates the worker pool. Processing will not begin until {@link #start()} is called.
	 *
	 * @param cache Cache interface to use for resolving cache hits
	 * @param network Network interface for performing requests
	 * @param threadPoolSize Number of network dispatcher threads to create
	 * @param delivery A ResponseDelivery interface for posting responses and errors
	 */
	public RequestQueue(Cache cache, Network network, int threadPoolSize, ResponseDelivery delivery) {
		this.cache = cache;
		this.network = network;
		this.delivery = delivery;
		this.networkDispatchers = new NetworkDispatcher[threadPoolSize];

		waitingRequests = new HashMap<>();
		stackedRequests = new HashMap<>();
		cacheQueue = new PriorityBlockingQueue<>();
		networkQueue = new PriorityBlockingQueue<>();
	}

	/**
	 * Clear queue from drainable requests
	 *
	 * @param queue The queue to be cleared
	 */
	private void clearDrainable(PriorityBlockingQueue<Request> queue) {
		ArrayList<Request> copyRequests = new ArrayList<>();
		// drainTo empties the queue first, then non-drainable requests are added back. Requests
		// added during this window can interleave with them.
		queue.drainTo(copyRequests);
		for (Request request : copyRequests) {
			if (!request.isDrainable()) {
				queue.add(request); // add un-drainable to the queue
			}
		}
	}

	/**
	 * Checks if RequestQueue contains Request
	 *
	 * @param request
	 * @return true if RequestQueue contains request
	 */
	private boolean containsRequest(Request request) {
		// The checks use the unsynchronized maps and run before the request has a sequence, so a
		// request added twice in quick succession may not be caught.
		if (request.shouldCache()) {
			Queue<Request> waitingRequestQueue = waitingRequests.get(request.getCacheKey());

			if (waitingRequestQueue != null && waitingRequestQueue.contains(request)) {
				return true;
			}
		}

		if (request.shouldStack()) {
			Queue<Request> stackedRequestQueue = stackedRequests.get(request.getCacheKey());

			if (stackedRequestQueue != null && stackedRequestQueue.contains(request)) {
				return true;
			}
		}

		if (cacheQueue.contains(request)) {
			return true;
		}

		if (networkQueue.contains(request)) {
			return true;
		}

		return false;
	}

	public static int getSequenceNumber() {
		return sequenceGenerator.incrementAndGet();
	}

	/**
	 * Removes drainable requests from this queue and discards deliveries of all requests added so far
	 */
	public void drain() {
		// Takes a fresh number so every sequence handed out so far falls below the cutoff.
		drain(getSequenceNumber());
	}

	/**
	 * Removes drainable requests from this queue and discards deliveries of requests with lower sequence number than discardBefore
	 */
	public void drain(int sequenceNumber) {
		clearDrainable(cacheQueue);
		clearDrainable(networkQueue);

		this.discardBefore = sequenceNumber;
		delivery.discardBefore(sequenceNumber);
	}

	public int getWaitingRequestsNumber() {
		return cacheQueue.size() + networkQueue.size();
	}

	/**
	 * Adds request to this RequestQueue
	 *
	 * @param request request to be peformed
	 */
	@Override
	public void add(final Request request) {
		// sets RequestQueue in the request
		request.setRequestQueue(this);

		// setRequestQueue runs before this check because shouldCache reads requestQueue.
		if (request.isFinished() || containsRequest(request)) {
			throw new IllegalStateException("Reusing Request is illegal. Create new object and than add it to the RequestQueue");
		} else {
			// Each add starts a thread, so onPrepareParameters and getCacheKey run off the
			// caller's thread. Order between separate adds is not guaranteed.
			new Thread(new Runnable() {

				@Override
				public void run() {
					// The sequence must be set before the request enters a priority queue, because
					// compareTo reads it.
					request.setSequence(getSequenceNumber());
					request.onPrepareParameters();

					if (request.shouldCache()) {
						// if should cache, add request to waitingRequests or send it to cacheQueue depending on if there is already request with the same CacheKey
						synchronized (waitingRequests) {
							String cacheKey = request.getCacheKey();
							// A key mapped to null means one request with that key is in flight.
							// Later ones are parked here until finish releases them to cacheQueue.
							if (waitingRequests.containsKey(cacheKey)) {
								Queue<Request> stagedRequests = waitingRequests.get(request.getCacheKey());
								if (stagedRequests == null) {
									stagedRequests = new LinkedList<>();
								}
								stagedRequests.add(request);
								waitingRequests.put(cacheKey, stagedRequests);
							} else {
								// The null placeholder marks this key as in flight.
								waitingRequests.put(cacheKey, null);
								cacheQueue.add(request);
							}
						}
					} else if (request.shouldStack()) {
						// if should stack, add request to stackedRequests or send it to networkQueue depending on if there is already request with the same CacheKey
						synchronized (stackedRequests) {
							String cacheKey = request.getCacheKey();
							if (stackedRequests.containsKey(cacheKey)) {
								Queue<Request> stackedRequestQueue = stackedRequests.get(request.getCacheKey());
								if (stackedRequestQueue == null) {
									stackedRequestQueue = new LinkedList<>();

								}

								stackedRequestQueue.add(request);
								stackedRequests.put(cacheKey, stackedRequestQueue);
							} else {
								stackedRequests.put(cacheKey, null);
								// Only the first stacked request goes to the network. The others
								// receive its stacked response when it finishes.
								networkQueue.add(request);
							}
						}
					} else {
						networkQueue.add(request); // send it to the networkQueue
					}
				}
			}).start();
		}
	}

	void finish(Request request) {
		String cacheKey = null;

		// The key is computed only when it is needed. It must match the key used in add, so params
		// must not change between add and finish.
		if (request.shouldCache() || request.shouldStack) {
			cacheKey = request.getCacheKey();
		}

		if (request.shouldCache()) {
			synchronized (waitingRequests) {
				Queue<Request> waitingRequestQueue = waitingRequests.remove(cacheKey);
				if (waitingRequestQueue != null) {
					// The parked requests go back through the cache, where they can be served from
					// the entry the first request stored.
					cacheQueue.addAll(waitingRequestQueue);
				}
			}
		}

		if (request.shouldStack()) {
			synchronized (stackedRequests) {
				Queue<Request> stackedRequestQueue = stackedRequests.remove(cacheKey);
				if (stackedRequestQueue != null) {
					for (Request stackedRequest : stackedRequestQueue) {
						// Every parked request gets the same Response object. If none was set,
						// null is posted.
						delivery.postResponse(stackedRequest, request.getStackedResponse());
					}
				}
			}
		}
	}

	/**
	 * Starts the dispatchers in this queue.
	 */
	@Override
	public void start() {
		// Calling start twice quits the old dispatchers before creating new ones, so threads are
		// not duplicated.
		stop(); // Make sure any currently running dispatchers are stopped.
		started = true;
		// Create cache dispatcher and start it.
		cacheDispatcher = new CacheDispatcher(cacheQueue, networkQueue, cache, delivery);
		cacheDispatcher.start();

		// Create network dispatchers (and corresponding threads) up to the pool size.
		for (int i = 0; i < networkDispatchers.length; i++) {
			networkDispatchers[i] = new NetworkDispatcher(networkQueue, network, cache, delivery);
			// Applies a max-age set before start to the new dispatchers.
			networkDispatchers[i].setCacheMaxAgeOverwrite(cacheMaxAgeToLive);
			networkDispatchers[i].start();
		}
	}

	public void startIfStopped() {
		if (!started) {
			start();
		}
	}

	/**
	 * Stops the cache and network dispatchers.
	 */
	private void stop() {
		if (cacheDispatcher != null) {
			cacheDispatcher.quit();
		}
		for (int i = 0; i < networkDispatchers.length; i++) {
			if (networkDispatchers[i] != null) {
				networkDispatchers[i].quit();
			}
		}

		started = false;
	}

	@Override
	public void close() {
		// Drain first so pending deliveries are discarded before the dispatchers stop.
		drain();
		stop();
		network.close();
	}

	/**
	 * @return Return instance of Cache used by ResponseQueue
	 */
	public Cache getCache() {
		// initialize runs on every call, including each shouldCache check for file requests.
		cache.initialize();
		return cache;
	}

	public ResponseDelivery getExecutorDelivery() {
		return delivery;
	}

	int getDiscardBefore() {
		return discardBefore;
	}

	/**
	 * @param requestGzip - flag indicating if network should set gzip header on requests
	 */
	public void setRequestGzip(boolean requestGzip) {
		network.setRequestGzip(requestGzip);
	}

	/**
	 * Overwrites cacheMaxAge to specific duration
	 *
	 * @param maxAge
	 */
	public void setRequestsCacheMaxAge(long maxAge) {
		cacheMaxAgeToLive = maxAge; // lets store so it can be overwritten on just created dispatchers

		//set for dispatchers
		for (int i = 0; i < networkDispatchers.length; i++) {
			if (networkDispatchers[i] != null) {
				networkDispatchers[i].setCacheMaxAgeOverwrite(cacheMaxAgeToLive);
			}
		}
	}

	public void setPhpSessionId(String sessionId) {
		network.setPhpSessionId(sessionId);
	}
}
