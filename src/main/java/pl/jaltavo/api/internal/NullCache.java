/*
 * A cache that keeps nothing: get always misses, put, remove and clear do nothing, and it reports
 * that it is not a disk cache.
 */
package pl.jaltavo.api.internal;

import com.garlaro.cnl.android.networking.cache.Cache;

public class NullCache implements Cache {
    @Override
    public void initialize() {
        // There is nothing to initialize
    }

    @Override
    public boolean isDiskCache() {
        return false;
    }

    /**
     * Every lookup returns null, so callers always treat the key as absent.
     */
    @Override
    public Entry get(String key) {
        return null;
    }

    @Override
    public void put(String key, Entry entry) {
        // no-op
    }

    @Override
    public void remove(String key) {
        // no-op
    }

    @Override
    public void clear() {
        // no-op
    }
}
