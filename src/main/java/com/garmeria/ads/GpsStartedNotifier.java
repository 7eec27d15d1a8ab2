/*
 * Calls onStarted on a GPS status transport's callback only if the transport's executor is still
 * the one captured when this task was built; a transport moved to another executor gets no call.
 */
package com.garmeria.ads;

import java.util.concurrent.Executor;

public final class GpsStartedNotifier implements Runnable {

    public final LocationManagerCompat.GpsStatusTransport transport;
    public final Executor executor;

    public GpsStartedNotifier(LocationManagerCompat.GpsStatusTransport transport, Executor executor2) {
        this.transport = transport;
        this.executor = executor2;
    }

    @Override
    public final void run() {
        LocationManagerCompat.GpsStatusTransport transport = this.transport;
        Executor executor2 = this.executor;
        if (transport.mExecutor == executor2) {
            transport.mCallback.onStarted();
        }
    }
}
