/*
 * Runnable that times out an AdQueueManager. It sets timedOut, counts one more received result and
 * calls dispatchNextAd. Because timedOut is set first, the count check does not stop that call.
 */
package com.garmeria.ads;

import com.bytedance.adsdk.utils.ut;

public final class PollCountTask implements Runnable {
    public final AdQueueManager owner;

    public PollCountTask(AdQueueManager adQueueManager) {
        this.owner = adQueueManager;
    }

    @Override
    public final void run() {
        owner.timedOut = true;
        ut.ooOoo(new byte[]{}, new byte[]{});
        owner.receivedCount++;
        if (owner.receivedCount != owner.pendingCount) {
            if (owner.pendingCount != 0 && !owner.timedOut) {
                return;
            }
        }
        owner.dispatchNextAd();
    }
}
