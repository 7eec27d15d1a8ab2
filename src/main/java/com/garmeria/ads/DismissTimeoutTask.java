package com.garmeria.ads;

import com.garmeria.ads.FeedAdView;

public final class DismissTimeoutTask implements Runnable {
    public final FeedAdView owner;

    public DismissTimeoutTask(FeedAdView owner) {
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ConfigHolder configHolder = this.owner.callback;
        if (configHolder != null) {
            configHolder.config.host.cancel();
            FeedAdLoadListener2 config = configHolder.config;
            config.host.report(config.callback, 2);
        }
        this.owner.handler.removeCallbacks(this.owner.autoCloseTask);
    }
}
