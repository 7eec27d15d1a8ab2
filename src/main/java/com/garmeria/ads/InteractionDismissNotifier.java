/*
 * Runnable that tells the listener held by a TemplateAdListenerForwarder that the ad was
 * dismissed. It reads the listener when it runs and does nothing if it is null.
 */
package com.garmeria.ads;

import com.xiaomi.ad.mediation.internal.loader.loadandshow.AdLoadAndShowInteractionListener;

public final class InteractionDismissNotifier implements Runnable {
    
    public final TemplateAdListenerForwarder holder;
    
    public InteractionDismissNotifier(TemplateAdListenerForwarder holder) {
        this.holder = holder;
    }
    
    @Override
    public final void run() {
        AdLoadAndShowInteractionListener listener = holder.listener;
        if (listener != null) {
           listener.onAdDismissed();
        }
    }
}
