package com.garmeria.ads;

import android.app.Activity;

import com.android.gs.mi.AdCallback;
import com.bytedance.adsdk.utils.ut;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

/**
 * 封装全屏广告的加载与展示流程
 */
public final class FullScreenAdLoader extends FullScreenAdListenerBase {
    public final AdConfig adManager;
    public final String slotId;
    public final AdCallback adCallback;
    public final Activity activity;
    public final String sceneTag;
    public final boolean isPreload;
    public final int priority;
    public final boolean trackFrequency;
    public int ecpmValue = -1;
    public String adUnitId;
    public String adSourceTag;
    public long showTimeMillis;
    public boolean clicked = false;
    public boolean shown = false;
    public boolean showResultReported = false;
    public boolean delayedInitDone = false;
    public boolean appInstalled = false;

    public String currentPosId;
    public boolean fallbackShown;

    public FullScreenAdLoader(AdConfig adManager, String slotId, AdCallback adCallback,
            Activity activity, String sceneTag, boolean isPreload, int priority,
            boolean trackFrequency) {
        this.adManager = adManager;
        this.slotId = slotId;
        this.adCallback = adCallback;
        this.activity = activity;
        this.sceneTag = sceneTag;
        this.isPreload = isPreload;
        this.priority = priority;
        this.trackFrequency = trackFrequency;
        this.currentPosId = slotId;
        this.fallbackShown = false;
        this.showTimeMillis = -1L;
    }

    @Override
    public final void onFullScreenInterstitialAdLoadError(MMAdError adError) {
        ut.postError(adCallback, adError.externalErrorCode, 3,
                adManager.mainHandler);
        String lossTag = ut.errorMessage(adError, "");
        adManager.reportEvent(activity, slotId, "", "",
                ut.ooOoo(new byte[]{}, new byte[]{}), sceneTag, 3, lossTag);
    }

    @Override
    public final void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd interstitialAd) {
        if(interstitialAd == null || (adManager.expireCheck && interstitialAd.isExpired())) {
            adManager.reportError(adCallback, 3);
            adManager.reportEvent(activity, slotId, "", "",
                    ut.ooOoo(new byte[]{}, new byte[]{}), sceneTag, 3,
                    ut.ooOoo(new byte[]{}, new byte[]{}));
            return;
        }
        currentPosId = value;
        if (adManager.useConfigPosId && interstitialAd.getConfig() != null) {
            currentPosId = interstitialAd.getConfig().adPositionId;
        }
        Object adInfo = AdBridge.getAdObject(interstitialAd);
        if (adInfo != null) {
            adUnitId = AdBridge.toSafeString(adInfo);
            adSourceTag = AdBridge.getStringValue(adInfo);
            ecpmValue = AdBridge.getIntValue(adInfo);
            appInstalled = AppEnvUtils.isPackageInstalled(activity, adSourceTag);
            if (adManager.isAdEnabled() && adManager.checkAdLimit(5, adManager.loadLimitKey, true)) {
                AdConfig.cacheAd(adManager, adInfo);
            }
        }
        if (adManager.shouldShowByType(5)) {
            int limit = AppEnvUtils.DEFAULT_VALUE;
            if (AdActivityTracker.getInstance().isForeground &&
                    adManager.shouldSkipByConfig(activity, 5,
                            currentPosId, adUnitId, adSourceTag,
                            ut.parseLong(interstitialAd.getWeight()), ecpmValue, appInstalled)) {
                fallbackShown = true;
            }
        }
        if (!fallbackShown && adManager.isAdEnabled()
                && adManager.checkAdLimit(5, adManager.fallbackLimitKey, true)) {
            fallbackShown = true;
        }
        if (!fallbackShown && adManager.isAdEnabled()) {
            if(AdPolicy.helper.isAllowedByPrimary(adManager.primaryRuleKey, ut.ooOoo(new byte[]{}, new byte[]{}), 5)) {
                fallbackShown = true;
            } else if(AdPolicy.helper.isAllowedBySecondary(adManager.secondaryRuleKey, ut.ooOoo(new byte[]{}, new byte[]{}), 5)) {
                fallbackShown = true;
            }
        }

        adManager.releaseInterstitial();
        adManager.interstitialAd2 = interstitialAd;

        String listenerTag = interstitialAd.getDspName() + ut.ooOoo(new byte[]{}, new byte[]{}) + interstitialAd.getWeight();
        boolean globalSkip = adManager.checkAdLimit(5, adManager.showLimitKey, true);
        boolean shouldSkipShow = globalSkip
                && adManager.shouldSkipLoad(activity, 5,
                        currentPosId, adUnitId, adSourceTag,
                        ut.parseLong(interstitialAd.getWeight()), ecpmValue);
        boolean forceLossReport = shouldSkipShow
                ? false
                : adManager.checkAdLimit(5, adManager.altShowKey, true);
        boolean showWinReport = !shouldSkipShow
                && adManager.checkAdLimit(5, adManager.altLoadKey, true);
        boolean enableWinReport = adManager.checkAdLimit(5, adManager.winReportKey, true);
        FullScreenInteractionListener baseListener =
                new FullScreenInteractionListener(this, listenerTag, enableWinReport, forceLossReport, showWinReport);
        FullScreenAdListenerWrapper listenerWrapper = new FullScreenAdListenerWrapper(baseListener);
        interstitialAd.setInteractionListener(listenerWrapper);
        AdConfig.recordFullScreenShow(adManager, fallbackShown, priority, showWinReport, enableWinReport, 5);
        if (adManager.checkAdLimit(5, adManager.bidReportKey, true)) {
            AdBridge.showFullScreenAd(interstitialAd);
        }

        interstitialAd.showAd(activity);
        if(!adManager.isAdEnabled() || !fallbackShown || !(adManager.isAdEnabled() && adManager.checkAdLimit(5, adManager.fallbackReportKey, true))) return;
        adManager.reportError(adCallback, 8888);
    }
}
