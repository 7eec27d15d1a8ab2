/*
 * Runnable that passes an ad and its MMAdError to the FeedAdInteractionForwarder's delegate. The
 * delegate is looked up when run executes rather than when the notifier is built, and nothing
 * happens if it is null then.
 */
package com.garmeria.ads;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

public final class FeedAdErrorNotifier implements Runnable {
    
    public final FeedAdInteractionForwarder listenerHolder;
    public final MMFeedAd ad;
    public final MMAdError error;
    
    public FeedAdErrorNotifier(FeedAdInteractionForwarder listenerHolder, MMFeedAd ad, MMAdError error) {
        this.listenerHolder = listenerHolder;
        this.ad = ad;
        this.error = error;
    }
    
    @Override
    public final void run() {
        MMFeedAd.FeedAdInteractionListener listener = listenerHolder.delegate;
        if (listener != null) {
           listener.onAdError(ad, error);
        }
    }
}
