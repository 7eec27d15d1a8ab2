// Stand-in for the GDT SDK's com.qq.e.ads.interstitial2.UnifiedInterstitialAD: a load answers onADReceive and
// onRenderSuccess for its pos id (onNoAD for an empty one); show calls onADOpened and onADExposure; close() calls
// onADClosed; all on the main looper.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.comm.util.AdError;

import standin.MainLooper;

public class UnifiedInterstitialAD {
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private boolean showing;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        MainLooper.answer(posId, () -> listener.onNoAD(new AdError(4001, "empty pos id")), () -> {
            listener.onADReceive();
            listener.onRenderSuccess();
        });
    }

    public void loadFullScreenAD() {
        loadAD();
    }

    public void show() {
        showing = true;
        MainLooper.main().post(() -> {
            listener.onADOpened();
            listener.onADExposure();
        });
    }

    public void showFullScreenAD(Activity activity) {
        show();
    }

    public void close() {
        if (showing) {
            showing = false;
            MainLooper.main().post(listener::onADClosed);
        }
    }

    public void destroy() {
        showing = false;
    }
}
