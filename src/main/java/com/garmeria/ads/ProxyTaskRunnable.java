/*
 * Runnable that calls removeOverlay on the held OverlayManager, on whichever thread runs it.
 */
package com.garmeria.ads;

public final class ProxyTaskRunnable implements Runnable {
    public final OverlayManager task;

    public ProxyTaskRunnable(OverlayManager task) {
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.removeOverlay();
    }
}
