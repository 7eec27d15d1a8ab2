/*
 * Listener for one CSJ reward video load on behalf of AdManager4. A loaded ad gets a
 * RewardVideoListener2 for its playback events and is shown on the activity at once. A load error
 * is reported to AdManager4 and to the game callback as result 3.
 */
package com.garmeria.ads;

import android.app.Activity;

import com.android.gs.mi.AdCallback;
import com.bytedance.adsdk.utils.ut;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

/** One CSJ reward video request of AdManager4: shows the ad it gets, or reports the error (3). */
public final class RewardAdRequest implements TTAdNative.RewardVideoAdListener {
    public final AdManager4 controller;
    public final Activity activity;
    public final AdCallback callback;
    public String placementId = "";
    public String sceneKey = "";
    public String rewardTag = "";
    public String extraInfo = "";
    public boolean videoBarClicked, timeReported, showResultReported;

    public RewardAdRequest(AdManager4 controller, Activity activity, AdCallback callback) {
        this.controller = controller;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onError(int code, String message) {
        // The report carries the numeric code as text when it is non-zero, and the SDK's message
        // only when the code is 0.
        controller.reportEvent(activity, placementId, "", ut.ooOoo(new byte[]{}, new byte[]{}), 3,
                code != 0 ? DrawableFactory.concatIntStr(code, "") : message);
        // Unlike the null-ad path, which goes through controller.notifyCallback, the result here
        // is given to the callback directly, on whatever thread delivered the error.
        callback.result(3);
    }

    @Override
    public final void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        if (ad == null) {
            controller.notifyCallback(callback, 3);
            return;
        }
        ad.setRewardAdInteractionListener(new RewardVideoListener2(this));
        ad.showRewardVideoAd(activity);
    }

    @Override
    public final void onRewardVideoCached() {
    }

    @Override
    public final void onRewardVideoCached(TTRewardVideoAd ad) {
    }
}
