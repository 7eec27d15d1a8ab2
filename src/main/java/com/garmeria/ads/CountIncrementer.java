/*
 * Adds one to a per-key count in a PersistentAdCache. It first reloads the entries for the cache's
 * dayOfYear, then updates the count while holding the cache's lock.
 */
package com.garmeria.ads;

/**
 * 简单的计数器工具，按键自增计数。
 */
public final class CountIncrementer {
    public final PersistentAdCache cache;

    public CountIncrementer(PersistentAdCache cache) {
        this.cache = cache;
    }

    /**
     * 线程安全地将指定键对应的计数值加 1。
     */
    public final void increment(String key) {
        cache.loadEntries(cache.dayOfYear);
        synchronized (cache.lock) {
            if (cache.entries.containsKey(key)) {
                // An existing count n becomes n + 1, and a missing key starts at 1.
                int count = (Integer) cache.entries.get(key);
                cache.entries.put(key, count + 1);
            } else {
                cache.entries.put(key, 1);
            }
        }
    }
}
