/*
 * Forwards an ad result and its external error code to a delegate, then updates the shared
 * interstitial interval: one specific code on state 3 grows AdFlags.interstitialMinInterval,
 * anything else resets it.
 */
package com.garmeria.ads;

import com.android.gs.mi.AdCallback;
import com.garmeria.vfs.AdFlags;
import com.bytedance.adsdk.utils.ut;

public final class RetryingCallbackRelay extends AdCallback {
    public final AdCallback delegate;

    public RetryingCallbackRelay(AdCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void result(int state) {
        delegate.mExternalErrorCode = mExternalErrorCode;
        // The delegate is notified before the interval changes, so it still sees the previous
        // value.
        delegate.result(state);

        if (3 == state) {
            String externalCode = mExternalErrorCode;
            String expectedCode = ut.ooOoo(new byte[]{}, new byte[]{});

            if (expectedCode.equals(externalCode)) {
                // 命中该错误码时逐次延长间隔，首次为 30 秒
                AdFlags.interstitialMinInterval = AdFlags.interstitialMinInterval > 0 ? AdFlags.interstitialMinInterval + 5000 : 30000;
                return;
            }
        }
        AdFlags.interstitialMinInterval = 0;
    }
}
