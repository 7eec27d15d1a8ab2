/*
 * Feeds splash ad load replies back into an AdLoadDispatcher. It counts each reply, stores
 * successful slots in the holder's splash cache under their key, and asks the dispatcher for the
 * next step.
 */
package com.garmeria.ads;

import java.util.ArrayList;
import java.util.List;

public final class ListCallbackAdapter implements LoadCallback2 {
    public final AdLoadDispatcher dispatcher;

    public ListCallbackAdapter(AdLoadDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public final void onError(int type, String str) {
        int count = dispatcher.receivedCount + 1;
        dispatcher.receivedCount = count;
        // An error advances dispatch only when all loads have replied, when none were expected, or
        // after a timeout; with loadCount 3, only the third reply triggers it.
        if (count == dispatcher.loadCount || dispatcher.loadCount == 0 || dispatcher.timedOut) {
            dispatcher.dispatchNext();
        }
    }

    @Override
    public final void onResult(String cacheKey, SplashAdAdapter slotResult) {
        dispatcher.receivedCount += 1;
        try {
            // The new slot goes first, followed by any slots already cached under the key, so the
            // newest sits at index 0.
            List arrayList = new ArrayList<>();
            arrayList.add(slotResult);
            if (dispatcher.holder.splashCache.containsKey(cacheKey)) {
                arrayList.addAll((List) dispatcher.holder.splashCache.get(cacheKey));
            }
            dispatcher.holder.splashCache.put(cacheKey, arrayList);
        } catch (Throwable th) {
        }
        // Success always advances dispatch, even if caching threw.
        dispatcher.dispatchNext();
    }
}
