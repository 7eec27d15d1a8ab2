/*
 * Runs as the timeout path of a NativeExpressAdLoader. It marks the loader timed out, records
 * error code 0 with a marker message, counts one more response and then dispatches the cached ad.
 * timedOut is set first, so the condition at the end holds unless another thread clears that flag
 * in between.
 */
package com.garmeria.ads;

import com.bytedance.adsdk.utils.ut;

public final class CounterResetTask implements Runnable {

    public final NativeExpressAdLoader owner;

    public CounterResetTask(NativeExpressAdLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.timedOut = true;
        String markerValue = ut.ooOoo(new byte[]{}, new byte[]{});
        owner.errorCode = 0;
        owner.errorMessage = markerValue;

        int received = owner.receivedCount;
        owner.receivedCount = received + 1;

        int expected = owner.pendingCount;

        if (received + 1 == expected || expected == 0 || owner.timedOut) {
            owner.dispatchCachedAd();
        }
    }
}
