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
        o.finished = true;
        // sequence++ 判断触发 dispatchPending
        ut.ooOoo(new byte[]{}, new byte[]{});
        int i = o.sequence + 1;
        o.sequence = i;
        int f = o.failCount;
        if (i == f || f == 0 || o.finished) {
            o.dispatchPending();
        }
    }
}
