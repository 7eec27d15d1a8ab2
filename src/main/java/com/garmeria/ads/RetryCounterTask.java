/*
 * Records a timeout on RewardVideoLoader2: it clears the error code, sets the message, counts one
 * more received result and then dispatches the pending work.
 */
package com.garmeria.ads;

import com.bytedance.adsdk.utils.ut;

/** Marks the loader timed out, resets its state and dispatches pending work. */
public final class RetryCounterTask implements Runnable {
    public final RewardVideoLoader2 host;

    public RetryCounterTask(RewardVideoLoader2 host) {
        this.host = host;
    }

    @Override
    public final void run() {
        RewardVideoLoader2 loader = this.host;
        loader.timedOut = true;
        String message = ut.ooOoo(new byte[]{}, new byte[]{});
        loader.errorCode = 0;
        loader.errorMessage = message;
        int received = ++loader.receivedCount;
        // timedOut was just set to true, so this condition holds whatever the counts are.
        if (received == loader.pendingCount || loader.pendingCount == 0 || loader.timedOut) {
            loader.dispatchPending();
        }
    }
}
