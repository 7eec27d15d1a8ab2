/*
 * Listens for one splash ad request. Load and render failures go to the loader's onAdFailed with
 * the SDK's error code and message. A successfully rendered ad is appended to the loader's
 * per-slot cache list, and then the loader is asked to dispatch. A successful load alone does
 * nothing; only render success counts.
 */
package com.garmeria.ads;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;

import java.util.ArrayList;
import java.util.List;

public final class SplashAdListener3 implements TTAdNative.CSJSplashAdListener {
    public final SplashAdLoader holder;
    public final AdSlot adSlot;

    public SplashAdListener3(SplashAdLoader loader, AdSlot slot) {
        this.holder = loader;
        this.adSlot = slot;
    }

    @Override
    public void onSplashLoadSuccess(CSJSplashAd splashAd) {
    }

    @Override
    public void onSplashLoadFail(CSJAdError loadError) {
        this.holder.onAdFailed(loadError.getCode(), loadError.getMsg());
    }

    @Override
    public void onSplashRenderSuccess(CSJSplashAd splashAd) {
        String slotId = this.adSlot.getCodeId();
        // The count rises before caching, so it includes ads whose cache update threw.
        this.holder.receivedCount++;
        try {
            // A missing list for the slot is replaced by a new one, so the first ad for a slot
            // starts a fresh list.
            List<CSJSplashAd> cached = this.holder.adCache.splashAds.get(slotId);
            if (cached == null) {
                cached = new ArrayList<>();
            }
            cached.add(splashAd);
            if (cached.size() > 0) {
                this.holder.adCache.splashAds.put(slotId, cached);
            }
        } catch (Throwable ignored) {
        }
        // Dispatch runs even when the cache update failed.
        this.holder.dispatch();
    }

    @Override
    public void onSplashRenderFail(CSJSplashAd splashAd, CSJAdError renderError) {
        this.holder.onAdFailed(renderError.getCode(), renderError.getMsg());
    }
}
