/*
 * Delivers a deferred provider-disabled event to a location listener, but only if the transport
 * still holds that same listener when the task runs.
 */
package com.garmeria.ads;

import androidx.core.location.LocationListenerCompat;

public final class ProviderDisabledRunnable implements Runnable {
  public final LocationManagerCompat.LocationListenerTransport transport;
  public final LocationListenerCompat listener;
  public final String providerName;

  public ProviderDisabledRunnable(
      LocationManagerCompat.LocationListenerTransport transport, LocationListenerCompat listener, String providerName) {
    this.transport = transport;
    this.listener = listener;
    this.providerName = providerName;
  }

  @Override
  public final void run() {
    // Reference comparison: if the transport's listener was replaced or cleared after posting, the
    // stale listener gets no event.
    if (transport.mListener == listener) {
      listener.onProviderDisabled(providerName);
    }
  }
}
