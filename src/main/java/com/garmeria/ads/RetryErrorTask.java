package com.garmeria.ads;

import com.bytedance.adsdk.utils.ut;
import com.xiaomi.ad.mediation.MMAdError;

// Load timeout of a reward-video request: records a timeout error (-200) and delivers what has arrived.
public final class RetryErrorTask implements Runnable {
    public final AdRequestState target;

    public RetryErrorTask(AdRequestState target) {
        this.target = target;
    }

    @Override
    public final void run() {
        target.isLoaded = true;
        MMAdError error = new MMAdError(-200);
        error.errorMessage = ut.ooOoo(new byte[]{}, new byte[]{}) + target.retryCount + ut.ooOoo(new byte[]{}, new byte[]{}) + target.maxRetries;
        target.lastError = error;
        target.maxRetries++;
        target.scheduleCallback();
    }
}
