/*
 * Collects native ad load results for an AdLoadQueue. Each success is stored in the loader's
 * nativeCache under its source id, and the queue is then told to dispatch.
 */
package com.garmeria.ads;

import java.util.ArrayList;
import java.util.List;

/**
 * 处理广告加载回调——按来源 id 将结果存入缓存，并通知队列。
 *
 * Handles ad load callbacks — stores results into the cache per source id
 * and notifies the queue.
 */
public final class ListResponseHandler implements AdLoadListener2 {

    public final AdLoadQueue owner;

    public ListResponseHandler(AdLoadQueue owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdLoaded(String sourceId, NativeAdListener nativeAd) {
        owner.receivedCount++;
        try {
            // The newest ad goes first, ahead of any ads already cached for the same source.
            ArrayList items = new ArrayList<>();
            items.add(nativeAd);
            if (owner.loader.nativeCache.containsKey(sourceId)) {
                items.addAll((List) owner.loader.nativeCache.get(sourceId));
            }
            owner.loader.nativeCache.put(sourceId, items);
        } catch (Throwable ignored) {
        }
        owner.dispatchPending();
    }

    @Override
    public final void onError(int errorCode, String message) {
        int seq = ++owner.receivedCount;
        int pending = owner.pendingCount;
        // Successes and errors share receivedCount. With pendingCount 3, an error that makes it 1
        // or 2 returns early, but one that makes it 3 dispatches, unless the queue timed out or
        // nothing is pending.
        if (seq != pending && pending != 0 && !owner.timedOut) {
            return;
        }
        owner.dispatchPending();
    }
}
