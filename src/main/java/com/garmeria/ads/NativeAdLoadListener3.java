/*
 * Receives TTAdNative express ad callbacks for one AdSlot and feeds them into a
 * NativeExpressAdLoader. Each callback increments the loader's receivedCount. A successful load
 * appends its ads to the loader's bannerAds cache under the slot's code ID, and dispatchCachedAd
 * then delivers from that cache.
 */
package com.garmeria.ads;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;

import java.util.ArrayList;
import java.util.List;

public final class NativeAdLoadListener3 implements TTAdNative.NativeExpressAdListener {
    public final NativeExpressAdLoader loader;
    public final AdSlot slot;

    public NativeAdLoadListener3(NativeExpressAdLoader loader, AdSlot adSlot) {
        this.loader = loader;
        this.slot = adSlot;
    }

    @Override
    public final void onError(int code, String message) {
        this.loader.errorCode = code;
        this.loader.errorMessage = message;
        this.loader.receivedCount = this.loader.receivedCount + 1;
        // An error dispatches only once every pending response is in, when nothing was pending, or
        // after a timeout. For example, with pendingCount 3, the third reply triggers dispatch.
        if (this.loader.receivedCount == this.loader.pendingCount || this.loader.pendingCount == 0 || this.loader.timedOut) {
            this.loader.dispatchCachedAd();
        }
    }

    @Override
    public final void onNativeExpressAdLoad(List list) {
        NativeExpressAdLoader nativeExpressAdLoader = this.loader;
        String codeId = this.slot.getCodeId();
        nativeExpressAdLoader.receivedCount++;
        try {
            List list2 = nativeExpressAdLoader.cache.bannerAds.get(codeId);
            if (list2 == null) {
                list2 = new ArrayList();
            }
            if (list.size() > 0) {
                list2.addAll(list);
            }
            if (list2.size() > 0) {
                nativeExpressAdLoader.cache.bannerAds.put(codeId, list2);
            }
        } catch (Throwable th) {
        }
        // Unlike onError, a successful load dispatches unconditionally, even if the cache update
        // above threw.
        nativeExpressAdLoader.dispatchCachedAd();
    }
}
