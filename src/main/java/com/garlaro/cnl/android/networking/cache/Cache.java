/*
 * Defines a keyed store of response bodies and the entry type it holds. Each Entry carries two
 * absolute deadlines, and callers compare them with the clock to decide whether to serve an entry,
 * serve it and refresh it, or drop it.
 */
package com.garlaro.cnl.android.networking.cache;

/**
 * Storage of responses by cache key, used by the request queue's dispatchers.
 */
public interface Cache {

	/**
	 * Prepares the cache; called before each use, so it must be cheap once done.
	 */
	public void initialize();

	/**
	 * Whether the entries are kept on disk.
	 */
	public boolean isDiskCache();

	/**
	 * Returns the entry stored under key, or null on a miss.
	 */
	public Entry get(String key);

	public void put(String key, Entry entry);

	public void remove(String key);

	public void clear();

	/**
	 * A cached response body with its lifetimes, both absolute epoch milliseconds.
	 */
	public static class Entry {

		/** The response body */
		public byte[] data;

		/** Past this time the entry is not served at all */
		public long ttl;

		/** Past this time the entry is served but also refreshed from the network */
		public long softTtl;

		/**
		 * True once the wall clock has passed ttl, so an entry left at ttl 0 counts as expired.
		 */
		public boolean isExpired() {
			return ttl < System.currentTimeMillis();
		}

		public boolean refreshNeeded() {
			return softTtl < System.currentTimeMillis();
		}
	}
}
