package com.garmeria.ads;

import com.bytedance.adsdk.utils.ut;

public final class CounterResetTask implements Runnable {

    public final NativeExpressAdLoader owner;

    public CounterResetTask(NativeExpressAdLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.ready = true;
        String markerValue = ut.ooOoo(new byte[]{}, new byte[]{});
        owner.errorCode = 0;
        owner.errorMessage = markerValue;

        int errors = owner.errorCount;
        owner.errorCount = errors + 1;

        int attemptsMax = owner.attempts;

        if (errors + 1 == attemptsMax || attemptsMax == 0 || owner.ready) {
            owner.dispatchCachedAd();
        }
    }
}
