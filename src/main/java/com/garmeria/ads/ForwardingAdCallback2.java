/*
 * Wraps another ad callback, passing each result through to it and then adjusting the shared
 * minimum banner interval. A result of 3 with one particular external error code lengthens the
 * interval, and any other result resets it to zero.
 */
package com.garmeria.ads;

import com.android.gs.mi.AdCallback;
import com.garmeria.vfs.AdFlags;
import com.bytedance.adsdk.utils.ut;

public final class ForwardingAdCallback2 extends AdCallback {
    public final AdCallback delegate;
    
    public ForwardingAdCallback2(AdCallback delegate) {
        this.delegate = delegate;
    }
    
    @Override
    public final void result(int adType) {
        // Copies the error code before forwarding, so the delegate sees the same value this
        // callback received.
        delegate.mExternalErrorCode = mExternalErrorCode;
        delegate.result(adType);
        // Backoff: when the interval is zero or less it becomes 30000 ms, and each later match
        // adds 5000, so 30000 becomes 35000 and then 40000.
        if (3 == adType && ut.ooOoo(new byte[]{}, new byte[]{}).equals(mExternalErrorCode)) {
            long currentInterval = AdFlags.bannerMinInterval;
            if (currentInterval > 0) {
                AdFlags.bannerMinInterval = currentInterval + 5000L;
                return;
            } else {
                AdFlags.bannerMinInterval = 30000L;
                return;
            }
        }
        AdFlags.bannerMinInterval = 0;
    }
}
