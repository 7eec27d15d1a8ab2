/*
 * When run, hands a full-screen interstitial render failure (ad, code, message) to the holder's
 * listener.
 */
package com.garmeria.ads;

import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

public final class FullScreenRenderFailTask implements Runnable {
    public final FullScreenAdListenerWrapper holder;
    public final MMFullScreenInterstitialAd ad;
    public final int code;
    public final String message;

    public FullScreenRenderFailTask(FullScreenAdListenerWrapper holder, MMFullScreenInterstitialAd ad, int code, String message) {
        this.holder = holder;
        this.ad = ad;
        this.code = code;
        this.message = message;
    }

    @Override
    public final void run() {
        // The listener is read at run time, so one cleared before this runs gets nothing.
        if (holder.listener != null) {
            holder.listener.onAdRenderFail(ad, code, message);
        }
    }
}
