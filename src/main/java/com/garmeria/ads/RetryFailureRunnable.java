/*
 * Marks a pending ad load as timed out, records an error for it and dispatches the load result.
 */
package com.garmeria.ads;

import com.bytedance.adsdk.utils.ut;
import com.xiaomi.ad.mediation.MMAdError;

public final class RetryFailureRunnable implements Runnable {
    public final AdLoadState target;

    public RetryFailureRunnable(AdLoadState target) {
        this.target = target;
    }

    @Override
    public final void run() {
        this.target.timedOut = true;
        MMAdError error = new MMAdError(-200);
        // The message embeds pendingCount and receivedCount as they stand before this runnable's
        // increment below.
        error.errorMessage = ut.ooOoo(new byte[]{}, new byte[]{}) + this.target.pendingCount + ut.ooOoo(new byte[]{}, new byte[]{}) + this.target.receivedCount;
        this.target.lastError = error;
        int attempt = ++this.target.receivedCount;
        int pending = this.target.pendingCount;
        // Since timedOut is set true at the start of run, dispatchResult is reached on every run,
        // whatever the two counts are.
        if (attempt == pending || pending == 0 || this.target.timedOut) {
            this.target.dispatchResult();
        }

    }
}
