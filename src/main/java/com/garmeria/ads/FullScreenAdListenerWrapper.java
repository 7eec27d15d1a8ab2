/*
 * Wraps a full-screen interstitial interaction listener and moves each of its six callbacks onto
 * the main handler of the default AdSettings instance. Each callback builds a small task holding
 * this wrapper and the event's arguments and posts it. The callback therefore returns at once, and
 * the work happens later on the handler's thread.
 */
package com.garmeria.ads;

import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

public final class FullScreenAdListenerWrapper implements MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener {
    public final MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener listener;

    public FullScreenAdListenerWrapper(MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onAdClicked(MMFullScreenInterstitialAd ad) {
        String str = AdConfig.logTag;
        AdSettings.defaultInstance.mainHandler.post(new AdClickRunnable4(this, ad));
    }

    @Override
    public final void onAdClosed(MMFullScreenInterstitialAd ad) {
        String str = AdConfig.logTag;
        AdSettings.defaultInstance.mainHandler.post(new AdClosedRunnable2(this, ad));
    }

    @Override
    public final void onAdRenderFail(MMFullScreenInterstitialAd ad, int i, String str) {
        String str2 = AdConfig.logTag;
        // The code and message are captured in the task so they are still available when it runs
        // after this call returns.
        AdSettings.defaultInstance.mainHandler.post(new FullScreenRenderFailTask(this, ad, i, str));
    }

    @Override
    public final void onAdShown(MMFullScreenInterstitialAd ad) {
        String str = AdConfig.logTag;
        AdSettings.defaultInstance.mainHandler.post(new FullScreenShownTask(this, ad));
    }

    @Override
    public final void onAdVideoComplete(MMFullScreenInterstitialAd ad) {
        String str = AdConfig.logTag;
        AdSettings.defaultInstance.mainHandler.post(new AdVideoCompleteTask(this, ad));
    }

    @Override
    public final void onAdVideoSkipped(MMFullScreenInterstitialAd ad) {
        String str = AdConfig.logTag;
        AdSettings.defaultInstance.mainHandler.post(new FullScreenSkipTask(this, ad));
    }
}
