/*
 * Delivers at most one cached native ad to a listener once loading ends. dispatchPending, guarded
 * by lock and the done flag, cancels the pending timeout task and walks pendingRequests in order.
 * It hands the first cached ad of the first slot found in the loader's nativeCache to the
 * listener; if none is found, it reports an error instead.
 */
package com.garmeria.ads;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.adsdk.utils.ut;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class AdLoadQueue {
    public final AdLoader loader;
    public AdLoadListener2 listener;
    public boolean timedOut = false;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public int pendingCount = 0;
    public int receivedCount = 0;
    public final Object lock = new Object();
    public boolean done = false;
    public final ArrayList pendingRequests = new ArrayList();
    public final LoadCompleteTask timeoutTask = new LoadCompleteTask(this);

    public AdLoadQueue(AdLoader loader) {
        this.loader = loader;
    }

    public final void dispatchPending() {
        synchronized (lock) {
            // The done flag turns every call after the first into a no-op, so a timeout and a
            // normal completion cannot both notify the listener.
            if (done) return;
            done = true;
            mainHandler.removeCallbacks(timeoutTask);
            if (listener == null) return;

            if (pendingRequests.size() > 0) {
                Iterator it = pendingRequests.iterator();

                while (it.hasNext()) {
                    SlotKey slotKey = (SlotKey) it.next();

                    if (loader.nativeCache.containsKey(slotKey.slotId)) {
                        // The list is taken out of the cache and stored again only if ads remain.
                        // Example: with two ads cached, one is delivered and the one-ad list goes
                        // back. A null or empty list stays removed, and the scan moves on.
                        List adList = (List) loader.nativeCache.remove(slotKey.slotId);

                        if (adList != null && adList.size() > 0) {
                            if (listener != null) {
                                listener.onAdLoaded(slotKey.slotId, (NativeAdListener) adList.remove(0));
                            }

                            if (adList.size() > 0) {
                                loader.nativeCache.put(slotKey.slotId, adList);
                            }

                            return;
                        }
                    }
                }
            }
            if (listener != null) {
                listener.onError(0, ut.ooOoo(new byte[]{}, new byte[]{}));
            }
        }
    }
}
