package com.garmeria.ads;

import android.app.Activity;

import com.android.gs.mi.AdCallback;
import com.bytedance.adsdk.utils.ut;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

/**
 * 全屏视频加载器。
 */
public final class FullScreenVideoLoader2 extends FullScreenVideoListenerBase {

    public final AdManager4 loader;
    public final Activity activity;
    public final AdCallback adCallback;

    public boolean clicked = false;
    public boolean delayedInitDone = false;
    public boolean showResultReported = false;
    public String sdkPosId = "";
    public String adWeight = "";
    public String adSource = "";
    public boolean isDirectDownload = false;

    public FullScreenVideoLoader2(Activity activity, AdCallback callback, AdManager4 loader) {
        this.loader = loader;
        this.activity = activity;
        this.adCallback = callback;
    }

    @Override
    public void onError(int code, String message) {
        String errorMsg = (code != 0) ? DrawableFactory.concatIntStr(code, "") : message;
        loader.reportEvent(activity, codeId, "", ut.ooOoo(new byte[]{}, new byte[]{}),
                3, errorMsg);
        adCallback.result(3);
    }

    @Override
    public void onFullScreenVideoCached() {
        // no-op
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
        loader.fullScreenAd = ad;
        if (ad == null) {
            loader.notifyCallback(adCallback, 3);
            return;
        }
        adWeight = ut.getFullScreenVideoAdJson(ad);
        adSource = ut.य(adWeight);
        sdkPosId = ut.oOO0oO0O(adWeight);
        isDirectDownload = ut.ࢧ(adSource);

        if (loader.limitEnabled
                && AdSettings.defaultInstance.checkAdLimit(2, loader.limitKey, true)
                && (!isDirectDownload || AppEnvUtils.isPackageInstalled(activity, adSource))) {
            loader.notifyCallback(adCallback, 3);
            return;
        }

        loader.fullScreenAd.setFullScreenVideoAdInteractionListener(
                new FullScreenVideoListener(this));
        loader.fullScreenAd.showFullScreenVideoAd(activity);
    }

    @Override
    public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
        // no-op
    }
}
