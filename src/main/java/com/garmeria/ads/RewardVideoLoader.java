/*
 * Callback for one reward-video request. On error it reports an event through AdManager2 and
 * passes code 3 to ut.postResult with the main handler. On load it stores the RewardVideoAD on the
 * manager, attaches a GdtRewardListener bound to this loader and shows the ad.
 */
package com.garmeria.ads;

import android.app.Activity;

import com.android.gs.mi.AdCallback;
import com.bytedance.adsdk.utils.ut;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

public final class RewardVideoLoader implements AdLoadCallback {

    public final String placementId;
    public final AdManager2 loader;
    public final AdCallback callback;
    public final Activity activity;
    
    public RewardVideoLoader(Activity activity, AdCallback callback, AdManager2 loader, String placementId) {
        this.loader = loader;
        this.activity = activity;
        this.placementId = placementId;
        this.callback = callback;
    }

    @Override
    public void onError(int err, String errorMsg) {
        loader.reportEvent(activity, placementId, "", ut.ooOoo(new byte[]{},new byte[]{}), 3, "");
        ut.postResult(callback, 3, loader.mainHandler);
    }
    @Override
    public void onAdLoaded(String placementId, GdtRewardVideoListener ad) {
        final RewardVideoAD rvAd = ad.ad;
        // The ad is kept on the manager before it is shown, so it stays reachable while it plays.
        loader.rewardVideoAd = rvAd;
        // This is set before showAD so that the listener's exposure, reward and close events find
        // a callback.
        ad.callback = new GdtRewardListener(this, placementId);
        rvAd.showAD();
    }
}
