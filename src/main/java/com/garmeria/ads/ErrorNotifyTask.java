/*
 * Runnable that marks an InterstitialLoadState as timed out, records an MMAdError with code -200
 * whose message includes the pending and received counts, counts itself as one received result,
 * and dispatches the load result.
 */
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
        owner.timedOut = true;
        MMAdError error = new MMAdError(-200);
        error.errorMessage = ut.ooOoo(new byte[]{}, new byte[]{}) + owner.pendingCount + ut.ooOoo(new byte[]{}, new byte[]{}) + owner.receivedCount;
        owner.lastError = error;
        owner.receivedCount = owner.receivedCount + 1;
        // timedOut was set just above, so this check does not return and dispatchLoadResult runs.
        if (owner.receivedCount != owner.pendingCount) {
            if (owner.pendingCount != 0 && !owner.timedOut) {
                return;
            }
        }
        owner.dispatchLoadResult();
    }
}
