package com.garmeria.ads;

import com.garmero.adview.SplashAdView;

public final class RemoveViewRunnable implements Runnable {
    public final SplashAdView view;

    public RemoveViewRunnable(SplashAdView splashAdView) {
        this.view = splashAdView;
    }

    @Override
    public final void run() {
        AdManager2.getInstance();
        SplashAdView splashAdView = this.view;
        AdManager2.removeFromParent(splashAdView);
    }
}
