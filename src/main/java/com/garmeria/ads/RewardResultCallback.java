/*
 * Wraps an AdCallback so that each code is reposted on host.mainHandler, with extra handling for
 * codes 6, 1, 3 and 7. rewarded keeps code 6 from reaching the callback more than once, and closed
 * lets code 8 follow a 3 or 7 at most once.
 */
package com.garmeria.ads;

import com.android.gs.mi.AdCallback;

public final class RewardResultCallback extends AdCallback {
    
    public final AdCallback callback;
    public final AdManager2 host;
    public boolean rewarded = false;
    public boolean closed = false;

    public RewardResultCallback(AdManager2 host, AdCallback callback) {
        this.host = host;
        this.callback = callback;
    }

    @Override
    public void result(final int code) {
        try {
            final AdCallback cb = callback;
            // The first 6 also sets closed, so a later 3 or 7 adds no 8.
            if (6 == code) {
               if (!rewarded) {
                   rewarded = true;
                   closed = true;
                   host.mainHandler.post(new CallbackResultRunnable(cb, code));
               }
            } else {
                host.mainHandler.post(new CallbackResultRunnable(cb, code));
            }
            if (1 == code) {
                // A 1 is forwarded and followed by a 6 if none was sent yet. The codes 1 then 6
                // deliver 1, 6, and the second 6 is dropped.
                if (!rewarded) {
                    rewarded = true;
                    host.mainHandler.post(new CallbackResultRunnable(cb, 6));
                }
                return;
            }
            if (4 == code) return;
            // The codes 3 then 7 deliver 3, 8, 7, while code 4 returns earlier and never adds an
            // 8.
            if ((3 == code || 7 == code) && !closed) {
                closed = true;
                host.mainHandler.post(new CallbackResultRunnable(cb, 8));
            }
        } catch (Throwable ignored) {
        
        }
    }
}
