/*
 * When run, tells the owner wrapper's interaction listener that the video of the given full-screen
 * interstitial ad was skipped.
 */
package com.garmeria.ads;

import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

public final class FullScreenSkipTask implements Runnable {

    public final FullScreenAdListenerWrapper owner;
    public final MMFullScreenInterstitialAd ad;

    public FullScreenSkipTask(FullScreenAdListenerWrapper fullScreenAdListenerWrapper, MMFullScreenInterstitialAd mMFullScreenInterstitialAd) {
        this.owner = fullScreenAdListenerWrapper;
        this.ad = mMFullScreenInterstitialAd;
    }

    @Override
    public final void run() {
        FullScreenAdListenerWrapper fullScreenAdListenerWrapper = this.owner;
        // The listener is read when the task runs, not when it is built, so a listener set or
        // cleared in between takes effect; a null listener gets no call.
        MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener fullScreenAdListener = fullScreenAdListenerWrapper.listener;
        if (fullScreenAdListener != null) {
            fullScreenAdListener.onAdVideoSkipped(this.ad);
        }
    }
}
