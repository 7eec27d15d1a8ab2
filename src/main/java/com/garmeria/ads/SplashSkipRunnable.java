/*
 * Forwards a skip to the wrapper's splash interaction listener, reading delegate when run so a
 * listener cleared before then gets no call.
 */
package com.garmeria.ads;

import com.xiaomi.ad.mediation.splashad.MMAdSplash;

public final class SplashSkipRunnable implements Runnable {

    public final SplashListenerWrapper holder;


    public SplashSkipRunnable(SplashListenerWrapper holder) {
        this.holder = holder;
    }

    @Override
    public final void run(){
        MMAdSplash.SplashAdInteractionListener listener = holder.delegate;
        if(listener != null){
            listener.onAdSkip();
        }
    }
}
