/*
 * Rate-limits requests per ad type: a request is allowed only when the given cooldown has passed
 * since the last allowed one, and each allowed request records its time.
 */
package com.garmeria.ads;

import android.os.SystemClock;

import java.util.concurrent.ConcurrentHashMap;

public final class RequestThrottle {

    public final ConcurrentHashMap timestamps = new ConcurrentHashMap();

    public final boolean allowRequest(int adType, long cooldownMillis) {
        try {
            long since;
            // 没有上次请求记录：首次允许
            if (timestamps.containsKey(adType)) {
                since = (Long) timestamps.get(adType);
            } else {
                since = 0L;
            }

            // 如果时间差小于冷却时间：禁止
            if (since > 0L && SystemClock.elapsedRealtime() - since < cooldownMillis) {
                return false;
            }
            timestamps.put(adType, SystemClock.elapsedRealtime());
        } catch (Throwable e) {
            // 异常时默认允许请求
        }
        return true;
    }
}
