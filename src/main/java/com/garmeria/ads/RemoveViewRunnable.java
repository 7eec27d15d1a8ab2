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
        AdManager2.removeFromParent(this.view);
    }
}
