/*
 * Listener placed between a GDT unified interstitial ad and an optional outer listener, forwarding
 * each of the ten SDK callbacks to it when it is non-null. Two events also reach a
 * ResponseCounter: a received ad calls onLoaded with the placement id and this wrapper, and a
 * no-ad error calls onError with the SDK's code and message. The rest go only to the outer
 * listener.
 */
package com.garmeria.ads;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

public final class GdtInterstitialAdWrapper implements UnifiedInterstitialADListener {

    public UnifiedInterstitialAD ad;

    public UnifiedInterstitialADListener listener;

    public ResponseCounter callback;

    /**
     * Must be set before onADReceive, or the counter receives a null placement id.
     */
    public String placementId;

    public boolean isLoaded = false;

    @Override
    public final void onADReceive() {
        if (listener != null) {
            listener.onADReceive();
        }
        // The outer listener is told first, so it has seen the receive event before the counter
        // reacts.
        ResponseCounter callback = this.callback;
        if (callback != null) {
            callback.onLoaded(placementId, this);
        }
    }

    @Override
    public final void onRenderSuccess() {
        if (listener != null) {
            listener.onRenderSuccess();
        }
    }

    @Override
    public final void onRenderFail() {
        if (listener != null) {
            listener.onRenderFail();
        }
    }

    @Override
    public final void onADExposure() {
        if (listener != null) {
            listener.onADExposure();
        }
    }

    @Override
    public final void onADClicked() {
        if (listener != null) {
            listener.onADClicked();
        }
    }

    @Override
    public final void onADClosed() {
        if (listener != null) {
            listener.onADClosed();
        }
    }

    @Override
    public final void onADLeftApplication() {
        if (listener != null) {
            listener.onADLeftApplication();
        }
    }

    @Override
    public final void onADOpened() {
        if (listener != null) {
            listener.onADOpened();
        }
    }

    @Override
    public final void onNoAD(AdError adError) {
        if (listener != null) {
            listener.onNoAD(adError);
        }
        ResponseCounter callback = this.callback;
        if (callback != null) {
            // adError is used without a null check, so the SDK must pass a non-null error.
            callback.onError(adError.getErrorCode(), adError.getErrorMsg());
        }
    }

    @Override
    public final void onVideoCached() {
        if (listener != null) {
            listener.onVideoCached();
        }
    }

}
