/*
 * Runnable that forwards a dismissal to the delegate listener held by a splash listener wrapper,
 * and does nothing when no delegate is set.
 */
package com.garmeria.ads;

import com.xiaomi.ad.mediation.internal.loader.loadandshow.AdLoadAndShowInteractionListener;

public final class DismissNotifyTask implements Runnable {
    public final SplashListenerWrapper listenerHolder;

    public DismissNotifyTask(SplashListenerWrapper listenerHolder) {
        this.listenerHolder = listenerHolder;
    }

    @Override
    public final void run() {
        // The delegate is read when the task runs, not when it is built, so whatever delegate the
        // wrapper holds at that moment is the one notified.
        SplashListenerWrapper holder = listenerHolder;
        AdLoadAndShowInteractionListener dismissAdInteractionListener = holder.delegate;
        if (dismissAdInteractionListener != null) {
            dismissAdInteractionListener.onAdDismissed();
        }
    }
}
