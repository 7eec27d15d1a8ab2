/*
 * Runnable that delivers one fixed result code to an AdCallback when run, and does nothing if the
 * callback is null.
 */
package com.garmeria.ads;

import com.android.gs.mi.AdCallback;

public final class ResultRunnable implements Runnable {
    public final AdCallback callback;
    public final int code;

    public ResultRunnable(AdCallback callback, int code) {
        this.callback = callback;
        this.code = code;
    }

    @Override
    public final void run() {
        AdCallback callback = this.callback;
        if (callback != null) {
            callback.result(this.code);
        }

    }
}
