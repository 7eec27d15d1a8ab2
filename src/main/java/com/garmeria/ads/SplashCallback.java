/*
 * Ad result callback for the portrait splash activity: result codes 2 and 3 finish the splash, and
 * any other code leaves it open.
 */
package com.garmeria.ads;

import com.android.gs.mi.AdCallback;
import com.mi.mobilead.activity.PortraitSplashActivity;

public final class SplashCallback extends AdCallback {

    public final PortraitSplashActivity activity;

    public SplashCallback(PortraitSplashActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void result(int code) {
        // 结果码为 3 或 2 时关闭开屏页
        if (3 == code || 2 == code) {
            int adExit = PortraitSplashActivity.DEFAULT_FLAG;
            activity.finishSplash();
        }
        int adExit = PortraitSplashActivity.DEFAULT_FLAG;
    }

}
