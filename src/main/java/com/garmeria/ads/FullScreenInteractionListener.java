package com.garmeria.ads;

import android.os.SystemClock;

import com.bytedance.adsdk.utils.ut;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

public final class FullScreenInteractionListener implements MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener {
    public final FullScreenAdLoader owner;
    public final String adInfo;
    public final boolean reportWin;
    public final boolean reportLoss;
    public final boolean reportShow;

    public FullScreenInteractionListener(FullScreenAdLoader owner, String adInfo,
            boolean reportWin, boolean reportLoss, boolean reportShow) {
        this.owner = owner;
        this.adInfo = adInfo;
        this.reportWin = reportWin;
        this.reportLoss = reportLoss;
        this.reportShow = reportShow;
    }

    @Override
    public final void onAdVideoComplete(MMFullScreenInterstitialAd ad) {
        AdConfig adManager = owner.adManager;
        adManager.reportError(owner.adCallback, 5);
        adManager.reportError(owner.adCallback, 6);
    }

    @Override
    public final void onAdShown(MMFullScreenInterstitialAd ad) {
        if(owner.shown) return;
        owner.shown = true;
        owner.showTimeMillis = SystemClock.elapsedRealtime();
        owner.adManager.reportError(owner.adCallback, 1);
        owner.adManager.reportEvent(owner.activity, owner.currentPosId, owner.adUnitId, owner.adSourceTag,
                ut.ooOoo(new byte[]{}, new byte[]{}), owner.sceneTag, 1, adInfo);
        if(owner.adManager.isAdEnabled()) {
            if(!AdPolicy.helper.isAllowedByPrimary(owner.adManager.primaryRuleKey, ut.ooOoo(new byte[]{}, new byte[]{}), 5)) {
                if (reportWin || reportLoss || reportShow) {
                    AdBridge.showFullScreenAdWithFlags(ad, reportWin, reportLoss, reportShow);
                }
            }
        }
        boolean releaseNow = false;
        if(owner.adManager.isAdEnabled()
                && (owner.fallbackShown || owner.isPreload)) {
            releaseNow = true;
        } else if(owner.adManager.isAdEnabled()) {
            int priority = owner.priority;
            if(AdConfig.shouldReleaseForPriority(priority)) {
                releaseNow = true;
            }
        }
        if (releaseNow) {
            owner.adManager.releaseInterstitial();
        }
        if (owner.trackFrequency) {
            AdConstants5.defaultHolder.timestamps.put(2, SystemClock.elapsedRealtime());
        }
    }

    @Override
    public final void onAdClicked(MMFullScreenInterstitialAd ad) {
        owner.adManager.reportError(owner.adCallback, 4);
        if(owner.clicked) return;
        owner.clicked = true;
        owner.adManager.reportEvent(owner.activity, owner.currentPosId, owner.adUnitId, owner.adSourceTag,
                ut.ooOoo(new byte[]{}, new byte[]{}), owner.sceneTag, 4,
                (SystemClock.elapsedRealtime() - owner.showTimeMillis) + ut.ooOoo(new byte[]{}, new byte[]{}) + owner.adSourceTag);
        if(!owner.delayedInitDone && owner.adManager.isAdEnabled()) {
            int delayValue = owner.adManager.timeoutMillis;
            if (delayValue > 2000) {
                owner.delayedInitDone = true;
                owner.adManager.postDelayedInit(owner.activity, delayValue);
            }
        }
        if(!owner.showResultReported && !owner.appInstalled
                && owner.adManager.isAdEnabled()) {
            owner.showResultReported = true;
            owner.adManager.reportShowResult(owner.activity, owner.currentPosId,
                    ut.ooOoo(new byte[]{}, new byte[]{}), owner.adSourceTag, owner.adUnitId, owner.sceneTag);
        }
        if(owner.adManager.isAdEnabled() && owner.adManager.checkAdLimit(5, owner.adManager.destroyKey, true)) {
            AdBridge.destroyFullScreenAd(owner.adManager.interstitialAd2);
        }
    }

    @Override
    public final void onAdVideoSkipped(MMFullScreenInterstitialAd ad) {

    }

    @Override
    public final void onAdClosed(MMFullScreenInterstitialAd ad) {
        owner.adManager.reportError(owner.adCallback, 2);
        owner.adManager.lastCloseTime = SystemClock.elapsedRealtime();
        if(owner.trackFrequency) {
            AdConstants5.defaultHolder.timestamps.remove(Integer.valueOf(2));
        }
    }

    @Override
    public final void onAdRenderFail(MMFullScreenInterstitialAd ad, int code, String msg) {
        owner.adManager.reportError(owner.adCallback, 3);
        owner.adManager.reportEvent(owner.activity, owner.currentPosId, "", "",
                ut.ooOoo(new byte[]{}, new byte[]{}), owner.sceneTag, 3,
                code + ut.ooOoo(new byte[]{}, new byte[]{}) + msg);
    }
}
