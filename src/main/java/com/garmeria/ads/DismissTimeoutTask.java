/*
 * Runs when a FeedAdView3 dismiss timeout fires. If a callback holder is set, it releases the feed
 * ad and reports error code 2 to that holder's callback. In every case it then cancels the view's
 * pending auto-close task.
 */
package com.garmeria.ads;

import com.garmero.adview.FeedAdView3;

public final class DismissTimeoutTask implements Runnable {
    public final FeedAdView3 owner;

    public DismissTimeoutTask(FeedAdView3 owner) {
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ConfigHolder configHolder = this.owner.callback;
        if (configHolder != null) {
            configHolder.config.host.releaseFeedAd();
            FeedAdLoadListener2 config = configHolder.config;
            config.host.reportError(config.callback, 2);
        }
        this.owner.handler.removeCallbacks(this.owner.autoCloseTask);
    }
}
