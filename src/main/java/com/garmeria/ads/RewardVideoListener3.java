/*
 * Handles the mediation SDK's answer to one reward-video load. An error is posted to the game's
 * callback as 3 with the SDK's external code, and also logged. A null ad, or an expired one when
 * AdConfig.expireCheck is on, is reported the same way. A usable ad may have its positionId
 * changed first, then gets its interaction listener and is shown on the activity.
 */
package com.garmeria.ads;

import android.app.Activity;

import com.android.gs.mi.AdCallback;
import com.bytedance.adsdk.utils.ut;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

// One reward-video request of AdManager5.loadRewardVideoAd: shows the ad it is answered with, its events going
// through XiaomiRewardListener to the game's callback; a failed load reports 3.
public final class RewardVideoListener3 implements MMAdRewardVideo.RewardVideoAdListener {
    public final AdConfig config;
    public final AdCallback callback;
    public final Activity activity;
    public final String tag;
    public final boolean isNeedCache;
    public final int priority;
    public String positionId;
    public String currentKey;
    public String adCode = "";
    public String adName = "";
    public long loadTime = -1L;
    public boolean shown;
    public boolean clicked;
    public boolean delayedInitDone;
    public boolean showResultReported;
    public boolean isShown;
    public boolean rewardReady;
    public boolean isBidding;

    public RewardVideoListener3(AdConfig config, String positionId, AdCallback callback, Activity activity,
                                String tag, boolean isNeedCache, int priority) {
        this.config = config;
        this.positionId = positionId;
        this.callback = callback;
        this.activity = activity;
        this.tag = tag;
        this.isNeedCache = isNeedCache;
        this.priority = priority;
    }

    @Override
    public final void onRewardVideoAdLoadError(MMAdError error) {
        // The failure goes to the callback through config.mainHandler before the event is
        // reported.
        ut.postError(callback, error.externalErrorCode, 3, config.mainHandler);
        config.reportEvent(activity, positionId, "", "", ut.ooOoo(new byte[]{}, new byte[]{}), tag, 3,
                ut.errorMessage(error, ""));
    }

    @Override
    public final void onRewardVideoAdLoaded(MMRewardVideoAd ad) {
        // isExpired is checked only when expireCheck is on; otherwise an expired ad is still
        // shown.
        if (ad == null || (config.expireCheck && ad.isExpired())) {
            config.reportError(callback, 3);
            config.reportEvent(activity, positionId, "", "", ut.ooOoo(new byte[]{}, new byte[]{}), tag, 3, "");
            return;
        }
        if (currentKey != null) {
            positionId = currentKey;
        }
        // This runs after the currentKey step, so when useConfigPosId is set and the ad has a
        // config, the config's position id wins.
        if (config.useConfigPosId && ad.getConfig() != null) {
            positionId = ad.getConfig().adPositionId;
        }
        // adName is the DSP name, then a fixed separator string, then the weight, in that order.
        adName = ad.getDspName() + ut.ooOoo(new byte[]{}, new byte[]{}) + ad.getWeight();
        // The listener is set before showAd, so the events of the show reach XiaomiRewardListener
        // through RewardVideoAdForwarder.
        ad.setInteractionListener(new RewardVideoAdForwarder(new XiaomiRewardListener(this)));
        ad.showAd(activity);
    }
}
