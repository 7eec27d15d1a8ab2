/*
 * Runnable that reports a splash ad impression by calling onAdShow on the wrapper's current
 * delegate.
 */
package com.garmeria.ads;

import com.xiaomi.ad.mediation.internal.loader.loadandshow.AdLoadAndShowInteractionListener;

public final class AdShowTask implements Runnable {

    public final SplashListenerWrapper holder;

    public AdShowTask(SplashListenerWrapper holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        // The delegate is read when the task runs, not when it is built, so a delegate cleared in
        // between just skips the call.
        AdLoadAndShowInteractionListener listener = holder.delegate;
        if (listener != null) {
            listener.onAdShow();
        }
    }

}
