/*
 * Runnable that passes a video-complete event for the given ad to the owner's interaction
 * listener.
 */
package com.garmeria.ads;

import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

public final class AdVideoCompleteTask implements Runnable {
    public final FullScreenAdListenerWrapper owner;
    public final MMFullScreenInterstitialAd ad;

    public AdVideoCompleteTask(FullScreenAdListenerWrapper owner, MMFullScreenInterstitialAd ad) {
        this.owner = owner;
        this.ad = ad;
    }

    @Override
    public final void run() {
        // The listener is read when the task runs, not when it is built. If none is set by then,
        // nothing happens.
        MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener listener = owner.listener;
        if (listener != null) {
            listener.onAdVideoComplete(ad);
        }
    }
}
