package com.garmeria.ads;

public final class CacheWriter {
    
    public final KeyValueCache cache;

    public CacheWriter(KeyValueCache cache) {
        this.cache = cache;
    }
    
    public void put(String key, String value) {
        cache.loadFromDisk();
        synchronized (cache.lock) {
            cache.entries.put(key, value);
        }
    }
    
    public void remove(String key) {
        cache.loadFromDisk();
        synchronized (cache.lock) {
            cache.entries.remove(key);
        }
    }
}
