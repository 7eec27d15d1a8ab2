/*
 * When run, forwards a click to the delegate listener of a SplashListenerWrapper. Nothing happens
 * if that delegate is null, and the delegate is read at run time, not when the runnable is built.
 */
package com.garmeria.ads;

import com.xiaomi.ad.mediation.internal.loader.loadandshow.AdLoadAndShowInteractionListener;

public final class ClickNotifyRunnable implements Runnable {
    public final SplashListenerWrapper owner;

    public ClickNotifyRunnable(SplashListenerWrapper wrapper) {
        this.owner = wrapper;
    }

    @Override
    public final void run() {
        AdLoadAndShowInteractionListener listener = this.owner.delegate;
        if (listener != null) {
            listener.onAdClicked();
        }
    }
}
