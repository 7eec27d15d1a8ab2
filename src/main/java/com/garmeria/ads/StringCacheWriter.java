/*
 * Stores one key-value pair in an AdCacheStore, first loading the store from its file and then
 * writing under its load lock.
 */
package com.garmeria.ads;

public final class StringCacheWriter {
    public final AdCacheStore cache;

    public StringCacheWriter(AdCacheStore cache) {
        this.cache = cache;
    }

    public final void put(String key, String value) {
        cache.loadFromFile();
        synchronized (cache.loadLock) {
            cache.entries.put(key, value);
        }
    }
}
