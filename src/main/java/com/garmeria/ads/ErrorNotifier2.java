package com.garmeria.ads;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.internal.loader.loadandshow.AdLoadAndShowInteractionListener;

// 向监听器转发错误
public final class ErrorNotifier2 implements Runnable {
    public final SplashListenerWrapper listenerHolder;
    public final MMAdError error;
    
    public ErrorNotifier2(SplashListenerWrapper listenerHolder, MMAdError error) {
        this.listenerHolder = listenerHolder;
        this.error = error;
    }
    
    @Override
    public void run() {
        AdLoadAndShowInteractionListener delegate = this.listenerHolder.delegate;
        if (delegate != null) {
            delegate.onError(this.error);
        }
    }
}
