/*
 * Counts responses to a RequestDispatcher's interstitial loads and decides when to advance. An
 * error advances only when the received count reaches the expected count, when none are expected,
 * or after cancellation. Each loaded ad is cached and advances at once.
 */
package com.garmeria.ads;

import java.util.ArrayList;
import java.util.List;

public final class ResponseCounter implements AdLoadListener {

    public final RequestDispatcher state;

    public ResponseCounter(RequestDispatcher state) {
        this.state = state;
    }

    @Override
    public final void onError(int code, String message) {
        RequestDispatcher dispatcher = this.state;
        // The count is incremented before the comparison, so with a pendingCount of 3 the third
        // response brings received to 3 and triggers dispatchNext.
        int received = ++dispatcher.receivedCount;
        int expected = dispatcher.pendingCount;
        // Dispatch once every expected response is in, none are expected, or the request was cancelled.
        if (received != expected && expected != 0 && !dispatcher.cancelled) {
            return;
        }

        dispatcher.dispatchNext();
    }

    @Override
    public final void onLoaded(String key, GdtInterstitialAdWrapper ad) {
        RequestDispatcher dispatcher = this.state;
        dispatcher.receivedCount = dispatcher.receivedCount + 1;

        try {
            ArrayList list = new ArrayList();
            list.add(ad);
            // The new list puts this ad first, followed by any ads already cached under the key.
            if (dispatcher.loader.interstitialCache.containsKey(key)) {
                list.addAll((List) dispatcher.loader.interstitialCache.get(key));
            }

            dispatcher.loader.interstitialCache.put(key, list);
        } catch (Throwable ignored) {
        }

        // dispatchNext runs even if caching threw, because failures in the block above are
        // swallowed.
        dispatcher.dispatchNext();
    }
}
