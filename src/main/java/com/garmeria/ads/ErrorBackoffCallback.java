package com.garmeria.ads;

import com.android.gs.mi.AdCallback;
import com.garmeria.vfs.AdFlags;
import com.bytedance.adsdk.utils.ut;

/**
 * 包装 AdCallback，在失败时更新退避间隔。
 */
public final class ErrorBackoffCallback extends AdCallback {
    public final AdCallback adCallback;

    public ErrorBackoffCallback(AdCallback adCallback) {
        this.adCallback = adCallback;
    }

    @Override
    public final void result(int i) {
        AdCallback delegate = this.adCallback;
        if (delegate != null) {
            delegate.mExternalErrorCode = this.mExternalErrorCode;
            delegate.result(i);
        }
        if (3 == i) {
            if (ut.ooOoo(new byte[]{}, new byte[]{}).equals(this.mExternalErrorCode)) {
                long interval = AdFlags.positionBannerMinInterval;
                if (interval > 0) {
                    AdFlags.positionBannerMinInterval = interval + 5000;
                    return;
                } else {
                    AdFlags.positionBannerMinInterval = 30000;
                    return;
                }
            }
        }
        AdFlags.positionBannerMinInterval = 0L;
    }
}
