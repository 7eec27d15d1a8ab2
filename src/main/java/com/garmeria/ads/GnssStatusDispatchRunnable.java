/*
 * Delivers a GNSS status update, wrapped as GnssStatusCompat, to a transport's callback, but only
 * if the transport still uses the executor this task was created with.
 */
package com.garmeria.ads;

import android.location.GnssStatus;

import androidx.core.location.GnssStatusCompat;

import java.util.concurrent.Executor;

public final class GnssStatusDispatchRunnable implements Runnable {
    public final LocationManagerCompat.PreRGnssStatusTransport transport;
    public final Executor executor;
    public final GnssStatus status;

    public GnssStatusDispatchRunnable(LocationManagerCompat.PreRGnssStatusTransport transport, Executor executor, GnssStatus status) {
        this.transport = transport;
        this.executor = executor;
        this.status = status;
    }

    @Override
    public final void run() {
        // A reference comparison; if the transport's executor was replaced or cleared after
        // posting, this stale update is dropped.
        if (this.transport.mExecutor == this.executor) {
            this.transport.mCallback.onSatelliteStatusChanged(GnssStatusCompat.wrap(this.status));
        }
    }
}
