/*
 * Presents a SplashAdLoader's stored error code and message through the CSJAdError type, so code
 * expecting that SDK error can read a loader's failure.
 */
package com.garmeria.ads;

import android.text.TextUtils;

import com.bytedance.adsdk.utils.ut;
import com.bytedance.sdk.openadsdk.CSJAdError;

public final class AdErrorAdapter extends CSJAdError {
    public final SplashAdLoader error;

    public AdErrorAdapter(SplashAdLoader splashAdLoader) {
        this.error = splashAdLoader;
    }

    @Override
    public final int getCode() {
        return error.errorCode;
    }

    @Override
    public final String getMsg() {
        // A null or empty stored message is replaced by the value ut.ooOoo returns.
        if (TextUtils.isEmpty(error.errorMessage)) {
            return ut.ooOoo(new byte[]{}, new byte[]{});
        } else {
            return error.errorMessage;
        }
    }
}
