package com.garmeria.ads;

/**
 * 委托运行器
 */
public final class DelegatingRunnable implements Runnable {
    public final PersistentCache cache;

    public DelegatingRunnable(PersistentCache cache) {
        this.cache = cache;
    }

    @Override
    public final void run() {
        this.cache.loadFromDisk();
    }
}
