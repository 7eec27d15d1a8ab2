package com.garmeria.ads;

import android.view.View;

import com.garmero.adview.SplashAdView;

// Shows the splash's skip button (posted 15 s after the view is made).
public final class ShowSkipButtonTask implements Runnable {
    public final SplashAdView view;

    public ShowSkipButtonTask(SplashAdView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        view.getSkipContainer().setVisibility(View.VISIBLE);
    }
}
