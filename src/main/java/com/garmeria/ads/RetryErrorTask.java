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
        target.timedOut = true;
        MMAdError error = new MMAdError(-200);
        error.errorMessage = ut.ooOoo(new byte[]{}, new byte[]{}) + target.pendingCount + ut.ooOoo(new byte[]{}, new byte[]{}) + target.receivedCount;
        target.lastError = error;
        target.receivedCount++;
        target.scheduleCallback();
    }
}
