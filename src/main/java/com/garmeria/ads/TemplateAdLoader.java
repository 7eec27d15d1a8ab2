package com.garmeria.ads;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.gs.mi.AdCallback;
import com.bytedance.adsdk.utils.ut;
import com.garmero.adview.PlaceholderFrameLayout;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Objects;

/**
 * 模板广告加载回调：根据配置决定展示方式并展示广告。
 */
public final class TemplateAdLoader extends TemplateAdHandler {
    public final int adWidth;
    public String positionId;
    public final String slotId;
    public int ecpm = -1;
    public final AdCallback adCallback;
    public final int enableFloat;
    public final Activity act;
    public final ViewGroup container;
    public final String sceneId;
    public String adSource;
    public String adId;
    public boolean showResultReported;
    public boolean shown;
    public boolean delayedInitDone;
    public boolean clicked;
    public boolean appInstalled = false;
    public boolean usePrimary;
    public long loadTime;
    public final AdConfig controller;

    public TemplateAdLoader(int width, int floatEnabled, Activity act, ViewGroup container, AdCallback adCallback, AdConfig controller,
                            String slotId, String sceneId) {
        this.controller = controller;
        this.slotId = slotId;
        this.act = act;
        this.adWidth = width;
        this.adCallback = adCallback;
        this.sceneId = sceneId;
        this.enableFloat = floatEnabled;
        this.container = container;

        this.positionId = slotId;
        this.usePrimary = false;
        this.shown = false;
        this.delayedInitDone = false;
        this.clicked = false;
        this.loadTime = -1;
        this.showResultReported = false;
    }

    @Override
    public final void onTemplateAdLoadError(MMAdError mmAdError) {
        String externalErrorCode = mmAdError != null ? mmAdError.externalErrorCode : "";
        ut.postError(this.adCallback, externalErrorCode, 3, this.controller.mainHandler);
        this.controller.reportEvent(this.act, this.slotId, this.adId, this.adSource, ut.ooOoo(new byte[]{}, new byte[]{}), this.sceneId, 3, ut.errorMessage(mmAdError, ""));
    }

    @Override
    public final void onTemplateAdLoaded(List<MMTemplateAd> list) {
        MMTemplateAd mmTemplateAd = null;
        if (list != null && list.size() > 0) {
            mmTemplateAd = list.get(0);
        }
        if (mmTemplateAd == null || ((this.controller.checkExpired && mmTemplateAd.isExpired()))) {
            this.controller.reportError(this.adCallback, 3);
            byte[] encoded = {};
            byte[] key = {};
            int index = 0;
            int keyIndex = 0;
            // 按 8 字节密钥循环异或解码
            while (index < 23) {
                if (keyIndex >= 8) {
                    keyIndex = 0;
                }
                encoded[index] ^= key[keyIndex];
                index++;
                keyIndex++;
            }
            Charset charset = StandardCharsets.UTF_8;
            this.controller.reportEvent(this.act, this.templateKey, this.adId, this.adSource, new String(encoded, charset), this.sceneId, 3, "");
            return;
        }

        this.positionId = this.templateKey;
        if (this.controller.useAdPositionId) {
            if (mmTemplateAd.getConfig() != null) {
                this.positionId = mmTemplateAd.getConfig().adPositionId;
            }
        }
        Object adInfo = AdBridge.getTemplateAdInfo(mmTemplateAd);
        if (adInfo != null) {
            this.adId = AdBridge.toSafeString(adInfo);
            this.adSource = AdBridge.getStringValue(adInfo);
            this.ecpm = AdBridge.getIntValue(adInfo);
            this.appInstalled = AppEnvUtils.isPackageInstalled(this.act, this.adSource);
            if (this.controller.isAdEnabled()) {
                if (this.controller.checkAdLimit(8, this.controller.templateLimitKey, true)) {
                    AdConfig.saveAdInfo(this.controller, adInfo);
                }
            }
        }
        if (this.controller.isEnabled(8)) {
            int defaultConfig = AppEnvUtils.DEFAULT_VALUE;
            boolean isAdEnabled = AdActivityTracker.getState().enabled;
            if (isAdEnabled) {
                if (this.controller.shouldTrackMaterial(this.act, 8, this.positionId, this.adId, this.adSource,
                        ut.parseLong(mmTemplateAd.getWeight()), this.ecpm, this.appInstalled)) {
                    this.usePrimary = true;
                }
                if (!this.usePrimary && this.enableFloat > 0) {
                    if (this.controller.isFrequencyLimited(this.act)) {
                        this.usePrimary = true;
                    }
                }
            }
        }
        if (!this.usePrimary && this.controller.isAdEnabled()) {
            if (this.controller.checkAdLimit(8, this.controller.templateCheckKey, true)) {
                this.usePrimary = true;
            }
        }
        if (!this.usePrimary && this.controller.isAdEnabled()) {
            if (AdPolicy.STATS.isAllowedByPrimary(this.controller.primaryKey, ut.ooOoo(new byte[]{}, new byte[]{}), 8)) {
                this.usePrimary = true;
            } else {
                if (AdPolicy.STATS.isAllowedBySecondary(this.controller.secondaryKey, ut.ooOoo(new byte[]{}, new byte[]{}), 8)) {
                    this.usePrimary = true;
                }
            }
        }
        boolean isChecked = this.controller.checkAdLimit(8, this.controller.loadLimitKey, true) &&
                this.controller.checkNetworkAndKey(this.act, 8, this.positionId, this.adId, this.adSource,
                        ut.parseLong(mmTemplateAd.getWeight()), this.ecpm);
        boolean isCanLoadFeed = this.controller.checkAdLimit(8, this.controller.feedLimitKey, true);
        boolean isCanLoadNative = !isChecked && this.controller.checkAdLimit(8, this.controller.nativeLimitKey, true);

        final String adDescription = mmTemplateAd.getDspName() + ut.ooOoo(new byte[]{}, new byte[]{})+mmTemplateAd.getWeight();
        TemplateAdListener3 templateAdListener3 = new TemplateAdListener3(this, this.usePrimary, adDescription, isCanLoadFeed, isCanLoadNative);
        TemplateAdListenerForwarder wrapper = new TemplateAdListenerForwarder(templateAdListener3);

        int adWidth = this.adWidth;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(adWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        if (this.controller.isAdEnabled()) {
            layoutParams.gravity = this.controller.gravity;
        } else {
            layoutParams.gravity = Gravity.CENTER;
        }

        layoutParams.leftMargin = ut.dpToPx(this.act, 10.0F);
        layoutParams.rightMargin = ut.dpToPx(this.act, 10.0F);

        ViewGroup theViewGroup = this.container != null ? this.container : (ViewGroup) this.act.getWindow().getDecorView();
        int defaultConfig = AppEnvUtils.DEFAULT_VALUE;
        boolean isAdEnabled = AdActivityTracker.getState().enabled;
        if (this.controller.isAdEnabled() && !isAdEnabled) {
            theViewGroup = OverlayManager.getInstance().showOverlay(this.act, Gravity.BOTTOM, theViewGroup);
        }
        int lastErrorVisibility = -1;
        int forceVisibility;
        if (!isChecked && this.controller.isAdEnabled() && isCanLoadNative) {
            forceVisibility = 8;
        } else {
            forceVisibility = -1;
        }
        if (!isChecked && this.controller.isAdEnabled() && isCanLoadFeed) {
            lastErrorVisibility = 8;
        }

        if (this.usePrimary && this.controller.isAdEnabled()) {
            if (this.controller.templateAdSecond != null) {
                this.controller.templateAdSecond.destroy();
            }
            this.controller.templateAdSecond = mmTemplateAd;

            AdConfig.destroyView(this.controller.interstitialAd);

            this.controller.interstitialAd = this.adContainer;
            theViewGroup.addView(this.controller.interstitialAd, 0, layoutParams);
            mmTemplateAd.showAd(wrapper);

            if (this.controller.isAdEnabled()) {
                if (this.controller.checkAdLimit(8, this.controller.floatCheckKey, true)) {
                    if (this.controller.floatView == null || this.controller.floatView.getParent() == null) {
                        this.controller.reportError(this.adCallback, 8888);
                    }
                }
            }
            return;
        }

        this.controller.releaseFloatViews();
        this.controller.releaseFeedAds();

        if (this.controller.loadState != null) {
            this.controller.loadState.load(this.positionId, this.adId, this.adSource, this.ecpm, this.appInstalled);
        }
        if (this.controller.needsReset) {
            if (this.controller.isAdEnabled()) {
                if (Objects.equals(this.controller.activeLoadState, this.controller.loadState)) {
                    this.controller.destroyViewsByType(0);
                }
            } else {
                this.controller.destroyViewsByType(0);
            }
        }

        this.adContainer.setLayoutParams(layoutParams);

        View targetBuildView = this.adContainer;
        boolean shouldUseBuildView = false;
        if (this.enableFloat > 0
                && !AdPolicy.STATS.isAllowedByPrimary(this.controller.primaryKey, ut.ooOoo(new byte[]{}, new byte[]{}), 8)) {
            shouldUseBuildView = AdConfig.isFloatEnabled(this.enableFloat);
        } else {
            if (this.controller.isAdEnabled()) {
                if (!TextUtils.isEmpty(this.controller.customKey)) {
                    shouldUseBuildView = this.controller.checkAdLimit(8, this.controller.customKey, true);
                }
            }
        }
        if (this.controller.isAdEnabled() && isAdEnabled && shouldUseBuildView) {
            targetBuildView = AdBridge.attachView(this.act, this.adContainer, this.controller.gravity);
        } else {
            if (this.controller.checkAdLimit(8, this.controller.lastError, true)) {
                targetBuildView = AdBridge.addAdLayers(this.adContainer, this.adContainer, this.controller.gravity, forceVisibility, lastErrorVisibility);
            } else if (this.controller.checkAdLimit(8, this.controller.tipViewKey, true)) {
                targetBuildView = AdBridge.addAdLayers(this.adContainer, null, this.controller.gravity, forceVisibility, lastErrorVisibility);
            }
        }

        this.controller.templateAd = mmTemplateAd;
        AdConfig.destroyView(this.controller.floatView);
        this.controller.floatView = targetBuildView;

        if (this.controller.floatView.getParent() == null) {
            theViewGroup.addView(this.controller.floatView);
        }
        mmTemplateAd.showAd(wrapper);
    }

    @Override
    public final void onTemplateReady(TemplateAdGroup response) {
        List<MMTemplateAd> templateAds = response.templateAds;
        if (templateAds != null && templateAds.size() > 0) {
            this.adContainer = new PlaceholderFrameLayout(this.act);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            this.adContainer.setLayoutParams(layoutParams);

            PlaceholderFrameLayout borderContainer = new PlaceholderFrameLayout(this.act);
            FrameLayout.LayoutParams borderLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            borderLayoutParams.gravity = Gravity.CENTER;
            borderContainer.setLayoutParams(borderLayoutParams);
            this.adContainer.addView(borderContainer);

            borderContainer.setBackgroundColor(Color.WHITE);
            borderContainer.addView(response.container, new ViewGroup.LayoutParams(this.adWidth, ViewGroup.LayoutParams.WRAP_CONTENT));

            if (this.controller.isAdEnabled()) {
                if (!this.controller.checkAdLimit(8, this.controller.loadLimitKey, true)
                        || !this.controller.checkNetworkAndKey(this.act, 8, this.positionId, this.adId, this.adSource, 0L, this.ecpm)) {
                    if (this.controller.checkAdLimit(8, this.controller.feedViewKey, true)) {
                        this.controller.addTipView(borderContainer);
                    }
                }
            }
            onTemplateAdLoaded(templateAds);
            return;
        }
        MMAdError mmAdError = new MMAdError(-100);
        mmAdError.errorMessage = ut.ooOoo(new byte[]{}, new byte[]{});
        onTemplateAdLoadError(mmAdError);
    }

    public PlaceholderFrameLayout adContainer;

}
