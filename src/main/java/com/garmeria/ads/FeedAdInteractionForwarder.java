/*
 * Each SDK callback is wrapped in a runnable and posted to AdSettings.defaultInstance's main
 * handler, so the delegate runs later on that handler's thread, in posting order, instead of
 * inside the SDK's call.
 */
package com.garmeria.ads;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

// Hands a feed ad's events to its listener on the main thread.
public final class FeedAdInteractionForwarder implements MMFeedAd.FeedAdInteractionListener {
    /**
     * May be null; the shown path checks it before calling.
     */
    public final MMFeedAd.FeedAdInteractionListener delegate;

    public FeedAdInteractionForwarder(MMFeedAd.FeedAdInteractionListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onAdClicked(MMFeedAd ad) {
        AdSettings.defaultInstance.mainHandler.post(new FeedAdClickNotifier(this, ad));
    }

    @Override
    public final void onAdClosed(MMFeedAd ad) {
        AdSettings.defaultInstance.mainHandler.post(new AdClosedNotifier(this, ad));
    }

    @Override
    public final void onAdError(MMFeedAd ad, MMAdError error) {
        AdSettings.defaultInstance.mainHandler.post(new FeedAdErrorNotifier(this, ad, error));
    }

    @Override
    public final void onAdShown(final MMFeedAd ad) {
        // The ad parameter is final so this anonymous runnable can capture it; the null check on
        // delegate happens at run time, after the post.
        AdSettings.defaultInstance.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (delegate != null) {
                    delegate.onAdShown(ad);
                }
            }
        });
    }
}
