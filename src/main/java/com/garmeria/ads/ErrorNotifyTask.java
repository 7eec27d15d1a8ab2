package com.garmeria.ads;

import com.bytedance.adsdk.utils.ut;
import com.xiaomi.ad.mediation.MMAdError;

public final class ErrorNotifyTask implements Runnable {
    public final InterstitialLoadState owner;

    public ErrorNotifyTask(InterstitialLoadState owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        InterstitialLoadState state = owner;
        state.loading = true;
        MMAdError miMMAdError = new MMAdError(-200);
        miMMAdError.errorMessage = ut.ooOoo(new byte[]{}, new byte[]{}) + owner.maxRetries + ut.ooOoo(new byte[]{}, new byte[]{}) + owner.retryCount;
        owner.lastError = miMMAdError;
        owner.retryCount = owner.retryCount + 1;
        InterstitialLoadState state2 = owner;
        if (state2.retryCount != state2.maxRetries) {
            InterstitialLoadState state3 = owner;
            if (state3.maxRetries != 0 && !state3.loading) {
                return;
            }
        }
        owner.dispatchLoadResult();
    }
}
