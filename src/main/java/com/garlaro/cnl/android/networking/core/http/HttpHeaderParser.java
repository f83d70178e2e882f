/*
 * Turns a response's Cache-Control, Date and Expires headers into a Cache.Entry whose soft and
 * hard lifetimes are equal. The date helper maps a missing or unparseable date to 0, so the
 * lifetime logic only has to test for positive values.
 */
package com.garlaro.cnl.android.networking.core.http;

import com.garlaro.cnl.android.networking.cache.Cache;
import com.garlaro.cnl.android.networking.core.NetworkResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;

/**
 * Reads the HTTP caching headers of a response.
 */
public class HttpHeaderParser {

	/**
	 * Builds a cache entry whose lifetime follows Cache-Control max-age, or else Expires against
	 * Date. Returns null when the response must not be cached (no-cache, no-store).
	 */
	public static Cache.Entry parseCacheHeaders(NetworkResponse response) {
		long now = System.currentTimeMillis();
		Map<String, String> headers = response.headers;
		long maxAge = 0;
		boolean hasCacheControl = false;

		String cacheControl = headers.get("Cache-Control");
		if (cacheControl != null) {
			hasCacheControl = true;
			// A no-cache or no-store token returns null at once, even if a max-age token came
			// before it.
			for (String token : cacheControl.split(",")) {
				token = token.trim();
				if (token.equals("no-cache") || token.equals("no-store")) {
					return null;
				} else if (token.startsWith("max-age=")) {
					try {
						maxAge = Long.parseLong(token.substring(8));
					} catch (NumberFormatException e) {
						// treated as no max-age
					}
				}
			}
		}

		long serverDate = parseDateAsEpoch(headers.get("Date"));
		long serverExpires = parseDateAsEpoch(headers.get("Expires"));

		// Stays 0, already in the past, when neither rule applies, so the entry is expired as soon
		// as it is stored.
		long softExpire = 0;
		// Any Cache-Control header wins over Expires, even one without max-age, which gives a
		// deadline of now. For example, max-age=60 gives now + 60000 ms, and with no
		// Cache-Control, Expires 10:05 against Date 10:00 gives now + 300000 ms.
		if (hasCacheControl) {
			softExpire = now + maxAge * 1000;
		} else if (serverDate > 0 && serverExpires >= serverDate) {
			softExpire = now + (serverExpires - serverDate);
		}

		Cache.Entry entry = new Cache.Entry();
		entry.data = response.data;
		entry.softTtl = softExpire;
		entry.ttl = entry.softTtl;
		return entry;
	}

	/**
	 * Parses an RFC 1123 date, e.g. "Sun, 06 Nov 1994 08:49:37 GMT"; 0 when absent or malformed.
	 */
	private static long parseDateAsEpoch(String dateStr) {
		if (dateStr == null) {
			return 0;
		}
		try {
			return new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US).parse(dateStr).getTime();
		} catch (ParseException e) {
			return 0;
		}
	}
}
