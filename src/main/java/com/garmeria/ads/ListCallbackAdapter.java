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
        AdLoadDispatcher bidAdHelp = this.dispatcher;
        int count = bidAdHelp.receivedCount + 1;
        bidAdHelp.receivedCount = count;
        if (count == bidAdHelp.loadCount || bidAdHelp.loadCount == 0 || bidAdHelp.timedOut) {
            bidAdHelp.dispatchNext();
        }
    }

    @Override
    public final void onResult(String cacheKey, SplashAdAdapter slotResult) {
        AdLoadDispatcher bidAdHelp = this.dispatcher;
        bidAdHelp.receivedCount += 1;
        try {
            List arrayList = new ArrayList<>();
            arrayList.add(slotResult);
            if (bidAdHelp.holder.splashCache.containsKey(cacheKey)) {
                arrayList.addAll((List) bidAdHelp.holder.splashCache.get(cacheKey));
            }
            bidAdHelp.holder.splashCache.put(cacheKey, arrayList);
        } catch (Throwable th) {
        }
        bidAdHelp.dispatchNext();
    }
}
