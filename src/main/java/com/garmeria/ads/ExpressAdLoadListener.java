/*
 * Handles the result of loading a native express ad for AdManager4. A failed load is reported
 * through reportEvent and answered with result 3 on the AdCallback. A successful load takes the
 * first ad from the list and checks it against the loader's limit rules, then either destroys it
 * or attaches an ExpressAdListener and renders it. An empty list goes through onError, so it is
 * reported the same way as a failed load. The start time taken at construction is passed on to the
 * interaction listener.
 */
package com.garmeria.ads;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.android.gs.mi.AdCallback;
import com.bytedance.adsdk.utils.ut;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

public final class ExpressAdLoadListener extends NativeExpressAdBase {
    
    public final AdManager4 adLoader;
    public final Activity activity;
    public final AdCallback callback;
    public final int slotType;
    public final ViewGroup container;
    /**
     * Set when the listener is constructed, so the start time handed on later is measured from
     * listener creation, not from the load callback.
     */
    public final long loadStartTime = SystemClock.elapsedRealtime();

    public ExpressAdLoadListener(AdManager4 adManager4, Activity activity, AdCallback adCallback, int slotType, ViewGroup viewGroup) {
        this.adLoader = adManager4;
        this.activity = activity;
        this.callback = adCallback;
        this.slotType = slotType;
        this.container = viewGroup;
    }

    // 加载异常
    @Override
    public final void onError(int code, String msg) {
        // A nonzero code is turned into a string and replaces msg as the reported detail, so msg
        // is only reported when code is 0.
        this.adLoader.reportEvent(this.activity, this.slotId, "",
        ut.ooOoo(new byte[]{}, new byte[]{}),
                3, code != 0 ? DrawableFactory.concatIntStr(code, "") : msg);
        this.callback.result(3);
    }

    // 加载成功
    @Override
    public final void onNativeExpressAdLoad(List list) {
        // An empty list is treated as a load error with code 0, so the ut.ooOoo result becomes the
        // reported message.
        if (list.size() == 0) {
            onError(0, ut.ooOoo(new byte[]{}, new byte[]{}));
            return;
        }

        TTNativeExpressAd ad = (TTNativeExpressAd) list.get(0);
        
        AdManager4 adLoader = this.adLoader;
        Activity activity = this.activity;
        String codeId = this.slotId;
        int slotType = this.slotType;
        ViewGroup container = this.container;
        AdCallback callback = this.callback;
        long startTime = this.loadStartTime;
        
        // A null first element only gets result 3, with no reportEvent, unlike the empty-list
        // case.
        if (ad == null) {
            callback.result(3);
            return;
        }

        // The ad's JSON gives remoteCodeId, which is used for the validity and install checks, and
        // txt, which is passed to the interaction listener.
        String mapData = ut.getExpressAdJson(ad);
        String remoteCodeId = ut.य(mapData);
        String txt = ut.oOO0oO0O(mapData);
        boolean valid = ut.ࢧ(remoteCodeId);

        // With limits on and checkAdLimit passing, the ad is destroyed when ut.ࢧ rejects
        // remoteCodeId or that package is already installed. The callback only gets 3 when no
        // banner view is currently attached to a parent.
        if (adLoader.limitEnabled) {
            String tag = AdConfig.TAG;
            if (AdSettings.defaultInstance.checkAdLimit(0, adLoader.limitKey, true)
                    && (!valid || AppEnvUtils.isPackageInstalled(activity, remoteCodeId))) {
                View bannerView = adLoader.bannerView;
                if (bannerView == null || bannerView.getParent() == null) {
                    adLoader.notifyCallback(callback, 3);
                }
                ad.destroy();
                return;
            }
        }
        // Earlier native ads are released only once this ad has passed the limit check. The
        // interaction listener is then set before render() is called.
        adLoader.releaseNativeAds();
        ad.setExpressInteractionListener(new ExpressAdListener(adLoader, activity, codeId, txt, ad, callback, remoteCodeId, startTime, container, slotType));
        ad.render();
    }
  
}
