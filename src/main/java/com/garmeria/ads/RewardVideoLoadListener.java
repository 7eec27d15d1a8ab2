/*
 * Receives reward video load results for one AdSlot on behalf of a RewardVideoLoader2. Each result
 * raises the loader's receivedCount. A loaded ad is added to the cache list under the slot's code
 * id and triggers dispatchPending at once. An error records its code and message and dispatches
 * only when all pending requests have answered, none were pending, or the loader has timed out.
 */
package com.garmeria.ads;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.util.ArrayList;
import java.util.List;

public final class RewardVideoLoadListener implements TTAdNative.RewardVideoAdListener {
    public final RewardVideoLoader2 loader;
    public final AdSlot slot;

    public RewardVideoLoadListener(RewardVideoLoader2 loader, AdSlot slot) {
        this.loader = loader;
        this.slot = slot;
    }

    @Override
    public final void onError(int code, String message) {
        this.loader.errorCode = code;
        this.loader.errorMessage = message;
        this.loader.receivedCount += 1;
        // With pendingCount 3, the first two errors only record; the third brings receivedCount to
        // 3 and dispatches. Each error overwrites the last, so only the most recent one is kept.
        if (this.loader.receivedCount == this.loader.pendingCount || this.loader.pendingCount == 0 || this.loader.timedOut) {
            this.loader.dispatchPending();
        }
    }

    @Override
    public final void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        RewardVideoLoader2 loader = this.loader;
        String codeId = this.slot.getCodeId();
        loader.receivedCount += 1;
        try {
            // A new list is made when the code id has none yet; the put stores that new list,
            // while an existing list is changed in place.
            List<TTRewardVideoAd> existing = loader.cache.rewardAds.get(codeId);
            if (existing == null) {
                existing = new ArrayList<>();
            }
            existing.add(ad);
            if (existing.size() > 0) {
                loader.cache.rewardAds.put(codeId, existing);
            }
        } catch (Throwable ignore) {}
        // Runs even if storing the ad failed, since such failures are swallowed above.
        this.loader.dispatchPending();
    }

    @Override
    public final void onRewardVideoCached() {}

    @Override
    public final void onRewardVideoCached(TTRewardVideoAd ad) {}
}
