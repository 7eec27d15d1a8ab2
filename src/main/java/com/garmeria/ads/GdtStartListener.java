/*
 * Start callback for the ad SDK. On success it stores the app id in a shared static field of ut,
 * obtains the AdManager2 singleton, and only then sets the started flag. A failed start is
 * ignored, so gdtStarted keeps its previous value.
 */
package com.garmeria.ads;

import com.bytedance.adsdk.utils.ut;
import com.qq.e.comm.managers.GDTAdSdk;

public final class GdtStartListener implements GDTAdSdk.OnStartListener {
    public final String appId;

    public GdtStartListener(String appId) {
        this.appId = appId;
    }

    @Override
    public final void onStartSuccess() {
        ut.gdtAppId = appId;
        AdManager2.getInstance();
        ut.gdtStarted = true;
    }

    @Override
    public final void onStartFailed(Exception e) {
    }
}
