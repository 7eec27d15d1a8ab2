/*
 * Reads string values from an AdCache2, calling loadFromDisk first and then reading under the
 * cache's lock.
 */
package com.garmeria.ads;

public final class CacheReader {
    
    public final AdCache2 cache;

    public CacheReader(AdCache2 cache) {
        this.cache = cache;
    }

    public String read(String key) {
        cache.loadFromDisk();
        synchronized (cache.lock) {
            // A missing key yields an empty string, never null, and a stored value is cast to
            // String.
            return cache.entries.containsKey(key) ? (String) cache.entries.get(key) : "";
        }
    }
}
