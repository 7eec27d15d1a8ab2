/*
 * Holds three transports that sit between a platform location or GNSS source and a client
 * callback, and repost each event onto an executor. LocationListenerTransport keeps the client
 * listener in a volatile field and its executor fixed. The two GNSS transports do the reverse: the
 * callback is fixed and the executor is volatile. Each handler reads its volatile field once,
 * drops the event when it is null, and otherwise queues a task carrying the value it read.
 * unregister clears that field, so later events are dropped at once, and the inline lambdas check
 * the field again before calling out.
 */
package com.garmeria.ads;

import android.location.GnssStatus;
import android.location.GpsStatus;
import android.location.Location;
import android.os.Bundle;

import androidx.core.location.GnssStatusCompat;
import androidx.core.location.LocationListenerCompat;

import java.util.concurrent.Executor;

/**
 * The listener transports the location runnables (LocationDispatchRunnable, GnssStartRunnable...) are written
 * against. androidx core's LocationManagerCompat keeps its own transports private, so these stand beside it: a
 * transport is registered as the listener (through androidx's LocationManagerCompat or the LocationManager) and
 * hands each callback on its executor to the listener that asked, for as long as that one is still registered.
 */
public final class LocationManagerCompat {

    public static final class LocationListenerTransport implements LocationListenerCompat {
        /**
         * Volatile so the null written by unregister on one thread is seen by the thread that
         * delivers callbacks; null means unregistered.
         */
        public volatile LocationListenerCompat mListener;
        public final Executor mExecutor;

        public LocationListenerTransport(LocationListenerCompat listener, Executor executor) {
            this.mListener = listener;
            this.mExecutor = executor;
        }

        /**
         * Does not detach this transport from any location source; it only turns later callbacks
         * into no-ops.
         */
        public void unregister() {
            this.mListener = null;
        }

        @Override
        public void onLocationChanged(Location location) {
            // Reading the field once into a local means the null check and the queued task use the
            // same listener, even if unregister runs between them.
            LocationListenerCompat listener = this.mListener;
            if (listener != null) {
                this.mExecutor.execute(new LocationDispatchRunnable(this, listener, location));
            }
        }

        @Override
        public void onFlushComplete(int requestCode) {
            LocationListenerCompat listener = this.mListener;
            if (listener != null) {
                this.mExecutor.execute(new FlushCompleteTask(this, listener, requestCode));
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            LocationListenerCompat listener = this.mListener;
            if (listener != null) {
                this.mExecutor.execute(new LocationStatusTask(this, listener, provider, status, extras));
            }
        }

        @Override
        public void onProviderEnabled(String provider) {
            LocationListenerCompat listener = this.mListener;
            if (listener != null) {
                this.mExecutor.execute(() -> {
                    // Checked again on the executor thread. If unregister ran, or the field now
                    // holds another listener, between queuing and running, the queued event is
                    // dropped.
                    if (this.mListener == listener) {
                        listener.onProviderEnabled(provider);
                    }
                });
            }
        }

        @Override
        public void onProviderDisabled(String provider) {
            LocationListenerCompat listener = this.mListener;
            if (listener != null) {
                this.mExecutor.execute(new ProviderDisabledRunnable(this, listener, provider));
            }
        }
    }

    public static final class PreRGnssStatusTransport extends GnssStatus.Callback {
        public final GnssStatusCompat.Callback mCallback;
        /**
         * The executor starts null and nothing in this class assigns it, so every event is dropped
         * until mExecutor is set from outside.
         */
        public volatile Executor mExecutor;

        public PreRGnssStatusTransport(GnssStatusCompat.Callback callback) {
            this.mCallback = callback;
        }

        public void unregister() {
            this.mExecutor = null;
        }

        @Override
        public void onStarted() {
            Executor executor = this.mExecutor;
            if (executor != null) {
                // Passes on the executor value that was read, the same value onStopped's lambda
                // compares against mExecutor.
                executor.execute(new GnssStartRunnable(this, executor));
            }
        }

        @Override
        public void onStopped() {
            Executor executor = this.mExecutor;
            if (executor != null) {
                executor.execute(() -> {
                    // Identity check against the executor captured when the event was queued:
                    // after unregister, or a switch to another executor, this stop event is not
                    // delivered.
                    if (this.mExecutor == executor) {
                        this.mCallback.onStopped();
                    }
                });
            }
        }

        @Override
        public void onFirstFix(int ttffMillis) {
            Executor executor = this.mExecutor;
            if (executor != null) {
                executor.execute(new FirstFixNotifier(this, executor, ttffMillis));
            }
        }

        @Override
        public void onSatelliteStatusChanged(GnssStatus status) {
            Executor executor = this.mExecutor;
            if (executor != null) {
                executor.execute(new GnssStatusDispatchRunnable(this, executor, status));
            }
        }
    }

    // Before API 24: the GpsStatus listener; it hands on the start and stop of the GPS engine.
    public static final class GpsStatusTransport implements GpsStatus.Listener {
        public final GnssStatusCompat.Callback mCallback;
        /**
         * Uses the same volatile-executor scheme as PreRGnssStatusTransport, with null meaning
         * unregistered.
         */
        public volatile Executor mExecutor;

        public GpsStatusTransport(GnssStatusCompat.Callback callback) {
            this.mCallback = callback;
        }

        public void unregister() {
            this.mExecutor = null;
        }

        @Override
        public void onGpsStatusChanged(int event) {
            Executor executor = this.mExecutor;
            if (executor == null) {
                return;
            }
            // Only the engine start and stop events are handed on; other GpsStatus events, such as
            // first fix and satellite status, are ignored here.
            if (event == GpsStatus.GPS_EVENT_STARTED) {
                executor.execute(new GpsStartedNotifier(this, executor));
            } else if (event == GpsStatus.GPS_EVENT_STOPPED) {
                executor.execute(new GpsStopRunnable(this, executor));
            }
        }
    }
}
