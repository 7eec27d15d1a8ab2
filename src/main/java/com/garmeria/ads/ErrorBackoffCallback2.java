package com.garmeria.ads;

import com.android.gs.mi.AdCallback;
import com.garmeria.vfs.AdFlags;
import com.bytedance.adsdk.utils.ut;

/**
 * 错误退避回调：遇到特定错误码时增加最小间隔。
 */
public final class ErrorBackoffCallback2 extends AdCallback {

    public final AdCallback wrapped;

    public ErrorBackoffCallback2(AdCallback callback) {
        this.wrapped = callback;
    }

    @Override
    public void result(int type) {
        wrapped.mExternalErrorCode = mExternalErrorCode;
        wrapped.result(type);

        if (3 == type
                && ut.ooOoo(new byte[]{}, new byte[]{}).equals(mExternalErrorCode)) {
            if (AdFlags.feedMinInterval > 0) {
                AdFlags.feedMinInterval += 5000;
            } else {
                AdFlags.feedMinInterval = 30 * 1000;
            }
        } else {
            AdFlags.feedMinInterval = 0;
        }
    }
}
