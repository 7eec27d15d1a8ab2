/*
 * Runnable that hands a stored MMAdError to the owner's AdLoadAndShowInteractionListener. The
 * listener is read from the owner when the task runs, not when it is built, and the error is
 * dropped if that listener is null then.
 */
package com.garmeria.ads;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.internal.loader.loadandshow.AdLoadAndShowInteractionListener;

public final class ErrorNotifier implements Runnable {
    public final TemplateAdListenerForwarder owner;
    public final MMAdError error;

    public ErrorNotifier(TemplateAdListenerForwarder owner, MMAdError error) {
        this.owner = owner;
        this.error = error;
    }

    @Override
    public final void run() {
        AdLoadAndShowInteractionListener listener = this.owner.listener;
        if (listener != null) {
            listener.onError(this.error);
        }
    }
}
