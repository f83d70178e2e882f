/*
 * Carries the status, body, headers and a 304 flag from either the network or a cache entry to
 * request parsing. All fields are final and set once by a constructor.
 */
package com.garlaro.cnl.android.networking.core;

import java.util.Collections;
import java.util.Map;

/**
 * Raw answer of the network (or of a cache entry) handed to {@link Request#parseNetworkResponse}.
 */
public class NetworkResponse {

	/** The HTTP status code */
	public final int statusCode;

	/** The response body */
	public final byte[] data;

	/** The response headers */
	public final Map<String, String> headers;

	/** True when the server answered 304 and data comes from the cache entry */
	public final boolean notModified;

	public NetworkResponse(int statusCode, byte[] data, Map<String, String> headers, boolean notModified) {
		this.statusCode = statusCode;
		this.data = data;
		this.headers = headers;
		this.notModified = notModified;
	}

	/**
	 * A plain 200 answer with no headers, as read back from a cache entry.
	 */
	public NetworkResponse(byte[] data) {
		// The headers are an empty map, so code reading them finds no caching headers rather than
		// null.
		this(200, data, Collections.<String, String>emptyMap(), false);
	}
}
