/*
 * Collects responses for one ad slot of a FullScreenVideoLoader, counting each response in
 * owner.receivedCount. Loaded ads are appended to the preloader's list for the slot's code id, and
 * the owner is dispatched on every success. An error only records its code and message. It
 * dispatches once every pending request has answered, when no pending count was set, or after a
 * timeout.
 */
package com.garmeria.ads;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import java.util.ArrayList;
import java.util.List;

public final class FullScreenVideoLoadListener implements TTAdNative.FullScreenVideoAdListener {

    public final AdSlot slot;
    public final FullScreenVideoLoader owner;

    public FullScreenVideoLoadListener(FullScreenVideoLoader owner, AdSlot slot) {
        this.owner = owner;
        this.slot = slot;
    }

    @Override
    public final void onError(int code, String msg) {
        owner.errorCode = code;
        owner.errorMessage = msg;
        int receivedCount = owner.receivedCount;
        owner.receivedCount = (receivedCount + 1);
        // Example: with pendingCount 3, the first two errors set receivedCount to 1 and 2 and
        // return early; the third reaches 3 and dispatches.
        boolean allReceived = receivedCount + 1 == owner.pendingCount;
        if (!allReceived && owner.pendingCount != 0 && !owner.timedOut) {
            return;
        }
        owner.dispatchResult();
    }

    @Override
    public final void onFullScreenVideoAdLoad(TTFullScreenVideoAd videoAd) {
        String codeId = slot.getCodeId();
        owner.receivedCount = owner.receivedCount + 1;
        // A failure while storing the ad is swallowed, and dispatchResult still runs below.
        try {
            List adList = owner.preloader.fullScreenAds.get(codeId);
            if (adList == null) {
                adList = new ArrayList();
            }
            adList.add(videoAd);
            if (adList != null && adList.size() > 0) {
                owner.preloader.fullScreenAds.put(codeId, adList);
            }
        } catch (Throwable ignored) {
        }
        owner.dispatchResult();
    }

    @Override
    public final void onFullScreenVideoCached() {
    }

    @Override
    public final void onFullScreenVideoCached(TTFullScreenVideoAd videoAd) {
    }
}
