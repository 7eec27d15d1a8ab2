/*
 * Runnable that reports the close of the captured full-screen interstitial ad to the wrapper's
 * listener when it runs.
 */
package com.garmeria.ads;

import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

public final class AdClosedRunnable2 implements Runnable {
    public final FullScreenAdListenerWrapper holder;
    public final MMFullScreenInterstitialAd ad;

    public AdClosedRunnable2(FullScreenAdListenerWrapper holder, MMFullScreenInterstitialAd ad) {
        this.holder = holder;
        this.ad = ad;
    }

    @Override
    public final void run() {
        // The listener is read when the runnable runs, not when it is built, so one that is null
        // at that moment skips the call.
        if (holder.listener != null) {
            holder.listener.onAdClosed(ad);
        }
    }
}
