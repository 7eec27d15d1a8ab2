/*
 * Collects reward video ads and hands one to the listener once loading ends or times out. The
 * constructor schedules timeoutTask on the main looper after AdManager4's splash timeout, at least
 * 100 ms, and dispatchPending runs once under lock. It scans the cached rewardAds keys, limited to
 * slots in readyAds when that list is non-empty. It delivers the first available ad with its
 * placement id; otherwise it reports the stored error code and message.
 */
package com.garmeria.ads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class RewardVideoLoader2 extends AdRequestBase {
    public final AdPreloader cache;
    public RewardAdRequest listener;
    public boolean timedOut = false;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public int pendingCount = 0;
    public int receivedCount = 0;
    public final Object lock = new Object();
    public boolean done = false;
    public final ArrayList readyAds = new ArrayList();
    public final RetryCounterTask timeoutTask = new RetryCounterTask(this);

    public RewardVideoLoader2(AdPreloader cache) {
        this.cache = cache;
        int delay = AdManager4.getInstance().splashTimeout;
        // Example: a configured timeout of 0 or 50 becomes 100 ms, while 3000 stays 3000.
        if (delay <= 100) delay = 100;
        mainHandler.postDelayed(timeoutTask, delay);
    }

    public final void dispatchPending() {
        synchronized (lock) {
            // Only the first call can notify the listener; later calls from the timeout or from
            // loading return at once.
            if (done) return;

            done = true;
            mainHandler.removeCallbacks(timeoutTask);
            if (listener == null) return;

            if (cache.rewardAds.size() > 0) {
                ArrayList keys = new ArrayList();
                // Keys are copied first because entries are removed from rewardAds inside the
                // loop, which would break iteration over the live key set.
                keys.addAll(cache.rewardAds.keySet());

                Iterator it = keys.iterator();
                while (it.hasNext()) {
                    String adId = (String) it.next();
                    boolean fromPending = false;

                    // When readyAds is empty, every cached slot is eligible. Otherwise, a slot is
                    // skipped unless some SlotKey in readyAds has the same slotId.
                    if (readyAds.size() > 0) {
                        Iterator pendingIt = readyAds.iterator();

                        while (true) {
                            if (!pendingIt.hasNext()) break;

                            SlotKey slotKey = (SlotKey) pendingIt.next();
                            if (slotKey != null && Objects.equals(adId, slotKey.slotId)) {
                                fromPending = true;
                                break;
                            }
                        }

                        // only slots that were requested are served
                        if (!fromPending) {
                            continue;
                        }
                    }
                    if (cache.rewardAds.containsKey(adId)) {
                        List adList = cache.rewardAds.get(adId);
                        // A null or empty list is removed, and the scan moves to the next key.
                        if (adList == null || adList.size() <= 0) {
                            cache.rewardAds.remove(adId);
                        } else {
                            if (listener != null) {
                                // placementId is set before the callback so the listener sees
                                // which slot the delivered ad came from.
                                listener.placementId = adId;
                                TTRewardVideoAd rewardAd = (TTRewardVideoAd) adList.remove(0);
                                listener.onRewardVideoAdLoad(rewardAd);
                            }

                            // Example: with one ad cached, it is delivered and the key is removed,
                            // so later dispatches find no empty entry.
                            if (adList.size() <= 0) {
                                cache.rewardAds.remove(adId);
                            }

                            return;
                        }
                    }
                }
            }
            if (listener != null) {
                int errorCode = this.errorCode;
                String errorMsg;
                // With no stored error message, a fallback text is built from the local byte
                // arrays instead.
                if (TextUtils.isEmpty(errorMessage)) {
                    byte[] data = {};
                    byte[] key = {};
                    int i = 0;
                    int j = 0;
                    while (i < 18) {
                        if (j >= 8) {
                            j = 0;
                        }
                        data[i] ^= key[j];
                        i++;
                        j++;
                    }
                    errorMsg = new String(data, StandardCharsets.UTF_8);
                } else {
                    errorMsg = errorMessage;
                }
                listener.onError(errorCode, errorMsg);
            }
        }
    }
}
