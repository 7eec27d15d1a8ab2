package com.garmeria.ads;

// Reads the day's count of a (hashed) key from PersistentAdCache; CountIncrementer writes it.
public final class CountLookup {
    public final PersistentAdCache cache;

    public CountLookup(PersistentAdCache cache) {
        this.cache = cache;
    }

    public final int getCount(String key) {
        cache.loadEntries(cache.dayOfYear);
        synchronized (cache.lock) {
            Object count = cache.entries.get(key);
            return count == null ? 0 : (Integer) count;
        }
    }
}
