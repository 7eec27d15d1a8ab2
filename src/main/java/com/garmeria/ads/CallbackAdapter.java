/*
 * Per-slot listener of an AdLoadQueue2 request. A loaded ad is put at the front of the loader's
 * express-cache list for its key, and the queue is notified at once. An error only counts as an
 * answer, and notifies the queue when all slots answered, none were pending, or the timeout ran.
 */
package com.garmeria.ads;

import java.util.ArrayList;
import java.util.List;

/** Answer of one GDT template-ad request of AdLoader: caches the loaded ad by slot and lets the queue answer. */
public final class CallbackAdapter implements RewardLoadListener {
    public final AdLoadQueue2 queue;
    public final SlotKey slot;

    public CallbackAdapter(AdLoadQueue2 queue, SlotKey slot) {
        this.queue = queue;
        this.slot = slot;
    }

    @Override
    public final void onLoaded(String key, NativeAdLoadListener4 ad) {
        queue.receivedCount++;
        // The new ad comes first and older cached ads follow: cached [A] plus new B gives [B, A].
        List list = new ArrayList();
        list.add(ad);
        List cached = (List) queue.loader.expressCache.get(key);
        if (cached != null) {
            list.addAll(cached);
        }
        queue.loader.expressCache.put(key, list);
        queue.notifyNextAd();
    }

    @Override
    public final void onError(int code, String message) {
        int received = ++queue.receivedCount;
        if (received == queue.pendingCount || queue.pendingCount == 0 || queue.timedOut) {
            queue.notifyNextAd();
        }
    }
}
