/*
 * When run, hands an empty string to the host UrlLoadTask's callback, and makes no call when that
 * callback is null.
 */
package com.garmeria.ads;

public final class EmptyResponseTask implements Runnable {
    public final UrlLoadTask host;

    public EmptyResponseTask(UrlLoadTask contentLoadRunnable) {
        this.host = contentLoadRunnable;
    }

    @Override
    public final void run() {
        StringCallback callback = this.host.callback;
        if (callback != null) {
            callback.onResult("");
        }
    }
}
