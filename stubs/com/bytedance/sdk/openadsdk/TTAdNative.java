// Stand-in for the CSJ SDK's com.bytedance.sdk.openadsdk.TTAdNative (the ad loader): every load answers on the
// main looper, with ads for the slot id it was given, or onError for an empty slot id.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import standin.MainLooper;

public class TTAdNative {
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    // runs the answer on the main looper; an empty slot id gets the error instead
    private static void answer(AdSlot slot, CommonListener listener, Runnable success) {
        MainLooper.answer(slot == null ? null : slot.codeId, () -> listener.onError(40006, "empty code id"), success);
    }

    private List<TTNativeExpressAd> expressAds(AdSlot slot) {
        List<TTNativeExpressAd> ads = new ArrayList<>();
        for (int i = 0; i < Math.max(1, slot.adCount); i++) {
            ads.add(new TTNativeExpressAd(context, slot));
        }
        return ads;
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        answer(slot, listener, () -> listener.onNativeExpressAdLoad(expressAds(slot)));
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        answer(slot, listener, () -> listener.onNativeExpressAdLoad(expressAds(slot)));
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        answer(slot, listener, () -> {
            TTFullScreenVideoAd ad = new TTFullScreenVideoAd();
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached(ad);
        });
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        answer(slot, listener, () -> {
            TTRewardVideoAd ad = new TTRewardVideoAd();
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached(ad);
        });
    }

    /**
     * The timeout is ignored in this stub, unlike the CSJ SDK, which calls onSplashLoadFail when
     * loading runs past it.
     */
    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeout) {
        MainLooper.answer(slot == null ? null : slot.codeId,
                () -> listener.onSplashLoadFail(new CSJAdError(40006, "empty code id")), () -> {
                    CSJSplashAd ad = new CSJSplashAd(context);
                    listener.onSplashLoadSuccess(ad);
                    listener.onSplashRenderSuccess(ad);
                });
    }

    public interface CommonListener {
        void onError(int code, String message);
    }

    public interface NativeExpressAdListener extends CommonListener {
        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FullScreenVideoAdListener extends CommonListener {
        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface RewardVideoAdListener extends CommonListener {
        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }
}
