/*
 * Serves one preloaded express ad from the preloader's nativeAds cache to callback, or reports an
 * error, exactly once. The constructor posts timeoutTask to the main looper. deliverAd cancels
 * that task and runs under lock, and the finished flag makes every later call return at once. When
 * pendingSlots is non-empty, only cached slots listed there can be served. Otherwise the first key
 * that still holds an ad wins.
 */
package com.garmeria.ads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class ExpressAdLoader extends AdRequestBase {
    public int receivedCount;
    public NativeExpressAdBase callback;
    public boolean finished;
    public final Handler handler;
    public final AdPreloader preloader;
    public final ArrayList<SlotKey> pendingSlots = new ArrayList<>();
    public boolean timedOut = false;
    public final Object lock = new Object();
    /**
     * Posted in the constructor and removed in deliverAd, so a delivery that comes first stops it
     * from running.
     */
    public final ResetStateTask timeoutTask = new ResetStateTask(this);
    public int pendingCount = 0;

    public ExpressAdLoader(AdPreloader adPreloader) {
        int delay = 100;
        this.receivedCount = 0;
        this.handler = new Handler(Looper.getMainLooper());
        this.finished = false;
        this.preloader = adPreloader;
        // The delay is the larger of splashTimeout and 100 ms. A timeout of 50 gives 100, and 3000
        // gives 3000.
        int timeout = AdManager4.getInstance().splashTimeout;
        // The timeout is never scheduled sooner than 100 ms
        if (timeout > 100) {
            delay = timeout;
        }
        this.handler.postDelayed(this.timeoutTask, delay);
    }

    public final void deliverAd() {
        synchronized (this.lock) {
            if (this.finished) {
                return;
            }
            // finished is set before the callback check, so a call made while callback is null
            // still ends this loader for good, and nothing is delivered later.
            this.finished = true;
            this.handler.removeCallbacks(this.timeoutTask);
            if (this.callback == null) {
                return;
            }
            if (this.preloader.nativeAds.size() > 0) {
                // Copies the keys first, because the loop below removes entries from nativeAds
                // while it walks them.
                ArrayList arrayList = new ArrayList();
                arrayList.addAll(this.preloader.nativeAds.keySet());
                int size = arrayList.size();
                for (int i = 0; i < size; i++) {
                    String str = (String) arrayList.get(i);
                    // While slots are pending, only ads cached for one of them are served
                    if (this.pendingSlots.size() > 0) {
                        boolean matched = false;
                        int size2 = this.pendingSlots.size();
                        for (int i2 = 0; i2 < size2; i2++) {
                            SlotKey slotKey = this.pendingSlots.get(i2);
                            if (slotKey != null && Objects.equals(str, slotKey.slotId)) {
                                matched = true;
                                break;
                            }
                        }
                        if (!matched) {
                            continue;
                        }
                    }
                    // Keys are re-checked against the live map, since the copy may hold keys that
                    // are gone by now.
                    if (this.preloader.nativeAds.containsKey(str)) {
                        List<TTNativeExpressAd> list = this.preloader.nativeAds.get(str);
                        if (list != null && list.size() > 0) {
                            ArrayList<TTNativeExpressAd> arrayList3 = new ArrayList<>();
                            // Takes the oldest cached ad out of the shared list, so a second
                            // loader cannot be handed the same ad.
                            arrayList3.add(list.remove(0));
                            NativeExpressAdBase nativeExpressAdBase2 = this.callback;
                            if (nativeExpressAdBase2 != null) {
                                // slotId is set before onNativeExpressAdLoad so that the callback
                                // knows which slot the ad came from.
                                nativeExpressAdBase2.slotId = str;
                                nativeExpressAdBase2.onNativeExpressAdLoad(arrayList3);
                            }
                            if (list.size() <= 0) {
                                this.preloader.nativeAds.remove(str);
                            }
                            // Only one ad is delivered per loader, so the method stops here and
                            // never reaches the error path.
                            return;
                        }
                        // Empty lists are dropped from the cache, and the scan moves on to the
                        // next key.
                        this.preloader.nativeAds.remove(str);
                    }
                }
            }
            TTAdNative.NativeExpressAdListener nativeExpressAdListener = this.callback;
            if (nativeExpressAdListener != null) {
                // errorCode and errorMessage come from AdRequestBase. A built-in message is used
                // only when errorMessage is empty.
                int code = this.errorCode;
                String message;
                if (TextUtils.isEmpty(this.errorMessage)) {
                    // XOR-decode the fallback message with a repeating key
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
                    Charset charset = StandardCharsets.UTF_8;
                    message = new String(data, charset);
                } else {
                    message = this.errorMessage;
                }
                nativeExpressAdListener.onError(code, message);
            }
        }
    }
}
