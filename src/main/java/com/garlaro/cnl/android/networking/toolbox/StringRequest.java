/*
 * A request that decodes the whole body as UTF-8 and hands the text to a subclass hook. Its cache
 * entry comes from the response headers, and custom headers replace the base request's headers
 * rather than adding to them.
 */
package com.garlaro.cnl.android.networking.toolbox;

import com.garlaro.cnl.android.networking.core.NetworkResponse;
import com.garlaro.cnl.android.networking.core.Request;
import com.garlaro.cnl.android.networking.core.Response;
import com.garlaro.cnl.android.networking.core.http.HttpHeaderParser;

import java.nio.charset.Charset;
import java.util.Map;

/**
 * A request whose UTF-8 response body is handed to {@link #onStringLoaded(String)}.
 */
public class StringRequest extends Request {

	private Map<String, String> mHeaders;

	public StringRequest(String url) {
		super(url);
	}

	/**
	 * Sets the extra HTTP headers sent with this request.
	 */
	public void setHeaders(Map<String, String> headers) {
		mHeaders = headers;
	}

	@Override
	public Map<String, String> getHeaders() {
		// A null map falls back to the base headers, so setHeaders(null) restores the default.
		return mHeaders != null ? mHeaders : super.getHeaders();
	}

	@Override
	protected Response parseNetworkResponse(NetworkResponse response) {
		// parseCacheHeaders returns null for no-cache or no-store responses, and that null is
		// passed into Response.success unchanged.
		return Response.success(new String(response.data, Charset.forName("UTF-8")), HttpHeaderParser.parseCacheHeaders(response));
	}

	@Override
	protected void deliverResponse(Object response) {
		onStringLoaded((String) response);
	}

	/**
	 * Receives the response body; empty by default.
	 */
	protected void onStringLoaded(String response) {
		// empty by default
	}
}
