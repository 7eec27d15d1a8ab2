/*
 * Delivers a GPS-stopped event to a transport's callback only if the transport still holds the
 * executor this runnable was created with.
 */
package com.garmeria.ads;

import java.util.concurrent.Executor;

public final class GpsStopRunnable implements Runnable {
    public final Executor executor;
    public final LocationManagerCompat.GpsStatusTransport transport;

    public GpsStopRunnable(LocationManagerCompat.GpsStatusTransport gpsStatusTransport, Executor executor2) {
        this.transport = gpsStatusTransport;
        this.executor = executor2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // A different executor means the transport has changed since this runnable was posted, so
        // the stale event is dropped.
        if (this.transport.mExecutor == this.executor) {
            this.transport.mCallback.onStopped();
        }
    }
}
