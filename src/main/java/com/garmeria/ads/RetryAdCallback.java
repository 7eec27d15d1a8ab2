/*
 * Wraps an AdCallback for full-screen ads. Each result first copies this wrapper's
 * mExternalErrorCode to the delegate and forwards the code, then adjusts
 * AdFlags.fullScreenMinInterval as a backoff.
 */
package com.garmeria.ads;

import com.android.gs.mi.AdCallback;
import com.garmeria.vfs.AdFlags;
import com.bytedance.adsdk.utils.ut;

public final class RetryAdCallback extends AdCallback {
    public final AdCallback delegate;

    public RetryAdCallback(final AdCallback callback) {
        super();
        this.delegate = callback;
    }

    @Override
    public final void result(final int code) {
        this.delegate.mExternalErrorCode = this.mExternalErrorCode;
        this.delegate.result(code);
        // Only code 3 with an external error equal to the ut.ooOoo value grows the interval: first
        // to 30000 ms, then by 5000 ms each time, e.g. 30000, 35000, 40000; any other result
        // resets it to 0.
        if (3 == code && ut.ooOoo(new byte[0], new byte[0]).equals(this.mExternalErrorCode)) {
            final long interval = AdFlags.fullScreenMinInterval;
            if (interval > 0L) {
                AdFlags.fullScreenMinInterval = interval + 5000L;
            }
            else {
                AdFlags.fullScreenMinInterval = 30000L;
            }
        }
        else {
            AdFlags.fullScreenMinInterval = 0L;
        }
    }
}
