package com.garmeria.ads;

// Loads PersistentAdCache's entries of the day on its executor.
public final class DelayedInitRunnable implements Runnable {
    public final PersistentAdCache cache;

    public DelayedInitRunnable(PersistentAdCache cache) {
        this.cache = cache;
    }

    @Override
    public final void run() {
        cache.loadEntries(cache.dayOfYear);
    }
}
