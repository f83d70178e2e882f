package com.garlaro.cnl.android.networking.core.http;

import com.garlaro.cnl.android.networking.core.Request;

import java.io.IOException;
import java.util.Map;

/**
 * An HTTP stack performing one request.
 */
public interface HttpStack {

	/**
	 * Performs the request with the given extra headers and returns the answer whatever its
	 * status.
	 *
	 * @param request the request to perform
	 * @param additionalHeaders headers sent besides {@link Request#getHeaders()}
	 */
	public HurlStack.HttpResponse performRequest(Request request, Map<String, String> additionalHeaders) throws IOException;

	/**
	 * Close pending connections
	 */
	public void close();
}
