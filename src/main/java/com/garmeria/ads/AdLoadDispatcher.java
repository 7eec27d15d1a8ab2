/*
 * Settles one ad load request by handing the listener the first cached splash ad found for any
 * pending slot, or an error when none is found. The finished flag, checked under lock, lets
 * dispatchNext act at most once. Its first call also cancels timeoutTask on the main-thread
 * handler.
 */
package com.garmeria.ads;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.adsdk.utils.ut;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class AdLoadDispatcher {
    public final AdLoader holder;
    public LoadCallback2 listener;
    public int loadCount;
    public final Handler mainHandler;
    /**
     * SlotKey entries whose slot ids are looked up in list order in the holder's splashCache.
     */
    public final ArrayList pendingItems;
    public final LoadCountRunnable timeoutTask;
    public boolean timedOut = false;
    public int receivedCount = 0;
    public final Object lock = new Object();
    public boolean finished = false;

    public AdLoadDispatcher(AdLoader adLoader) {
        this.holder = adLoader;
        this.loadCount = 0;
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.pendingItems = new ArrayList();
        this.timeoutTask = new LoadCountRunnable(this);
    }

    /**
     * The first slot with a non-empty pool wins and the search stops there. Each pool is taken out
     * of the cache while it is checked. A pool that is null or empty is not put back, and the
     * search moves to the next item.
     */
    public final void dispatchNext() {
        synchronized (this.lock) {
            if (!this.finished) {
                this.finished = true;
                // Removing the timeout task keeps it from firing after the result has been
                // settled.
                this.mainHandler.removeCallbacks(this.timeoutTask);
                if (this.listener != null) {
                    if (this.pendingItems.size() > 0) {
                        Iterator items = this.pendingItems.iterator();
                        while (items.hasNext()) {
                            SlotKey item = (SlotKey) items.next();
                            if (this.holder.splashCache.containsKey(item.slotId)) {
                                List pool = (List) this.holder.splashCache.remove(item.slotId);
                                if (pool != null && pool.size() > 0) {
                                    if (this.listener != null) {
                                        // The first cached ad is handed out; for example, a pool
                                        // of three gives one ad to the listener and puts the other
                                        // two back.
                                        SplashAdAdapter ad = (SplashAdAdapter) pool.remove(0);
                                        this.listener.onResult(item.slotId, ad);
                                    }
                                    // Put the remaining cached ads back for later use
                                    if (pool.size() > 0) {
                                        this.holder.splashCache.put(item.slotId, pool);
                                    }
                                    return;
                                }
                            }
                        }
                    }
                    // Reached when no pending item had a non-empty cached pool, so the listener
                    // gets error code 0.
                    LoadCallback2 callback = this.listener;
                    if (callback != null) {
                        callback.onError(0, ut.ooOoo(new byte[0], new byte[0]));
                    }
                    return;
                }
                // With no listener the request is still marked finished, so later calls do
                // nothing.
                return;
            }
            return;
        }
    }
}
