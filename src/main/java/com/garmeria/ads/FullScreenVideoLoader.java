/*
 * Waits a limited time for full-screen video ads, then either hands one preloaded ad to the
 * listener or reports an error. The constructor schedules timeoutTask on the main looper, using
 * the splash timeout but never less than 100 ms. dispatchResult runs its work at most once under
 * lock, cancels the timeout and walks the preloader's per-slot ad queues. When no ad is served,
 * the errorCode and errorMessage fields go to the listener instead.
 */
package com.garmeria.ads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class FullScreenVideoLoader extends AdRequestBase {
    public final AdPreloader preloader;
    public boolean timedOut = false;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public int pendingCount = 0;
    public int receivedCount = 0;
    /**
     * Guards the dispatched flag, so the timeout and a normal result cannot both deliver.
     */
    public final Object lock = new Object();
    public boolean dispatched = false;
    /**
     * SlotKey entries that restrict which preloaded slots may be served; when the list is empty,
     * any slot with an ad qualifies.
     */
    public final ArrayList pendingSlots = new ArrayList();
    public FullScreenVideoListenerBase listener;
    public final CountdownResetTask timeoutTask;

    public FullScreenVideoLoader(AdPreloader preloader) {
        this.timeoutTask = new CountdownResetTask(this);
        this.preloader = preloader;
        int timeout = AdManager4.getInstance().splashTimeout;
        // Clamps the delay: a configured 50 becomes 100 ms, while 3000 stays 3000.
        if (timeout <= 100) {
            timeout = 100;
        }
        this.handler.postDelayed(this.timeoutTask, timeout);
    }

    public final void dispatchResult() {
        synchronized (this.lock) {
            // A second call, for example the timeout firing after a result was already delivered,
            // does nothing.
            if (dispatched) {

            } else {
                dispatched = true;
                // Cancels the pending timeout because the outcome is being delivered now.
                handler.removeCallbacks(this.timeoutTask);
                // With no listener, the call only marks itself dispatched and delivers nothing.
                if (listener == null) {

                } else {
                    AdPreloader preload = preloader;
                    if (preload.fullScreenAds.size() > 0) {
                        ArrayList tmp = new ArrayList();
                        // Iterates over a copy of the keys because entries are removed from the
                        // map inside the loop.
                        tmp.addAll(preloader.fullScreenAds.keySet());
                        for (java.lang.Object obj : tmp) {
                            String slotIdFromMap = (String) obj;
                            boolean skipSlot = false;
                            if (this.pendingSlots.size() > 0) {
                                // With pending slots, only a slot found among them is served
                                skipSlot = true;
                                Iterator it = this.pendingSlots.iterator();
                                while (true) {
                                    if (!it.hasNext()) {
                                        break;
                                    }
                                    SlotKey slotKey = (SlotKey) it.next();
                                    if (slotKey != null && Objects.equals(slotIdFromMap, slotKey.slotId)) {
                                        skipSlot = false;
                                        break;
                                    }
                                }
                            }
                            if (skipSlot) {

                            } else {
                                // The key may already have been dropped from the map, so it is
                                // checked again before reading its queue.
                                if (preloader.fullScreenAds.containsKey(slotIdFromMap)) {
                                    List queue = preloader.fullScreenAds.get(slotIdFromMap);
                                    // A null or empty queue is removed from the map and the loop
                                    // moves on to the next slot.
                                    if (queue == null || queue.size() <= 0) {
                                        preloader.fullScreenAds.remove(slotIdFromMap);
                                    } else {
                                        TTFullScreenVideoAd ad = null;
                                        FullScreenVideoListenerBase listener = this.listener;
                                        if (listener != null) {
                                            // Records the slot id on the listener before handing
                                            // over the ad.
                                            listener.codeId = slotIdFromMap;
                                            // Takes the oldest ad from the front of the slot's
                                            // queue.
                                            ad = (TTFullScreenVideoAd) queue.remove(0);
                                            listener.onFullScreenVideoAdLoad(ad);
                                        }
                                        // A queue drained by this removal is dropped, so later
                                        // dispatches skip the slot.
                                        if (queue.size() <= 0) {
                                            preloader.fullScreenAds.remove(slotIdFromMap);
                                        }
                                        // At most one ad is served per dispatch, and serving one
                                        // skips the error path below.
                                        return;
                                    }
                                }
                            }
                        }

                    }
                    // Reached when the map is empty or no allowed slot had an ad.
                    TTAdNative.FullScreenVideoAdListener loadListener = this.listener;
                    if (loadListener != null) {
                        int code = this.errorCode;
                        String msg = this.errorMessage;
                        // An empty error message is replaced by a built-in fallback before it is
                        // reported.
                        if (TextUtils.isEmpty(msg)) {
                            // XOR-decode the fallback message
                            byte[] data = {};
                            byte[] key = {};
                            int i = 0;
                            int k = 0;
                            while (i < 18) {
                                if (k >= 8) {
                                    k = 0;
                                }
                                data[i] ^= key[k];
                                i++;
                                k++;
                            }
                            Charset charset = StandardCharsets.UTF_8;
                            msg = new String(data, charset);
                        }
                        loadListener.onError(code, msg);
                    }
                    return;
                }
            }
        }
    }
}
