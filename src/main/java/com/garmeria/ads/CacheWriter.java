/*
 * Puts and removes AdCache2 entries, each time calling loadFromDisk before taking the cache's
 * lock.
 */
package com.garmeria.ads;

public final class CacheWriter {
    
    public final AdCache2 cache;

    public CacheWriter(AdCache2 cache) {
        this.cache = cache;
    }
    
    public void put(String key, String value) {
        // loadFromDisk runs outside the lock, so the load finishes before the map is changed.
        cache.loadFromDisk();
        synchronized (cache.lock) {
            cache.entries.put(key, value);
        }
    }
    
    /**
     * Removing a key that is absent leaves the map unchanged.
     */
    public void remove(String key) {
        cache.loadFromDisk();
        synchronized (cache.lock) {
            cache.entries.remove(key);
        }
    }
}
