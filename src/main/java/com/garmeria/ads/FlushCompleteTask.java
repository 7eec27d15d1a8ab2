/*
 * Delivers a flush-complete notice for the stored request id to a location listener, but only
 * while the transport still holds that same listener.
 */
package com.garmeria.ads;

import android.location.LocationListener;

import androidx.core.location.LocationListenerCompat;

public final class FlushCompleteTask implements Runnable {

    public final LocationManagerCompat.LocationListenerTransport transport;
    public final LocationListenerCompat listener;
    public final int requestId;

    public FlushCompleteTask(
            LocationManagerCompat.LocationListenerTransport transport,
            LocationListenerCompat locationListenerCompat,
            int i) {
        this.transport = transport;
        this.listener = locationListenerCompat;
        this.requestId = i;
    }

    @Override
    public final void run() {
        LocationManagerCompat.LocationListenerTransport transport = this.transport;
        LocationListener locationListener = this.listener;
        int i = this.requestId;
        // Reference comparison: if the transport's listener was replaced or cleared after this
        // task was queued, the notice is dropped.
        if (transport.mListener == locationListener) {
            locationListener.onFlushComplete(i);
        }
    }
}
