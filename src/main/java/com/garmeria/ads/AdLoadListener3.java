package com.garmeria.ads;

import java.util.ArrayList;
import java.util.List;

/** Answer of one GDT reward video request of AdLoader: caches the loaded ad by slot and lets the queue answer. */
public final class AdLoadListener3 implements AdLoadCallback {
    public final AdQueueManager queue;

    public AdLoadListener3(AdQueueManager queue) {
        this.queue = queue;
    }

    @Override
    public final void onAdLoaded(String key, GdtRewardVideoListener ad) {
        queue.receivedCount++;
        List list = new ArrayList();
        list.add(ad);
        List cached = (List) queue.loader.rewardCache.get(key);
        if (cached != null) {
            list.addAll(cached);
        }
        queue.loader.rewardCache.put(key, list);
        queue.dispatchNextAd();
    }

    @Override
    public final void onError(int code, String message) {
        int received = ++queue.receivedCount;
        if (received == queue.pendingCount || queue.pendingCount == 0 || queue.timedOut) {
            queue.dispatchNextAd();
        }
    }
}
