package com.garmeria.ads;

import com.bytedance.adsdk.utils.ut;

/** Marks the loader finished, resets its state and dispatches pending work. */
public final class RetryCounterTask implements Runnable {
    public final RewardVideoLoader2 host;

    public RetryCounterTask(RewardVideoLoader2 host) {
        this.host = host;
    }

    @Override
    public final void run() {
        RewardVideoLoader2 t = this.host;
        t.finished = true;
        String s = ut.ooOoo(new byte[]{}, new byte[]{});
        t.errorCode = 0;
        t.errorMessage = s;
        int i = ++t.maxRetries;
        if (i == t.retryCount || t.retryCount == 0 || t.finished) {
            t.dispatchPending();
        }
    }
}
