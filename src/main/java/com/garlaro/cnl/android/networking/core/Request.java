package com.garlaro.cnl.android.networking.core;

import android.content.Context;
import android.text.TextUtils;

import com.garlaro.cnl.android.networking.cache.Cache;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Base class for all network requests.
 */
public abstract class Request implements Comparable<Request> {

	/**
	 * Default encoding for POST or PUT parameters. See {@link #getParamsEncoding()}.
	 */
	private static final String DEFAULT_PARAMS_ENCODING = "UTF-8";

	/**
	 * HTTP method of this request.
	 */
	private String method = "GET";

	// GETs/POSTs params
	private Map<String, Object> requestParams = new HashMap<>();

	// bytes body set by setJsonBody
	private byte[] postBodyContent;

	// url to which perform this request
	private final String url;

	// post body content type
	private String bodyContentEncoding;

	/** Ignore SSL certificate */
	private boolean sslCertificateDisabled = false;

	/** Connection timeout */
	private int mConnectionTimeout;

	/** Decide if request should be cached */
	protected boolean shouldCache = true;

	/** Decide if request will wait in FIFO queue for other requests */
	protected boolean shouldStack = false;

	/** Decide if request will be ungzipped */
	protected boolean shouldUngzipResponse = false;

	/** Request for stacked requests */
	protected Response stackedResponse;

	/** True if Request is canceled */
	private boolean canceled = false;

	/** Indicates if request should be skipped when performing */
	private boolean skipped;

	/** Indicates if request was finish request */
	private boolean finished;

	/** The retry policy for this request. */
	private RetryPolicy retryPolicy;

	/**
	 * Sequence number of this request, used to enforce FIFO ordering.
	 */
	private Integer sequence;

	/** Request queue */
	protected RequestQueue requestQueue;

	/** Indicates if we should remove request after the request queue drain */
	private boolean drainable = true;

	/** Indicates if response for this request was delivered */
	private boolean responseDelivered = false;

	/** The cache entry */
	private Cache.Entry cacheEntry = null;

	/** Parent request of this request */
	private Request sequentialParent;

	/** Redirect URL stored for this request. */
	private String redirectUrl;

	/**
	 * Priority values. Requests whose priority has a higher ordinal are processed first,
	 * requests with equal priority in FIFO order.
	 */
	public enum Priority {
		/**
		 * Order matters: compareTo ranks by ordinal, so of these four IMMEDIATE (ordinal 3) is served
		 * first and LOW (ordinal 0) last. Reordering the constants changes which requests run
		 * first.
		 */
		LOW,
		NORMAL,
		HIGH,
		IMMEDIATE
	}

	/**
	 * Creates a new request with the given URL. Note that the response
	 * listener is not provided here as delivery of responses is provided by
	 * subclasses, who have a better idea of how to deliver an already-parsed response.
	 */
	public Request(String url) {
		this.url = url;

		// The default content type uses the params encoding, e.g.
		// "application/x-www-form-urlencoded; charset=UTF-8". Any setJsonBody overload replaces it
		// with "application/json".
		this.bodyContentEncoding = "application/x-www-form-urlencoded; charset=" + getParamsEncoding();
		// Every request starts with a retry policy, so getRetryPolicy is non-null unless
		// setRetryPolicy(null) is called later.
		setRetryPolicy(new DefaultRetryPolicy());
	}

	/**
	 * Stores redirect url for this request
	 */
	public void setRedirectUrl(String redirectUrl) {
		this.redirectUrl = redirectUrl;
	}

	public boolean hasRedirectUrl() {
		// An empty string counts as no redirect, the same as null.
		return !TextUtils.isEmpty(redirectUrl);
	}

	public String getRedirectUrl() {
		return redirectUrl;
	}

	/**
	 * Whether or not SSL certificate validation is disabled for this request.
	 */
	public boolean isSSLCertificateValidationDisabled(Context context) {
		// The context argument is ignored; the result depends only on the flag.
		return sslCertificateDisabled;
	}

	public void setSSLCertificateValidationDisabled(boolean sslCertificateDisabled) {
		this.sslCertificateDisabled = sslCertificateDisabled;
	}

	public void addParameter(String key, String value) {
		// A repeated key overwrites the earlier value, because parameters are kept in a map with
		// no fixed order.
		requestParams.put(key, value);
	}

	public void addParameter(String key, JSONObject value) {
		requestParams.put(key, value);
	}

	public void removeParameter(String paramName) {
		requestParams.remove(paramName);
	}

	public void clearParameters() {
		requestParams.clear();
	}

	public void setJsonBody(JSONArray jsonBody) {
		// A null array clears only the body; the method and content type stay as they were.
		if (jsonBody != null) {
			try {
				String bodyString = jsonBody.toString();
				// An empty serialization leaves any earlier body in place, but the method and
				// content type still switch to POST and JSON.
				if (bodyString != null && bodyString.length() > 0) {
					this.postBodyContent = bodyString.getBytes(getParamsEncoding());
				}
				this.method = "POST";
				this.bodyContentEncoding = "application/json";
			} catch (UnsupportedEncodingException e) { // NOSONAR
				// If encoding fails, the body is dropped while the method and content type have
				// already switched to POST and JSON.
				this.postBodyContent = null;
			}
		} else {
			this.postBodyContent = null;
		}
	}

	public void setJsonBody(JSONObject jsonBody) {
		// Same rules as the JSONArray overload: null clears only the body, and an empty string
		// keeps the previous body.
		if (jsonBody != null) {
			try {
				String bodyString = jsonBody.toString();
				if (bodyString != null && bodyString.length() > 0) {
					this.postBodyContent = bodyString.getBytes(getParamsEncoding());
				}
				this.method = "POST";
				this.bodyContentEncoding = "application/json";
			} catch (UnsupportedEncodingException e) { // NOSONAR
				this.postBodyContent = null;
			}
		} else {
			this.postBodyContent = null;
		}
	}

	public void setJsonBody(byte[] bytes) {
		// Switches to a JSON POST even when bytes is null, in which case getPostBody falls back to
		// the encoded params.
		this.postBodyContent = bytes;
		this.method = "POST";
		this.bodyContentEncoding = "application/json";
	}

	public void setMethod(String method) {
		this.method = method;
	}

	private byte[] encodePostParameters(Map<String, Object> params, String paramsEncoding) {
		try {
			return encodeParams(params, paramsEncoding).toString().getBytes(paramsEncoding);
		} catch (UnsupportedEncodingException uee) { // NOSONAR
			// Returns null when the encoding is unsupported, so the request is sent with no body.
			return null;
		}
	}

	private String encodeGetParameteres(Map<String, Object> params, String paramsEncoding) {
		try {
			return encodeParams(params, paramsEncoding).toString();
		} catch (UnsupportedEncodingException uee) {
			return null;
		}
	}

	private StringBuilder encodeParams(Map<String, Object> params, String paramsEncoding) throws UnsupportedEncodingException {

		StringBuilder encodedParams = new StringBuilder();
		// Uses an explicit iterator so '&' goes only between pairs. For example, {a=1, b=x y}
		// becomes "a=1&b=x+y", with pair order taken from the HashMap.
		for (Iterator<Map.Entry<String, Object>> it = params.entrySet().iterator(); it.hasNext();) {
			Map.Entry<String, Object> entry = it.next();
			encodedParams.append(URLEncoder.encode(entry.getKey(), paramsEncoding));
			encodedParams.append('=');
			// A null value throws NullPointerException. JSONObject values are encoded as their
			// toString() JSON text.
			encodedParams.append(URLEncoder.encode(entry.getValue().toString(), paramsEncoding));
			if (it.hasNext()) {
				encodedParams.append('&');
			}
		}
		return encodedParams;
	}

	/**
	 * Cancel the request and prevent it from beeing delivered
	 */
	public void cancel() {
		canceled = true;
	}

	/**
	 * Skip this request and do not send it to server
	 */
	public void skip() {
		skipped = true;
	}

	public boolean isSkipped() {
		return skipped;
	}

	/**
	 * Compares two requests based on their {@link Priority} and the order in which they were
	 * added to the queue, so that requests with equal priority come out in FIFO order.
	 */
	@Override
	public int compareTo(Request other) {
		if (this.getPriority() == other.getPriority()) {
			// If the priority is equal, we want requests in FIFO order by
			// sequence number.
			return this.sequence.intValue() - other.sequence.intValue();
		}
		// Otherwise requests with a higher priority ordinal get processed first.
		return other.getPriority().ordinal() - this.getPriority().ordinal();
	}

	/**
	 * Delivers an error to {@link #onErrorResponse(Response.ErrorCode, String, NetworkException)}
	 *
	 * @param code
	 * @param message
	 * @param networkError
	 */
	public void deliverError(Response.ErrorCode code, String message, NetworkException networkError) {
		onErrorResponse(code, message, networkError);
	}

	/**
	 * Mark this request as finished and prevent it from being processed
	 */
	void finish() {
		// Notify the queue before setting the flag so that waiting or stacked requests with the
		// same cache key are released.
		if (requestQueue != null) {
			requestQueue.finish(this);
		}
		finished = true;
	}

	/**
	 * Is this request finished
	 *
	 * @return finished flag
	 */
	public boolean isFinished() {
		return finished;
	}

	/**
	 * @return The boolean indicating if client requested reload of data from server
	 */
	public boolean isReloadForced() {
		return false;
	}

	/**
	 * @return The boolean indicating if client requested refreshing the cache
	 */
	public boolean isRefreshForced() {
		return false;
	}

	/**
	 * @return The boolean indicating that cache ttl should be overwritten
	 */
	public boolean shouldOverwriteTtl() {
		return false;
	}

	public Cache.Entry getCacheEntry() {
		return cacheEntry;
	}

	/**
	 * Return this url enhanced with get params if any
	 *
	 * @return get string url
	 */
	private String addGetParams(String url) {
		String getString = getGetString();
		if (getString != null) {
			// A url that already contains '?' gets the params appended with '&'.
			url += (url.contains("?") ? "&" : "?") + getString;
		}

		return url;
	}

	/**
	 * Return this url enhanced with request params if any
	 *
	 * @return params string url
	 */
	private String addParams(String url) {
		String paramsString = getParamsString();
		if (paramsString != null) {
			// The params are added whatever the method, so GET and POST requests with the same
			// params share a cache key. Pair order follows the HashMap iteration.
			url += "?" + paramsString;
		}

		return url;
	}


	/**
	 * Subclasses must implement this to parse the raw network response and return an appropriate response type.
	 *
	 * @param response Response from the network
	 *
	 * @return The parsed response
	 */
	protected abstract Response parseNetworkResponse(NetworkResponse response);

	/**
	 * Subclasses can override this method to parse 'networkError' and return a more specific error.
	 * <p/>
	 * <p> The default implementation just returns the passed 'networkError'.</p>
	 *
	 * @param networkError the error retrieved from the network
	 * @return an NetworkException augmented with additional information
	 */
	protected NetworkException parseNetworkError(NetworkException networkError) {
		return networkError;
	}

	/**
	 * Subclasses must implement this to perform delivery of the parsed response to their listeners.
	 *
	 * @param response The parsed response returned by {@link #parseNetworkResponse(NetworkResponse)}
	 */
	protected abstract void deliverResponse(Object response);

	/**
	 * Returns the cache key for this request: the URL with the request params appended.
	 */
	public String getCacheKey() {
		return addParams(url);
	}

	/**
	 * Returns how long we should cache this request
	 *
	 * @return cache ttl
	 */
	public long getCacheMaxAge() {
		return 0;
	}

	/**
	 * Returns a list of extra HTTP headers to go along with this request.
	 */
	public Map<String, String> getHeaders() {
		return Collections.emptyMap();
	}

	/**
	 * Returns the raw POST contents
	 */
	public byte[] getPostBody() {
		// An explicit body takes precedence over parameters. The parameters are encoded as a form
		// only when the method is POST.
		if (postBodyContent != null) {
			return postBodyContent;
		} else {
			Map<String, Object> postParams = getPostParams();
			// Returns null both for an empty POST and for a non-POST method.
			if (postParams != null && postParams.size() > 0) {
				return encodePostParameters(postParams, getParamsEncoding());
			}
			return null;
		}
	}

	/**
	 * Returns the encoded GET url
	 */
	protected String getGetString() {
		Map<String, Object> getParams = getGetParams();
		if (getParams != null && getParams.size() > 0) {
			return encodeGetParameteres(getParams, getParamsEncoding());
		} else {
			return null;
		}
	}

	protected String getParamsString() {
		if (requestParams != null && requestParams.size() > 0) {
			try {
				return encodeParams(requestParams, getParamsEncoding()).toString();
			} catch (UnsupportedEncodingException e) {
				return null;
			}
		}
		return null;
	}

	/**
	 * Returns which encoding should be used when converting POST or PUT parameters returned by {@link #getPostParams()} into a raw
	 * POST or PUT body.
	 * <p/>
	 * <p>This controls both encodings:
	 * <li>The string encoding used when converting parameter names and values into bytes prior to URL encoding them.</li>
	 * <li>The string encoding used when converting the URL encoded parameters into a raw byte array.</li>
	 * </p>
	 */
	protected String getParamsEncoding() {
		return DEFAULT_PARAMS_ENCODING;
	}

	/**
	 * Returns the content type of the POST or PUT body.
	 */
	public String getPostBodyContentType() {
		return bodyContentEncoding;
	}

	public int getConnectionTimeout() {
		return mConnectionTimeout;
	}

	/**
	 * Returns a Map of POST parameters to be used for this request, or null if the method is not POST.
	 */
	protected Map<String, Object> getPostParams() {
		if ("POST".equalsIgnoreCase(method)) {
			return requestParams;
		} else {
			return null;
		}
	}

	/**
	 * Returns a Map of GET parameters to be used for this request, or null if the method is not GET.
	 */
	protected Map<String, Object> getGetParams() {
		if ("GET".equalsIgnoreCase(method)) {
			return requestParams;
		} else {
			return null;
		}
	}

	/**
	 * Can be overriden to prepare postParams or getParams and optionally add custom URL queries. This method is called by the library
	 * automatically, in a separate thread to prevent temporary blocks of the UI thread.
	 */
	protected void onPrepareParameters() {
		// empty by default
	}

	/**
	 * Method overriden by library's internal {@link Request}. Do not override it!
	 */
	protected void onBeforePerform() {
		// empty by default
	}

	/**
	 * Method overriden by library's internal {@link Request}. Do not override it!
	 */
	protected void onErrorResponse(Response.ErrorCode code, String message, NetworkException error) {
		// empty by default
	}

	/**
	 * Returns the {@link Priority} of this request; {@link Priority#NORMAL} by default.
	 */
	public Priority getPriority() {
		return Priority.NORMAL;
	}

	public RetryPolicy getRetryPolicy() {
		return retryPolicy;
	}

	/**
	 * Returns the sequence number of this request.
	 */
	public final int getSequence() {
		if (sequence == null) {
			// The sequence is assigned asynchronously on add's worker thread, so calling this
			// right after add can still throw.
			throw new IllegalStateException("getSequence called before setSequence");
		}

		return sequence.intValue();
	}

	/**
	 * Returns boolean flag indicating if request
	 * is a file request
	 *
	 * @return file request flag
	 */
	public boolean isFileRequest() {
		// Only the "file:" and "assets:" prefixes count as file requests, and the check is
		// case-sensitive.
		return url != null && (url.startsWith("file:") || url.startsWith("assets:"));
	}

	/**
	 * Returns the URL of this request.
	 */
	public String getUrl() {
		// Params go into the URL only for GET. For other methods the url is returned unchanged.
		return addGetParams(url);
	}

	/**
	 * Returns if response was already delivered
	 */
	public boolean hasHadResponseDelivered() {
		return responseDelivered;
	}

	public boolean isCanceled() {
		return canceled;
	}

	public boolean isDrainable() {
		return drainable;
	}

	/**
	 * Notifies the request that it has been delivered.
	 */
	public void markDelivered() {
		responseDelivered = true;
	}

	/**
	 * Set request Cache Entry
	 */
	public void setCacheEntry(Cache.Entry entry) {
		this.cacheEntry = entry;
	}

	/**
	 * Attach request to a request queue
	 *
	 * @param queue
	 */
	protected void setRequestQueue(RequestQueue queue) {
		this.requestQueue = queue;
	}

	public void setRetryPolicy(RetryPolicy retryPolicy) {
		this.retryPolicy = retryPolicy;
	}

	protected final void setSequence(int sequence) {
		this.sequence = Integer.valueOf(sequence);
	}

	public void setConnectionTimeout(int timeout) {
		this.mConnectionTimeout = timeout;
	}

	public final void setShouldCache(boolean shouldCache) {
		this.shouldCache = shouldCache;
	}

	public boolean shouldStack() {
		return shouldStack;
	}

	public boolean shouldUngzipResponse() {
		return shouldUngzipResponse;
	}

	/**
	 * Sets the stacked response for the request
	 */
	protected void setStackedResponse(Response stackedResponse) {
		this.stackedResponse = stackedResponse;
	}

	protected Response getStackedResponse() {
		return stackedResponse;
	}

	public boolean shouldCache() {
		// File requests skip the cache only when it is a disk cache. This dereferences
		// requestQueue, so calling it before the request is added to a queue throws
		// NullPointerException.
		return shouldCache && (!isFileRequest() || !requestQueue.getCache().isDiskCache());
	}
}
