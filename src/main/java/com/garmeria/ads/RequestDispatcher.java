/*
 * Answers the listener once under the object's monitor: the done flag blocks later calls, and the
 * timeout callback is removed. Slots are tried in pendingKeys order, and the first one with a
 * cached interstitial in the AdLoader's interstitialCache gives up one ad. When no slot has one,
 * the listener gets error 0 with an empty message.
 */
package com.garmeria.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

// One AdLoader.loadInterstitialAd request: once all slots answered (ResponseCounter) or the timeout ran
// (LoadCheckTask), hands the first cached interstitial of its slots to the listener, else an error.
public final class RequestDispatcher {
    public final AdLoader loader;
    public AdLoadListener listener;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final LoadCheckTask timeoutTask = new LoadCheckTask(this);
    public final ArrayList pendingKeys = new ArrayList();
    public int pendingCount = 0;
    public int receivedCount = 0;
    public boolean cancelled = false;
    public boolean done = false;

    public RequestDispatcher(AdLoader loader) {
        this.loader = loader;
    }

    public final synchronized void dispatchNext() {
        if (done) {
            return;
        }
        done = true;
        handler.removeCallbacks(timeoutTask);
        if (listener == null) {
            return;
        }
        for (Object item : pendingKeys) {
            String slotId = ((SlotKey) item).slotId;
            // The list is removed before it is checked, so a slot whose list is null or empty
            // drops out of the cache. A list with ads left is put back after one has been taken.
            List ads = (List) loader.interstitialCache.remove(slotId);
            if (ads != null && ads.size() > 0) {
                listener.onLoaded(slotId, (GdtInterstitialAdWrapper) ads.remove(0));
                if (ads.size() > 0) {
                    loader.interstitialCache.put(slotId, ads);
                }
                return;
            }
        }
        listener.onError(0, "");
    }
}
