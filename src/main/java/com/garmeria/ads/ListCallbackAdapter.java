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
        int count = bidAdHelp.activeCount + 1;
        bidAdHelp.activeCount = count;
        if (count == bidAdHelp.loadCount || bidAdHelp.loadCount == 0 || bidAdHelp.paused) {
            bidAdHelp.dispatchNext();
        }
    }

    @Override
    public final void onResult(String cacheKey, SplashAdAdapter slotResult) {
        AdLoadDispatcher bidAdHelp = this.dispatcher;
        bidAdHelp.activeCount += 1;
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
