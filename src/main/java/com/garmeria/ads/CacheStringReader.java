/*
 * Reads one string from the shared ad cache store: it first has the store load its file, then
 * looks the key up under the store's lock.
 */
package com.garmeria.ads;

public final class CacheStringReader {

    public final AdCacheStore store;

    public CacheStringReader(AdCacheStore store) {
        this.store = store;
    }

    public final String getString(String key) {
        store.loadFromFile();
        synchronized (store.loadLock) {
            if (store.entries.containsKey(key)) {
                return store.entries.get(key);
            }
            // A missing key gives an empty string rather than null.
            return "";
        }
    }

}
