package com.garmeria.ads;

import com.android.gs.mi.AdCallback;
import com.bytedance.adsdk.utils.ut;

public final class CallbackRelayWithSkip extends AdCallback {
    public final AdResultCallback3 target;

    public CallbackRelayWithSkip(AdResultCallback3 callback) {
        target = callback;
    }

    @Override
    public final void result(int state) {
        target.mExternalErrorCode = mExternalErrorCode;

        if(4 == state){
            if(AdLoader2.initialized){

            }
        }

        if (3 == state) {
            String externalCode = mExternalErrorCode;
            String expectedCode = ut.ooOoo(new byte[]{}, new byte[]{});

            if (expectedCode.equals(externalCode)) {
                // 命中该错误码时逐次延长间隔，首次为 30 秒
                AdLoader2.splashMinInterval = AdLoader2.splashMinInterval > 0 ? AdLoader2.splashMinInterval + 5000 : 30000;
                return;
            }
        }
        AdLoader2.splashMinInterval = 0;
    }
}
