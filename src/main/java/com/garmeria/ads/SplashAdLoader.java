/*
 * Collects splash-ad load outcomes for one request and hands a single result to its listener:
 * either the first cached splash ad from a matching slot, or a load failure. Both the timeout task
 * posted at construction and the failure counter lead to dispatch. The lock and the done flag
 * limit dispatch to one effective run.
 */
package com.garmeria.ads;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class SplashAdLoader extends AdRequestBase {
    public final AdPreloader adCache;
    public boolean timedOut = false;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final TimeoutHandler timeoutTask;
    public int pendingCount = 0;
    public SplashAdListener2 listener;
    public int receivedCount = 0;
    public final Object lock = new Object();
    public boolean done = false;
    public final ArrayList pendingAds = new ArrayList<>();

    public SplashAdLoader(AdPreloader adCache) {
        this.timeoutTask = new TimeoutHandler(this);
        this.adCache = adCache;
        int timeout = AdManager4.getInstance().splashTimeout;
        // The timeout is at least 100 ms: a configured 50 becomes 100, while 3000 stays 3000.
        this.handler.postDelayed(this.timeoutTask, timeout <= 100 ? 100 : timeout);
    }

    public final void onAdFailed(int code, String message) {
        this.errorCode = code;
        this.errorMessage = message;
        int count = ++this.receivedCount;
        int limit = this.pendingCount;
        // Dispatch happens once every expected response has failed, when no count is expected, or
        // after a timeout. With pendingCount 3, the first two failures return and the third
        // dispatches.
        if (count != limit && limit != 0 && !this.timedOut) {
            return;
        }
        dispatch();
    }

    public final void dispatch() {
        synchronized (this.lock) {
            // done makes dispatch one-shot, so a later failure or the timeout task cannot deliver
            // a second result.
            if (this.done) {
                return;
            }
            this.done = true;
            this.handler.removeCallbacks(this.timeoutTask);
            if (this.listener == null) {
                // With no listener, the request is still marked done and the timeout removed, but
                // nothing is delivered.
                return;
            }

            if (this.adCache.splashAds.size() > 0) {
                // Keys are copied first because the loop removes entries from splashAds while
                // walking them.
                ArrayList keys = new ArrayList<>();
                keys.addAll(this.adCache.splashAds.keySet());
                int size = keys.size();
                int i = 0;
                nextKey:
                while (i < size) {
                    String key = (String) keys.get(i);
                    i++;
                    // with pending slots, only keys of those slots are used
                    if (this.pendingAds.size() > 0) {
                        ArrayList pending = this.pendingAds;
                        int pendingSize = pending.size();
                        int j = 0;
                        SlotKey slotKey;
                        do {
                            if (j >= pendingSize) {
                                continue nextKey;
                            }
                            slotKey = (SlotKey) pending.get(j);
                            j++;
                        } while (slotKey == null || !Objects.equals(key, slotKey.slotId));
                    }

                    // A key whose list is missing or empty is dropped from the cache, and the
                    // search moves on to the next key.
                    if (this.adCache.splashAds.containsKey(key)) {
                        List ads = this.adCache.splashAds.get(key);
                        if (ads != null && ads.size() > 0) {
                            SplashAdListener2 current = this.listener;
                            if (current != null) {
                                current.currentKey = key;
                                current.onSplashRenderSuccess((CSJSplashAd) ads.remove(0));
                            }

                            // The slot's entry is removed once its last ad has been served, so the
                            // cache keeps no empty lists.
                            if (ads.size() <= 0) {
                                this.adCache.splashAds.remove(key);
                            }
                            return;
                        }

                        this.adCache.splashAds.remove(key);
                    }
                }
            }

            // Reached when no key yielded an ad, so failure is reported only after the whole cache
            // has been searched.
            SplashAdListener2 current = this.listener;
            if (current != null) {
                current.onSplashLoadFail(new AdErrorAdapter(this));
            }
        }
    }
}
