/*
 * Runnable that sends an ad-show event to the forwarder's listener, reading the listener when it
 * runs and doing nothing if none is set.
 */
package com.garmeria.ads;

import com.xiaomi.ad.mediation.internal.loader.loadandshow.AdLoadAndShowInteractionListener;

public final class ShowNotifyTask implements Runnable {
    public final TemplateAdListenerForwarder holder;

    public ShowNotifyTask(TemplateAdListenerForwarder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        AdLoadAndShowInteractionListener l = holder.listener;
        if (l != null) {
            l.onAdShow();
        }
    }
}
