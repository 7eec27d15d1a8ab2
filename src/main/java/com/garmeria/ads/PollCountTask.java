package com.garmeria.ads;

import com.bytedance.adsdk.utils.ut;

public final class PollCountTask implements Runnable {
    public final AdQueueManager owner;

    public PollCountTask(AdQueueManager adQueueManager) {
        this.owner = adQueueManager;
    }

    @Override
    public final void run() {
        owner.isDispatching = true;
        ut.ooOoo(new byte[]{}, new byte[]{});
        owner.maxCount++;
        if (owner.maxCount != owner.pendingCount) {
            if (owner.pendingCount != 0 && !owner.isDispatching) {
                return;
            }
        }
        owner.dispatchNextAd();
    }
}
