/*
 * Writes to a PersistentCache's shared entry map, calling loadFromDisk first and then changing
 * entries while holding the cache's lock.
 */
package com.garmeria.ads;

public final class CacheEditor {

    public final PersistentCache cache;

    public CacheEditor(PersistentCache cache) {
        this.cache = cache;
    }
    
    public void put(String key, String value) {
        cache.loadFromDisk();
        // Holding cache.lock keeps this write from interleaving with any other code that
        // synchronizes on the same lock.
        synchronized (cache.lock) {
            cache.entries.put(key, value);
        }
    }

    public void clearAll() {
        cache.loadFromDisk();
        synchronized (cache.lock) {
            cache.entries.clear();
        }
    }
}
