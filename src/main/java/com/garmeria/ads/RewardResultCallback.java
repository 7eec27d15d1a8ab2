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
    public void result(final int i) {
        try {
            final AdCallback cb = callback;
            if (6 == i) {
               if (!rewarded) {
                   rewarded = true;
                   closed = true;
                   host.mainHandler.post(new CallbackResultRunnable(cb, i));
               }
            } else {
                host.mainHandler.post(new CallbackResultRunnable(cb, i));
            }
            if (1 == i) {
                if (!rewarded) {
                    rewarded = true;
                    host.mainHandler.post(new CallbackResultRunnable(cb, 6));
                }
                return;
            }
            if (4 == i) return;
            if ((3 == i || 7 == i) && !closed) {
                closed = true;
                host.mainHandler.post(new CallbackResultRunnable(cb, 8));
            }
        } catch (Throwable ignored) {
        
        }
    }
}
