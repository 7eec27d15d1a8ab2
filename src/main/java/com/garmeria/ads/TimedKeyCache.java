/*
 * Remembers when each string key was last recorded and reports whether that was less than
 * intervalMillis ago, measured with elapsedRealtime. Both methods synchronize on the instance, so
 * a record and a check never interleave.
 */
package com.garmeria.ads;

import android.os.SystemClock;
import android.text.TextUtils;

import java.util.HashMap;

public final class TimedKeyCache {
    public final HashMap timestamps = new HashMap();
    public int intervalMillis;

    public TimedKeyCache(int intervalMillis) {
        new HashMap();
        this.intervalMillis = intervalMillis;
    }

    public final synchronized void record(String key) {
        // A key still inside its interval keeps its first timestamp, so repeats do not extend the
        // window; with 1000 ms, records at 0 and 600 leave it ending at 1000.
        if (TextUtils.isEmpty(key) || isWithinInterval(key)) {
            return;
        }
        timestamps.put(key, SystemClock.elapsedRealtime());
    }

    public final synchronized boolean isWithinInterval(String key) {
        if (!TextUtils.isEmpty(key)) {
            if (timestamps.containsKey(key)) {
                Long lastTime = (Long) timestamps.get(key);
                // A missing or zero timestamp counts as outside the interval.
                if (lastTime != null && lastTime != 0) {
                    return SystemClock.elapsedRealtime() - lastTime < intervalMillis;
                }
            }
        }
        return false;
    }
}
