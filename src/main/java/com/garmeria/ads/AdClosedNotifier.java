/*
 * Runnable that forwards an ad-closed event for one feed ad to whatever listener the forwarder
 * holds when it runs.
 */
package com.garmeria.ads;

import com.xiaomi.ad.mediation.feedad.MMFeedAd;

public final class AdClosedNotifier implements Runnable {
    public final FeedAdInteractionForwarder host;
    public final MMFeedAd ad;

    public AdClosedNotifier(FeedAdInteractionForwarder host, MMFeedAd ad) {
        this.host = host;
        this.ad = ad;
    }

    @Override
    public final void run() {
        // The delegate is read at run time, not at construction, so a listener set or cleared on
        // the forwarder later still applies.
        MMFeedAd.FeedAdInteractionListener listener = host.delegate;
        if (listener != null) {
            listener.onAdClosed(ad);
        }
    }
}
