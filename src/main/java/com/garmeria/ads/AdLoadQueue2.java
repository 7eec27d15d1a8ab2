/*
 * Serves one express request at most once: the first call to notifyNextAd sets done, so every
 * later call returns at once. That call cancels the pending timeout and takes an ad from the
 * loader's shared expressCache.
 */
package com.garmeria.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

// One AdLoader.loadExpressAd request: once all slots answered or the timeout ran (FetchCountTask), hands the
// first cached express ad of its slots to the callback, else an error.
public final class AdLoadQueue2 {
    public final AdLoader loader;
    public RewardLoadListener callback;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final FetchCountTask timeoutTask = new FetchCountTask(this);
    public final ArrayList slots = new ArrayList();
    public int pendingCount = 0;
    public int receivedCount = 0;
    public boolean timedOut = false;
    public boolean done = false;

    public AdLoadQueue2(AdLoader loader) {
        this.loader = loader;
    }

    public final synchronized void notifyNextAd() {
        if (done) {
            return;
        }
        done = true;
        // Cancelling the timeout task keeps it from firing after the answer has been given.
        handler.removeCallbacks(timeoutTask);
        // With no callback the request is still marked done, so it ends unanswered.
        if (callback == null) {
            return;
        }
        for (Object item : slots) {
            String slotId = ((SlotKey) item).slotId;
            // The slot's list is taken out and put back only if ads remain, so no empty list stays
            // cached. For example, a list of two hands out the first and stores the list with one
            // left.
            List ads = (List) loader.expressCache.remove(slotId);
            if (ads != null && ads.size() > 0) {
                callback.onLoaded(slotId, (NativeAdLoadListener4) ads.remove(0));
                if (ads.size() > 0) {
                    loader.expressCache.put(slotId, ads);
                }
                return;
            }
        }
        // No slot in the request had a cached ad, so the callback gets error code 0.
        callback.onError(0, "");
    }
}
