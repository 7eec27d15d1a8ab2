/*
 * Runnable that forwards a click to the forwarder's listener when it runs; nothing happens while
 * that listener is null.
 */
package com.garmeria.ads;

public final class AdClickRunnable5 implements Runnable {
    public final TemplateAdListenerForwarder holder;

    public AdClickRunnable5(TemplateAdListenerForwarder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        if (holder.listener != null) {
            holder.listener.onAdClicked();
        }
    }
}
