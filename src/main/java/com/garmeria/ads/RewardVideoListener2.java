/*
 * Passes a reward-video ad's lifecycle callbacks on to the RewardAdRequest that created it. Show,
 * bar click, video complete and video error are each reported through the request's controller and
 * given to its AdCallback under one numeric code (1, 4, 5 and 3), while close only sends 2 to the
 * callback. Flags on the request make click handling and its follow-up reports happen at most once
 * per request. Reward, verify and skip callbacks are left empty.
 */
package com.garmeria.ads;

import android.os.Bundle;
import android.text.TextUtils;

import com.android.gs.mi.AdCallback;
import com.bytedance.adsdk.utils.ut;
import com.garmeria.vfs.AdFlags;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public final class RewardVideoListener2 implements TTRewardVideoAd.RewardAdInteractionListener {
    public final RewardAdRequest rewardAd;

    public RewardVideoListener2(final RewardAdRequest rewardAd) {
        this.rewardAd = rewardAd;
    }

    @Override
    public void onAdShow() {
        final RewardAdRequest rewardAd = this.rewardAd;
        rewardAd.controller.reportEvent(rewardAd.activity, rewardAd.placementId, rewardAd.sceneKey, ut.ooOoo(new byte[]{}, new byte[]{}), 1, this.rewardAd.rewardTag);
        this.rewardAd.callback.result(1);
        // After a show, both the scene key and the reward tag are recorded in the controller's
        // throttle.
        rewardAd.controller.throttle.record(rewardAd.sceneKey);
        rewardAd.controller.throttle.record(rewardAd.rewardTag);
    }

    @Override
    public void onAdVideoBarClick() {
        RewardAdRequest rewardAd = this.rewardAd;
        // The flag on the request makes repeated bar clicks return at once, so reporting and
        // callback happen only for the first.
        if (rewardAd.videoBarClicked) {
            return;
        }
        rewardAd.videoBarClicked = true;
        rewardAd.controller.reportEvent(rewardAd.activity, rewardAd.placementId, rewardAd.sceneKey, ut.ooOoo(new byte[]{}, new byte[]{}), 4, this.rewardAd.extraInfo);
        this.rewardAd.callback.result(4);
        boolean enabled = AdFlags.initialized;
        String label = AdConfig.TAG;
        AdConfig settings = AdSettings.defaultInstance;
        // Follow-up steps run only when the default settings report ads enabled; each step has its
        // own once-only flag.
        if (settings.isAdEnabled()) {
            if (!rewardAd.timeReported) {
                rewardAd.timeReported = true;
                int adTime = settings.adTime;
                // Only a delay above 2000 ms schedules postDelayedInit; with 1500 the flag is set
                // yet nothing is scheduled, and later clicks never retry.
                if (adTime > 2000) {
                    settings.postDelayedInit(rewardAd.activity, adTime);
                }
            }
            // An empty rewardTag skips this report, and the flag is set before the call so it is
            // attempted at most once.
            if (!rewardAd.showResultReported && !TextUtils.isEmpty(rewardAd.rewardTag)) {
                rewardAd.showResultReported = true;
                settings.reportShowResult(rewardAd.activity, rewardAd.placementId, ut.ooOoo(new byte[]{}, new byte[]{}), rewardAd.rewardTag, rewardAd.sceneKey, ut.ooOoo(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void onAdClose() {
        AdCallback adCallback = this.rewardAd.callback;
        // This is the only handler that checks the callback for null before using it.
        if (adCallback != null) {
            adCallback.result(2);
        }
    }

    @Override
    public void onVideoComplete() {
        RewardAdRequest rewardAd = this.rewardAd;
        // Completion and error reports send empty strings where show and click send the scene key
        // and tag or extra info.
        rewardAd.controller.reportEvent(rewardAd.activity, rewardAd.placementId, "", ut.ooOoo(new byte[]{}, new byte[]{}), 5, "");
        this.rewardAd.callback.result(5);
    }

    @Override
    public void onVideoError() {
        RewardAdRequest rewardAd = this.rewardAd;
        rewardAd.controller.reportEvent(rewardAd.activity, rewardAd.placementId, "", ut.ooOoo(new byte[]{}, new byte[]{}), 3, "");
        this.rewardAd.callback.result(3);
    }

    @Override 
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg) {
    }

    @Override
    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
    }

    @Override
    public void onSkippedVideo() {
    }
}
