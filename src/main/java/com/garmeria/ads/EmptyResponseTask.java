package com.garmeria.ads;

public final class EmptyResponseTask implements Runnable {
    public final ContentLoadRunnable host;

    public EmptyResponseTask(ContentLoadRunnable contentLoadRunnable) {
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
