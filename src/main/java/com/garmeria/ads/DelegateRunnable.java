/*
 * Runnable that calls loadFromFile on the held AdCacheStore, on whichever thread runs it.
 */
package com.garmeria.ads;

public final class DelegateRunnable implements Runnable {
    public final AdCacheStore task;

    public DelegateRunnable(AdCacheStore task) {
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.loadFromFile();
    }
}
