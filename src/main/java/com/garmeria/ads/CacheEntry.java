/*
 * Plain holder pairing a key string with a long timestamp, with no logic of its own.
 */
package com.garmeria.ads;

public final class CacheEntry {

    public String key;
    public long timestamp;
}
