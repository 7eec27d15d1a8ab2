/*
 * Receives express ad load results for one AdSlot and reports them to an ExpressAdLoader, which
 * counts how many of its expected responses have arrived.
 */
package com.garmeria.ads;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;

import java.util.ArrayList;
import java.util.List;

public final class NativeAdLoadListener2 implements TTAdNative.NativeExpressAdListener {
    public final ExpressAdLoader owner;
    public final AdSlot slot;

    public NativeAdLoadListener2(ExpressAdLoader owner, AdSlot slot) {
        this.owner = owner;
        this.slot = slot;
    }

    @Override
    public final void onError(int code, String message) {
        ExpressAdLoader l = owner;
        l.errorCode = code;
        l.errorMessage = message;
        int received = l.receivedCount + 1;
        l.receivedCount = received;
        int expected = l.pendingCount;
        if (received == expected || expected == 0 || l.timedOut) {
            l.deliverAd();
        }
    }

    @Override
    public final void onNativeExpressAdLoad(List ads) {
        ExpressAdLoader l = owner;
        String slotId = slot.getCodeId();
        l.receivedCount++;
        try {
            List entry = l.preloader.nativeAds.get(slotId);
            if (entry == null) entry = new ArrayList<>();
            if (ads.size() > 0) entry.addAll(ads);
            // An empty list is never stored, and any error while storing is swallowed so deliverAd
            // still runs.
            if (entry.size() > 0) l.preloader.nativeAds.put(slotId, entry);
        } catch (Throwable ignored) {}
        l.deliverAd();
    }
}
