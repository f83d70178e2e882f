/*
 * Tracks the attempts of one request. Each failure passes through retry, which counts it,
 * lengthens the timeout that the next attempt reads from getCurrentTimeout, and rethrows the error
 * once the count passes the allowed retries. The counters change on every call, so two requests
 * sharing one instance would mix their attempts.
 */
package com.garlaro.cnl.android.networking.core;

/**
 * Retry policy with a number of retries and a timeout that grows by a backoff multiplier on each
 * retry.
 */
public class DefaultRetryPolicy implements RetryPolicy {

	/** The default socket timeout in milliseconds */
	public static final int DEFAULT_TIMEOUT_MS = 10000;

	/** The default number of retries */
	public static final int DEFAULT_MAX_RETRIES = 1;

	/** The default backoff multiplier */
	public static final float DEFAULT_BACKOFF_MULT = 1f;

	private int mCurrentTimeoutMs;

	private int mCurrentRetryCount;

	private int mMaxNumRetries;

	private final float mBackoffMultiplier;

	public DefaultRetryPolicy() {
		this(DEFAULT_TIMEOUT_MS, DEFAULT_MAX_RETRIES, DEFAULT_BACKOFF_MULT);
	}

	/**
	 * @param initialTimeoutMs The initial timeout for the policy.
	 * @param maxNumRetries The maximum number of retries.
	 * @param backoffMultiplier Backoff multiplier for the timeout.
	 */
	public DefaultRetryPolicy(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier) {
		mCurrentTimeoutMs = initialTimeoutMs;
		mMaxNumRetries = maxNumRetries;
		mBackoffMultiplier = backoffMultiplier;
	}

	@Override
	public int getCurrentTimeout() {
		return mCurrentTimeoutMs;
	}

	@Override
	public int getCurrentRetryCount() {
		return mCurrentRetryCount;
	}

	/**
	 * Counts the attempt and grows the timeout; throws the error once no attempt is left, which
	 * ends the request.
	 */
	@Override
	public void retry(NetworkException error) throws NetworkException {
		mCurrentRetryCount++;
		// The timeout grows by itself times the multiplier. With 10000 ms and a multiplier of 1 it
		// becomes 20000, then 40000; a multiplier of 0 keeps it fixed.
		mCurrentTimeoutMs += (int) (mCurrentTimeoutMs * mBackoffMultiplier);
		// With the default of one retry, the first failure leaves the count at 1 and returns, and
		// the second makes it 2 and throws.
		if (mCurrentRetryCount > mMaxNumRetries) {
			throw error;
		}
	}

	@Override
	public void addExtraTry() {
		// Raises the limit without resetting the count, so the next failure gets one more attempt.
		mMaxNumRetries++;
	}
}
