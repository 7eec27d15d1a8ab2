/*
 * Runnable that hands one captured Location to a Consumer when run, so the location can be
 * delivered on whichever thread runs it.
 */
package com.garmeria.ads;

import android.location.Location;

import androidx.core.util.Consumer;

public final class LocationDeliveryTask implements Runnable {

    public final Consumer callback;
    public final Location location;

    @Override
    public final void run() {
        this.callback.accept(this.location);
    }

    public LocationDeliveryTask(Consumer callback, Location location) {
        this.callback = callback;
        this.location = location;
    }
}
