/*
 * Delivers onStarted to the transport's callback only if the transport's executor is still the one
 * captured when this runnable was made. A transport whose executor has since been replaced or
 * cleared gets nothing.
 */
package com.garmeria.ads;

import java.util.concurrent.Executor;

public final class GnssStartRunnable implements Runnable {
    public final LocationManagerCompat.PreRGnssStatusTransport transport;
    public final Executor executor;

    public GnssStartRunnable(LocationManagerCompat.PreRGnssStatusTransport transport, Executor executor) {
        this.transport = transport;
        this.executor = executor;
    }

    @Override
    public void run() {
        LocationManagerCompat.PreRGnssStatusTransport cbs = this.transport;
        Executor currentExecutor = this.executor;
        if (cbs.mExecutor == currentExecutor) {
            cbs.mCallback.onStarted();
        }
    }
}
