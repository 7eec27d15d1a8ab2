/*
 * Forwards each ad result to a wrapped AdCallback, then tunes AdFlags.rewardMinInterval. A failure
 * (3) whose external error code equals the ut.ooOoo value grows it, and every other outcome resets
 * it to 0.
 */
package com.garmeria.ads;

import com.android.gs.mi.AdCallback;
import com.garmeria.vfs.AdFlags;
import com.bytedance.adsdk.utils.ut;

public final class ForwardingAdCallback3 extends AdCallback {
    public final AdCallback delegate;

    public ForwardingAdCallback3(AdCallback callback) {
        delegate = callback;
    }

    @Override
    public final void result(int error) {
        // The external error code is copied first, so the delegate sees the same code this wrapper
        // holds.
        this.delegate.mExternalErrorCode = mExternalErrorCode;
        this.delegate.result(error);
        // Grow the minimum interval on repeated matching failures, reset it otherwise
        if (3 == error) {
            if(ut.ooOoo(new byte[]{}, new byte[]{}).equals(mExternalErrorCode)) {
                long minInterval = AdFlags.rewardMinInterval;
                // Growth example: 0 becomes 30000 ms, and each further matching failure adds 5000,
                // so 30000 becomes 35000.
                if(minInterval > 0){
                    AdFlags.rewardMinInterval = minInterval + 5000;
                } else {
                    AdFlags.rewardMinInterval = 30000;
                }
            } else {
                AdFlags.rewardMinInterval = 0;
            }
        } else {
            AdFlags.rewardMinInterval = 0;
        }
    }
}
