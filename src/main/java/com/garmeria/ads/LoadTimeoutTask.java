package com.garmeria.ads;

import com.bytedance.adsdk.utils.ut;
import com.xiaomi.ad.mediation.MMAdError;

public final class LoadTimeoutTask implements Runnable {
    public final RewardVideoLoadState owner;

    public LoadTimeoutTask(RewardVideoLoadState owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.loading = true;

        MMAdError error = new MMAdError(-200);

        error.errorMessage = ut.ooOoo(new byte[]{}, new byte[]{}) + owner.maxRetries + ut.ooOoo(new byte[]{}, new byte[]{}) + owner.retryCount;

        owner.lastError = error;
        owner.retryCount++;
        if (owner.retryCount == owner.maxRetries || owner.maxRetries == 0 || owner.loading) {
            owner.dispatchLoadResult();
        }
    }
}
