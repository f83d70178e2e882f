package com.garlaro.cnl.android.networking.core;

/**
 * An interface for delivering parsed responses and errors.
 */
public interface ResponseDelivery {

	/**
	 * Delivers a response from the network or cache.
	 */
	public void postResponse(Request request, Response response);

	/**
	 * Posts a runnable for execution.
	 */
	public void postRunnable(Runnable runnable);

	/**
	 * Posts an error for the given request.
	 */
	public void postError(Request request, Response.ErrorCode error, NetworkException networkError);

	/**
	 * Discards runnables and deliveries posted before given queue sequence number
	 */
	public void discardBefore(int sequenceNumber);

}
