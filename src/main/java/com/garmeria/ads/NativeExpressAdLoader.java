/*
 * Gathers one banner request over the slots listed in pendingAds and answers its listener at most
 * once, guarded by lock and the done flag. The answer takes one banner from AdPreloader's
 * bannerAds cache, for the first matching slot that still has one. If no matching slot has a
 * banner, the answer is the stored error code and message instead. A timeout task is posted on the
 * main thread when the object is created.
 */
package com.garmeria.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/** One banner (template ad) load of AdPreloader: answers its listener with a cached banner of its slots, or the error. */
public final class NativeExpressAdLoader extends AdRequestBase {
    public final AdPreloader cache;
    public ExpressAdLoadListener listener;
    public final ArrayList pendingAds = new ArrayList();
    public int pendingCount = 0;
    public int receivedCount = 0;
    public boolean timedOut = false;
    public boolean done = false;
    public final Object lock = new Object();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final CounterResetTask timeoutTask = new CounterResetTask(this);

    public NativeExpressAdLoader(AdPreloader cache) {
        this.cache = cache;
        // The timeout is AdManager4's splash timeout, but never under 100 ms; for example, a
        // setting of 0 gives 100.
        handler.postDelayed(timeoutTask, Math.max(100, AdManager4.getInstance().splashTimeout));
    }

    public final void dispatchCachedAd() {
        synchronized (lock) {
            if (done) {
                return;
            }
            done = true;
            // Once the answer is decided, the pending timeout task is removed from the handler.
            handler.removeCallbacks(timeoutTask);
            if (listener == null) {
                return;
            }
            // Iterates over a copy of the keys, because matching entries are removed from
            // bannerAds inside the loop.
            for (String key : new ArrayList<>(cache.bannerAds.keySet())) {
                // An empty pendingAds matches every slot. Otherwise the key must equal the slotId
                // of some SlotKey in the list.
                boolean matched = pendingAds.isEmpty();
                for (Object o : pendingAds) {
                    matched |= o != null && Objects.equals(key, ((SlotKey) o).slotId);
                }
                if (!matched) {
                    continue;
                }
                List list = cache.bannerAds.get(key);
                if (list != null && list.size() > 0) {
                    ArrayList one = new ArrayList();
                    // Only one banner is handed out per answer and the rest stay cached; the key
                    // is dropped once this empties its list.
                    one.add(list.remove(0));
                    listener.slotId = key;
                    listener.onNativeExpressAdLoad(one);
                    if (list.size() <= 0) {
                        cache.bannerAds.remove(key);
                    }
                    return;
                }
                // A matched key with a null or empty list is removed, and the search moves on to
                // the next key.
                cache.bannerAds.remove(key);
            }
            // Reached only when no matching slot had a banner; errorCode and errorMessage are
            // inherited from AdRequestBase.
            listener.onError(errorCode, errorMessage);
        }
    }
}
