package com.garmeria.ads;

import com.bytedance.adsdk.utils.ut;

public final class LoadCompleteTask implements Runnable {
    public final AdLoadQueue owner;

    public LoadCompleteTask(AdLoadQueue owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        AdLoadQueue o = owner;
        o.timedOut = true;
        // receivedCount++ 判断触发 dispatchPending
        ut.ooOoo(new byte[]{}, new byte[]{});
        int i = o.receivedCount + 1;
        o.receivedCount = i;
        int f = o.pendingCount;
        if (i == f || f == 0 || o.timedOut) {
            o.dispatchPending();
        }
    }
}
