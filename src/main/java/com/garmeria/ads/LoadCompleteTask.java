/*
 * Runnable for an AdLoadQueue that marks the queue timed out, counts one more response and
 * dispatches its pending ads.
 */
package com.garmeria.ads;

import com.bytedance.adsdk.utils.ut;

public final class LoadCompleteTask implements Runnable {
    public final AdLoadQueue owner;

    public LoadCompleteTask(AdLoadQueue owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.timedOut = true;
        // receivedCount++ 判断触发 dispatchPending
        ut.ooOoo(new byte[]{}, new byte[]{});
        int count = owner.receivedCount + 1;
        owner.receivedCount = count;
        int pending = owner.pendingCount;
        // timedOut was set just above, so this test passes on each run and dispatchPending is
        // always called.
        if (count == pending || pending == 0 || owner.timedOut) {
            owner.dispatchPending();
        }
    }
}
