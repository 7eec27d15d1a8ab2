package com.garmeria.ads;

import com.android.gs.mi.AdCallback;

/**
 * 回调 Runnable
 */
public final class CallbackResultRunnable implements Runnable {
    public final AdCallback adCallback;
    public final int code;

    public CallbackResultRunnable(AdCallback adCallback, int i) {
        this.adCallback = adCallback;
        this.code = i;
    }

    @Override
    public final void run() {
        try {
            AdCallback adCallback = this.adCallback;
            if (adCallback != null) {
                adCallback.result(this.code);
            }
        } catch (Throwable t) {
        }
    }
}
