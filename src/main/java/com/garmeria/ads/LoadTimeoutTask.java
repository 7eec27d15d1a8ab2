/*
 * Runs when a reward-video load takes too long. It marks the shared state timed out and stores an
 * error with code -200 whose message includes the pending and received counts. It then counts
 * itself as one received response and dispatches the load result.
 */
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
        owner.timedOut = true;

        MMAdError error = new MMAdError(-200);

        error.errorMessage = ut.ooOoo(new byte[]{}, new byte[]{}) + owner.pendingCount + ut.ooOoo(new byte[]{}, new byte[]{}) + owner.receivedCount;

        owner.lastError = error;
        owner.receivedCount++;
        // timedOut was set to true above, so this condition holds on every run and the result is
        // always dispatched here.
        if (owner.receivedCount == owner.pendingCount || owner.pendingCount == 0 || owner.timedOut) {
            owner.dispatchLoadResult();
        }
    }
}
