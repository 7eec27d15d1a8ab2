/*
 * Delivers one captured location-provider status change to a compat listener when run, but only if
 * that listener is still the one attached to the transport.
 */
package com.garmeria.ads;

import android.os.Bundle;

import androidx.core.location.LocationListenerCompat;

public final class LocationStatusTask implements Runnable {
    public final LocationManagerCompat.LocationListenerTransport transport;
    public final LocationListenerCompat listener;
    public final String provider;
    public final int status;
    public final Bundle extras;

    @Override
    public final void run() {
        LocationManagerCompat.LocationListenerTransport transport = this.transport;
        LocationListenerCompat listener = this.listener;
        String provider = this.provider;
        int status = this.status;
        Bundle extras = this.extras;
        // This is an identity comparison. Once the transport's listener is replaced or cleared,
        // status updates already queued for the old listener are dropped instead of delivered.
        if (transport.mListener == listener) {
            listener.onStatusChanged(provider, status, extras);
        }

    }

    public LocationStatusTask(LocationManagerCompat.LocationListenerTransport transport, LocationListenerCompat listener, String provider, int status, Bundle extras) {
        this.transport = transport;
        this.listener = listener;
        this.provider = provider;
        this.status = status;
        this.extras = extras;
    }
}
