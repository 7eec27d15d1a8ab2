/*
 * Turns the answers of one multi-slot reward-video request into a single result. dispatchNextAd
 * runs once and cancels the pending timeout on the main handler. It then walks the slots in queue
 * order, hands the first cached ad to the listener and puts any leftovers back in the loader's
 * cache. When no slot has an ad, it reports an error.
 */
package com.garmeria.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

// One AdLoader.loadRewardVideoAd request: once all slots answered or the timeout ran (PollCountTask), hands the
// first cached reward video of its slots to the listener, else an error.
public final class AdQueueManager {
    public final AdLoader loader;
    public AdLoadCallback listener;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final PollCountTask timeoutTask = new PollCountTask(this);
    /**
     * Holds SlotKey entries; their order sets which slot's ad wins.
     */
    public final ArrayList queue = new ArrayList();
    public int pendingCount = 0;
    public int receivedCount = 0;
    public boolean timedOut = false;
    public boolean done = false;

    public AdQueueManager(AdLoader loader) {
        this.loader = loader;
    }

    public final synchronized void dispatchNextAd() {
        if (done) {
            return;
        }
        // Set before anything else, so a later slot answer or the timeout returns at once.
        done = true;
        // Cancels the timeout so it cannot dispatch a second time after this result.
        mainHandler.removeCallbacks(timeoutTask);
        if (listener == null) {
            return;
        }
        for (Object item : queue) {
            String slotId = ((SlotKey) item).slotId;
            // The list is removed and put back only if ads remain. For example, a slot holding 2
            // ads hands out one and keeps one cached, while an emptied list leaves the cache.
            List ads = (List) loader.rewardCache.remove(slotId);
            if (ads != null && ads.size() > 0) {
                listener.onAdLoaded(slotId, (GdtRewardVideoListener) ads.remove(0));
                if (ads.size() > 0) {
                    loader.rewardCache.put(slotId, ads);
                }
                return;
            }
        }
        // Reached only when no slot in the queue had a cached ad.
        listener.onError(0, "");
    }
}
