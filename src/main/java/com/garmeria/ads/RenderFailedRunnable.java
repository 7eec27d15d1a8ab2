/*
 * Runnable that tells the forwarder's listener the ad render failed. The listener is read when run
 * executes, so one that is null at that moment is skipped.
 */
package com.garmeria.ads;

import com.xiaomi.ad.mediation.template.MMTemplateAd;

public final class RenderFailedRunnable implements Runnable {
    public final TemplateAdListenerForwarder holder;

    public RenderFailedRunnable(TemplateAdListenerForwarder holder) {
        super();
        this.holder = holder;
    }

    @Override
    public final void run() {
        MMTemplateAd.TemplateAdInteractionListener listener = this.holder.listener;
        if (listener != null) {
            listener.onAdRenderFailed();
        }
    }
}
