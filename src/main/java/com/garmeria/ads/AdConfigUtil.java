package com.garmeria.ads;

import android.os.SystemClock;

import java.util.HashMap;

/** Throttling by key: a key is let through at most once per interval. */
public final class AdConfigUtil {
    public static final HashMap<String, Long> lastTimes = new HashMap<>();

    /** True (and the key's time recorded) when intervalMillis has passed since the key last went through. */
    public static synchronized boolean tryAcquire(String key, long intervalMillis) {
        long now = SystemClock.elapsedRealtime();
        Long last = lastTimes.get(key);
        if (last != null && now - last < intervalMillis) {
            return false;
        }
        lastTimes.put(key, now);
        return true;
    }
}
