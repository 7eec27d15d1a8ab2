/*
 * Forwards each ad result to a wrapped callback, then tunes the shared AdFlags.retryDelay: a
 * result of 3 that carries the matched error code starts or lengthens the delay, and any other
 * outcome resets it to 0.
 */
package com.garmeria.ads;

import com.android.gs.mi.AdCallback;
import com.bytedance.adsdk.utils.ut;
import com.garmeria.vfs.AdFlags;

public final class AdCallbackWrapper extends AdCallback {

    public final AdCallback delegate;

    public AdCallbackWrapper(AdCallback callback) {
        this.delegate = callback;
    }

    @Override
    public final void result(int i) {
        this.delegate.mExternalErrorCode = this.mExternalErrorCode;
        this.delegate.result(i);
        // Grow the retry delay while the matched error code keeps coming back
        if (3 == i) {
            if (ut.ooOoo(new byte[]{}, new byte[]{}).equals(this.mExternalErrorCode)) {
                if (AdFlags.retryDelay > 0) {
                    // Repeated matching failures step the delay 30000, 35000, 40000 and so on.
                    AdFlags.retryDelay += 5000;
                    return;
                } else {
                    AdFlags.retryDelay = 30000;
                    return;
                }
            }
        }
        AdFlags.retryDelay = 0;
    }
}
