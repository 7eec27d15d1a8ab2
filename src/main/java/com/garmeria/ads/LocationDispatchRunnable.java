/*
 * Delivers one location to a listener, provided the transport still holds that same listener when
 * the task runs.
 */
package com.garmeria.ads;

import android.location.Location;

import androidx.core.location.LocationListenerCompat;

public final class LocationDispatchRunnable implements Runnable {
    public final LocationManagerCompat.LocationListenerTransport transport;
    public final LocationListenerCompat listener;
    public final Location location;

    public LocationDispatchRunnable(LocationManagerCompat.LocationListenerTransport transport, LocationListenerCompat listener, Location location) {
        this.transport = transport;
        this.listener = listener;
        this.location = location;
    }

    @Override
    public final void run() {
        // An identity check drops updates that were queued before the transport's listener was
        // swapped or cleared.
        if (this.transport.mListener == this.listener) {
            this.listener.onLocationChanged(this.location);
        }
    }
}
