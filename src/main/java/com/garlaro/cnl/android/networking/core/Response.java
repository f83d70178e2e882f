package com.garlaro.cnl.android.networking.core;

import com.garlaro.cnl.android.networking.cache.Cache;

public class Response {

	/** Error code */
	public final ErrorCode errorCode;

	/** Error message */
	public final String message;

	/** Server response model */
	public final Object result;

	/** Cache entry wrapping that response, if any */
	public final Cache.Entry cacheEntry;

	/** Detailed error information */
	public final NetworkException networkError;

	/** Indicates that this response is 'intermediate' */
	public boolean intermediate = false;

	/** Success response **/
	private Response(Object result, Cache.Entry cacheEntry) {
		this.result = result;
		this.cacheEntry = cacheEntry;
		// A success always carries OK with no message or error.
		this.errorCode = ErrorCode.OK;
		this.message = null;
		this.networkError = null;
	}

	/** Error response **/
	private Response(ErrorCode error, String message, NetworkException networkError) {
		// An error carries no result or cache entry.
		this.result = null;
		this.cacheEntry = null;
		this.errorCode = error;
		this.message = message;
		this.networkError = networkError;
	}

	public static Response error(ErrorCode error, String message, NetworkException networkError) {
		return new Response(error, message, networkError);
	}

	public static Response success(Object result, Cache.Entry cacheEntry) {
		return new Response(result, cacheEntry);
	}

	/**
	 * Enum containing possible error codes.
	 */
	public enum ErrorCode {

		/**
		 * Error indicating that there was an auth error.
		 */
		AUTH,

		/**
		 * Error indicating that there was a network I/O error.
		 */
		NETWORK,

		/**
		 * No error.
		 */
		OK,

		/**
		 * Server-sent error.
		 */
		SERVER,

		/**
		 * Timeout error.
		 */
		TIMEOUT,

		/**
		 * Unknown error
		 */
		UNKNOWN
	}

}
