/*
 * Runnable that relays a template ad's loaded event to whatever listener the forwarder holds at
 * the moment it runs.
 */
package com.garmeria.ads;

import com.xiaomi.ad.mediation.template.MMTemplateAd;

public final class AdLoadedRunnable implements Runnable {
    public final TemplateAdListenerForwarder holder;

    public AdLoadedRunnable(TemplateAdListenerForwarder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        MMTemplateAd.TemplateAdInteractionListener listener = this.holder.listener;
        // The listener is read at run time, not at construction, and a null listener makes the run
        // do nothing.
        if (listener != null) {
            listener.onAdLoaded();
        }

    }
}
