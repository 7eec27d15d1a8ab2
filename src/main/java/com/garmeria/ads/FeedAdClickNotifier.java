/*
 * Runnable that passes an ad click to the delegate held by a FeedAdInteractionForwarder. The
 * delegate is read when run executes, and a null delegate makes the click a no-op.
 */
package com.garmeria.ads;

import com.xiaomi.ad.mediation.feedad.MMFeedAd;

public final class FeedAdClickNotifier implements Runnable {
    
    public final FeedAdInteractionForwarder listenerHolder;
    public final MMFeedAd ad;
    
    public FeedAdClickNotifier(FeedAdInteractionForwarder listenerHolder, MMFeedAd ad) {
        this.listenerHolder = listenerHolder;
        this.ad = ad;
    }
    
    @Override
    public final void run() {
        MMFeedAd.FeedAdInteractionListener listener = listenerHolder.delegate;
        if (listener != null) {
           listener.onAdClicked(ad);
        }
    }
}
