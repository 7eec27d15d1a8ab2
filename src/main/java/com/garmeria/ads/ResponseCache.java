/*
 * Holds response strings by key together with the elapsed-realtime moment they were stored, and
 * serves them only within a time-to-live whose default is 120000 ms. get rewrites one JSON field
 * of a fresh entry by adding the time the entry has spent in the cache. A response that is not
 * JSON is returned unchanged. Reads and writes lock the entries map.
 */
package com.garmeria.ads;

import android.os.SystemClock;
import android.text.TextUtils;

import com.bytedance.adsdk.utils.ut;

import java.util.HashMap;

import org.json.JSONObject;

public final class ResponseCache {
    public final HashMap entries;
    public long ttlMillis;

    public ResponseCache() {
        this.entries = new HashMap();
        this.ttlMillis = 120000L;
    }

    public ResponseCache(long ttlMillis) {
        this.entries = new HashMap();
        this.ttlMillis = ttlMillis;
    }

    /**
     * Storing under an existing key replaces the older entry and restarts its age.
     */
    public final void put(String cacheKey, String value) {
        synchronized (entries) {
            CacheEntry entry = new CacheEntry();
            entry.key = value;
            entry.timestamp = SystemClock.elapsedRealtime();
            entries.put(cacheKey, entry);
        }
    }

    public final String get(String cacheKey) {
        // An empty or null key returns an empty string without taking the lock.
        if (TextUtils.isEmpty(cacheKey)) {
            return "";
        }
        synchronized (entries) {
            CacheEntry entry = (CacheEntry) entries.get(cacheKey);
            if (entry != null) {
                long now = SystemClock.elapsedRealtime();
                long stored = entry.timestamp;
                long elapsed = now - stored;
                // Elapsed time must be above 0 and at most ttlMillis. For example, an entry stored
                // at 1000 and read at 50000 has an age of 49000 and is served under the default
                // TTL. Expired entries stay in the map.
                if (0 < elapsed && elapsed <= ttlMillis) {
                    String response = entry.key;
                    try {
                        // Add the time spent in the cache to the stored value
                        JSONObject json = new JSONObject(response);
                        // Example: a field value of 500 and 2000 ms spent in the cache returns the
                        // JSON with 2500.
                        long serverTime = json.optLong(ut.ooOoo(new byte[]{}, new byte[]{}));
                        long localElapsed = SystemClock.elapsedRealtime() - stored;
                        json.put(ut.ooOoo(new byte[]{}, new byte[]{}), serverTime + localElapsed);
                        return json.toString();
                    } catch (Throwable e) {
                        return response;
                    }
                }
            }
            // A missing or expired entry gives an empty string.
            return "";
        }
    }
}
