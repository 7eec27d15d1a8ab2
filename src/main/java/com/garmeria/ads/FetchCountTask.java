/*
 * Runnable that times out an AdLoadQueue2. It sets timedOut, counts one more received result and
 * calls notifyNextAd. Because timedOut is set first, the count check does not stop that call.
 */
package com.garmeria.ads;

import com.bytedance.adsdk.utils.ut;

public final class FetchCountTask implements Runnable {
    public final AdLoadQueue2 owner;

    public FetchCountTask(AdLoadQueue2 owner) {
        this.owner = owner;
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
        owner.notifyNextAd();
    }
}
