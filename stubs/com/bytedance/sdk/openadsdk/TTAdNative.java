// Stand-in for the CSJ SDK's com.bytedance.sdk.openadsdk.TTAdNative (the ad loader): every load answers on the
// main looper, with ads for the slot id it was given, or onError for an empty slot id.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative {
    static final int ERROR_EMPTY_SLOT = 40006;
    static final String ERROR_EMPTY_SLOT_MSG = "empty code id";
    static Handler main() {
        return new Handler(Looper.getMainLooper());
    }
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    // runs the answer on the main looper; an empty slot id gets the error instead
    private static void answer(AdSlot slot, CommonListener listener, Runnable success) {
        main().post(() -> {
            if (slot == null || TextUtils.isEmpty(slot.codeId)) {
                listener.onError(ERROR_EMPTY_SLOT, ERROR_EMPTY_SLOT_MSG);
            } else {
                success.run();
            }
        });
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
            TTFullScreenVideoAd ad = new TTFullScreenVideoAd(slot);
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached(ad);
        });
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        answer(slot, listener, () -> {
            TTRewardVideoAd ad = new TTRewardVideoAd(slot);
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached(ad);
        });
    }

    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeout) {
        main().post(() -> {
            if (slot == null || TextUtils.isEmpty(slot.codeId)) {
                listener.onSplashLoadFail(new CSJAdError(ERROR_EMPTY_SLOT, ERROR_EMPTY_SLOT_MSG));
            } else {
                CSJSplashAd ad = new CSJSplashAd(context, slot);
                listener.onSplashLoadSuccess(ad);
                listener.onSplashRenderSuccess(ad);
            }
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
