package com.garmeria.ads;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

// Hands a splash ad's events to its listener on the main thread.
public final class SplashListenerWrapper implements MMAdSplash.SplashAdInteractionListener {
    public final MMAdSplash.SplashAdInteractionListener delegate;

    public SplashListenerWrapper(MMAdSplash.SplashAdInteractionListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onAdShow() {
        AdSettings.defaultInstance.mainHandler.post(new AdShowTask(this));
    }

    @Override
    public final void onAdClicked() {
        AdSettings.defaultInstance.mainHandler.post(new ClickNotifyRunnable(this));
    }

    @Override
    public final void onAdDismissed() {
        AdSettings.defaultInstance.mainHandler.post(new DismissNotifyTask(this));
    }

    @Override
    public final void onError(MMAdError error) {
        AdSettings.defaultInstance.mainHandler.post(new ErrorNotifier2(this, error));
    }

    @Override
    public final void onAdSkip() {
        AdSettings.defaultInstance.mainHandler.post(new SplashSkipRunnable(this));
    }
}
