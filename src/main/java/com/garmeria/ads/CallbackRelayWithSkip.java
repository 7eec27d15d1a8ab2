/*
 * Turns an ad result state into a shared splash retry interval: state 3 with one specific external
 * error code grows AdFlags.splashMinInterval, and any other outcome resets it to zero.
 */
package com.garmeria.ads;

import com.android.gs.mi.AdCallback;
import com.bytedance.adsdk.utils.ut;
import com.garmeria.vfs.AdFlags;

public final class CallbackRelayWithSkip extends AdCallback {
    public final AdResultCallback3 target;

    public CallbackRelayWithSkip(AdResultCallback3 callback) {
        target = callback;
    }

    @Override
    public final void result(int state) {
        target.mExternalErrorCode = mExternalErrorCode;

        if(4 == state){
            if(AdFlags.initialized){

            }
        }

        if (3 == state) {
            String externalCode = mExternalErrorCode;
            String expectedCode = ut.ooOoo(new byte[]{}, new byte[]{});

            if (expectedCode.equals(externalCode)) {
                // 命中该错误码时逐次延长间隔，首次为 30 秒
                AdFlags.splashMinInterval = AdFlags.splashMinInterval > 0 ? AdFlags.splashMinInterval + 5000 : 30000;
                // Returning here skips the reset below, so repeated hits give 30000, then 35000,
                // then 40000 ms.
                return;
            }
        }
        AdFlags.splashMinInterval = 0;
    }
}
