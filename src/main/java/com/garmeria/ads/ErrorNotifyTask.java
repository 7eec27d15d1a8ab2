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
        owner.loading = true;
        MMAdError error = new MMAdError(-200);
        error.errorMessage = ut.ooOoo(new byte[]{}, new byte[]{}) + owner.maxRetries + ut.ooOoo(new byte[]{}, new byte[]{}) + owner.retryCount;
        owner.lastError = error;
        owner.retryCount = owner.retryCount + 1;
        if (owner.retryCount != owner.maxRetries) {
            if (owner.maxRetries != 0 && !owner.loading) {
                return;
            }
        }
        owner.dispatchLoadResult();
    }
}
