/*
 * Runnable that forwards a full-screen interstitial's shown event, with the ad it carries, to the
 * wrapper's interaction listener.
 */
package com.garmeria.ads;

import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

public final class FullScreenShownTask implements Runnable {

    public final FullScreenAdListenerWrapper holder;

    public final MMFullScreenInterstitialAd ad;

    public FullScreenShownTask(FullScreenAdListenerWrapper holder, MMFullScreenInterstitialAd ad) {
        this.holder = holder;
        this.ad = ad;
    }

    @Override
    public final void run() {
        // The listener is read when the task runs; if it is null by then, the event is dropped
        // without notice.
        MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener listener = holder.listener;
        if (listener != null) {
            listener.onAdShown(ad);
        }
    }

}
