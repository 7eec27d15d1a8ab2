package com.garmeria.ads;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

/**
 * 开屏广告组件。
 */
public final class SplashAdAdapter implements SplashADListener {

    public ListCallbackAdapter callback;
    public SplashAdListener4 listener;
    public SplashAD splashAd;
    public String posId;

    @Override
    public void onADClicked() {
        if (listener != null) {
            listener.onADClicked();
        }
    }

    @Override
    public void onADDismissed() {
        if (listener != null) {
            listener.onADDismissed();
        }
    }

    @Override
    public void onADExposure() {
        // no-op
    }

    @Override
    public void onADLoaded(long expireTimestamp) {
        if (callback != null) {
            callback.onResult(posId, this);
        }
    }

    @Override
    public void onADPresent() {
        if (listener != null) {
            listener.onADPresent();
        }
    }

    @Override
    public void onADTick(long millisUntilFinished) {
        // no-op
    }

    @Override
    public void onNoAD(AdError error) {
        if (listener != null) {
            listener.onNoAD(error);
        }
        if (callback != null) {
            callback.onError(error.getErrorCode(), error.getErrorMsg());
        }
    }
}
