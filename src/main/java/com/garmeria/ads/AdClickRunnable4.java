/*
 * Forwards an ad click to the interaction listener held by the wrapper when run, so the callback
 * can be posted to another thread or handler as a Runnable.
 */
package com.garmeria.ads;

import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

public final class AdClickRunnable4 implements Runnable {
    public final FullScreenAdListenerWrapper listenerHolder;
    public final MMFullScreenInterstitialAd ad;

    public AdClickRunnable4(FullScreenAdListenerWrapper listenerHolder,
                             MMFullScreenInterstitialAd ad) {
        this.listenerHolder = listenerHolder;
        this.ad = ad;
    }

    @Override
    public final void run() {
        // The listener is read when run, not when constructed, so whichever listener the wrapper
        // holds at that moment is used; a null listener drops the click.
        MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener listener = listenerHolder.listener;
        if (listener != null) listener.onAdClicked(ad);
    }
}
