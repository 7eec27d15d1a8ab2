/*
 * Records and clears per-key start times, measured by SystemClock.elapsedRealtime(), in a
 * LocalCache's entries map. Each call first has the owner load its entries for its current
 * dayOfYear, then changes the map while holding owner.lock.
 */
package com.garmeria.ads;

import android.os.SystemClock;

public final class TimeTracker {
    public final LocalCache owner;

    public TimeTracker(LocalCache owner) {
        this.owner = owner;
    }

    public final void recordStart(String key) {
        this.owner.loadEntries(this.owner.dayOfYear);
        synchronized (this.owner.lock) {
            this.owner.entries.put(key, SystemClock.elapsedRealtime());
        }
    }

    public final void clearStart(String key) {
        this.owner.loadEntries(this.owner.dayOfYear);
        synchronized (this.owner.lock) {
            this.owner.entries.remove(key);
        }
    }
}
