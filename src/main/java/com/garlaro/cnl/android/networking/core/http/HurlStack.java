/*
 * Performs one HTTP exchange through HttpURLConnection. It picks the URL, merges the headers, sets
 * timeouts from the request's retry policy and writes any body. It then wraps the status, the
 * first value of each header and the body stream into HttpResponse and HttpEntity. The stream
 * stays open until the caller calls consumeContent on the entity.
 */
package com.garlaro.cnl.android.networking.core.http;

import android.content.Context;

import com.garlaro.cnl.android.networking.core.Request;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * An {@link HttpStack} based on {@link HttpURLConnection}. A request with a post body is sent as
 * POST, any other as GET. Redirects are not followed here: BasicNetwork sees them and retries at
 * the Location.
 */
public class HurlStack implements HttpStack {

	private final Context mContext;

	public HurlStack(Context context) {
		// Keeps the application context, so the stack never holds on to an activity passed in as
		// the context.
		mContext = context.getApplicationContext();
	}

	@Override
	public HttpResponse performRequest(Request request, Map<String, String> additionalHeaders) throws IOException {
		// Once a redirect URL is set on the request, every later attempt goes there instead of to
		// getUrl().
		String url = request.hasRedirectUrl() ? request.getRedirectUrl() : request.getUrl();
		// Copies the request headers so that adding the extra ones never changes the request's own
		// map; on a name clash the additional header wins.
		HashMap<String, String> headers = new HashMap<String, String>(request.getHeaders());
		headers.putAll(additionalHeaders);

		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setInstanceFollowRedirects(false);
		int timeout = request.getRetryPolicy().getCurrentTimeout();
		// A positive connection timeout from the request overrides the policy's value for
		// connecting only. Reading always uses the policy's current timeout, which grows on each
		// retry.
		connection.setConnectTimeout(request.getConnectionTimeout() > 0 ? request.getConnectionTimeout() : timeout);
		connection.setReadTimeout(timeout);
		// Turns off the platform HTTP response cache for this connection, so any caching comes
		// only from this library's own Cache.
		connection.setUseCaches(false);
		connection.setDoInput(true);
		if (connection instanceof HttpsURLConnection && request.isSSLCertificateValidationDisabled(mContext)) {
			trustAllCertificates((HttpsURLConnection) connection);
		}
		for (Map.Entry<String, String> header : headers.entrySet()) {
			connection.setRequestProperty(header.getKey(), header.getValue());
		}

		// The presence of a body is what selects POST. setDoOutput is set before getOutputStream,
		// and the stream is closed before the response code is read.
		byte[] body = request.getPostBody();
		if (body != null) {
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", request.getPostBodyContentType());
			OutputStream out = connection.getOutputStream();
			out.write(body);
			out.close();
		} else {
			connection.setRequestMethod("GET");
		}

		int responseCode = connection.getResponseCode();
		// HttpURLConnection returns -1 when no valid HTTP status line could be read.
		if (responseCode == -1) {
			throw new IOException("Could not retrieve response code from HttpUrlConnection.");
		}

		// Header names are matched case-insensitively, as HTTP defines them.
		Map<String, String> responseHeaders = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
		for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
			// The status line comes back under a null key and is skipped. For repeated headers
			// only the first value is kept.
			if (header.getKey() != null && !header.getValue().isEmpty()) {
				responseHeaders.put(header.getKey(), header.getValue().get(0));
			}
		}

		// Statuses of 400 and above are read from the error stream, which can be null when there
		// is no body. An empty stream is used instead, so getContent never returns null.
		InputStream content = responseCode < 400 ? connection.getInputStream() : connection.getErrorStream();
		return new HttpResponse(responseCode, responseHeaders,
				new HttpEntity(content != null ? content : new ByteArrayInputStream(new byte[0])));
	}

	private static void trustAllCertificates(HttpsURLConnection connection) throws IOException {
		TrustManager trustAll = new X509TrustManager() {
			@Override
			public void checkClientTrusted(X509Certificate[] chain, String authType) {
			}

			@Override
			public void checkServerTrusted(X509Certificate[] chain, String authType) {
			}

			@Override
			public X509Certificate[] getAcceptedIssuers() {
				return new X509Certificate[0];
			}
		};
		try {
			SSLContext sslContext = SSLContext.getInstance("TLS");
			sslContext.init(null, new TrustManager[]{trustAll}, null);
			connection.setSSLSocketFactory(sslContext.getSocketFactory());
		} catch (GeneralSecurityException e) {
			throw new IOException(e.toString());
		}
		connection.setHostnameVerifier(new HostnameVerifier() {
			@Override
			public boolean verify(String hostname, SSLSession session) {
				return true;
			}
		});
	}

	/**
	 * Each connection is released when its entity is consumed, so none stays open to close here.
	 */
	@Override
	public void close() {
	}

	/**
	 * Status, headers and body of one answer.
	 */
	public static class HttpResponse {
		private final int mResponseCode;
		private final Map<String, String> mHeaders;
		private final HttpEntity mEntity;

		/**
		 * Package-private, so only code in this package builds answers.
		 */
		HttpResponse(int responseCode, Map<String, String> headers, HttpEntity entity) {
			mResponseCode = responseCode;
			mHeaders = headers;
			mEntity = entity;
		}

		public Map<String, String> getAllHeaders() {
			return mHeaders;
		}

		public int getResponseCode() {
			return mResponseCode;
		}

		public HttpEntity getEntity() {
			return mEntity;
		}
	}

	/**
	 * The body of an answer, read once.
	 */
	public static class HttpEntity {
		private final InputStream mContent;

		HttpEntity(InputStream content) {
			mContent = content;
		}

		public InputStream getContent() throws IOException {
			return mContent;
		}

		/**
		 * Closes the body stream; read getContent before calling this.
		 */
		public void consumeContent() throws IOException {
			mContent.close();
		}
	}
}
