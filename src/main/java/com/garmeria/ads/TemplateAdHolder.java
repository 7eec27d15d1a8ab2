package com.garmeria.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.gs.mi.AdCallback;
import com.garmero.adview.CloseButtonView;
import com.garmero.adview.PlaceholderFrameLayout;
import com.bytedance.adsdk.utils.ut;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.List;

public final class TemplateAdHolder extends TemplateAdHandler {
    public final AdCallback callback;
    public final Activity activity;
    public final int width;
    public String positionId;
    public final String placementId;
    public final ViewGroup parentGroup;
    public final int index;
    public PlaceholderFrameLayout adContainer;
    public boolean usePrimary;
    public boolean shown;
    public boolean showResultReported;
    public boolean clicked;
    public boolean delayedInitDone;
    public long loadStartTime;
    public final AdConfig adController;
    public String adId;
    public String adType;
    public int adEcpm = -1;
    public boolean appInstalled = false;

    public TemplateAdHolder(int width, int index, Activity activity, ViewGroup parentGroup,
                            AdCallback callback, AdConfig adController, String positionId,
                            String placementId) {
        this.adController = adController;
        this.activity = activity;
        this.width = width;
        this.callback = callback;
        this.placementId = placementId;
        this.parentGroup = parentGroup;
        this.index = index;
        this.positionId = positionId;
        this.usePrimary = false;
        this.shown = false;
        this.showResultReported = false;
        this.clicked = false;
        this.delayedInitDone = false;
        this.loadStartTime = -1;
    }

    @Override
    public final void onTemplateReady(TemplateAdGroup bundle) {
        List<MMTemplateAd> adList = bundle.templateAds;
        PlaceholderFrameLayout bgLayout = new PlaceholderFrameLayout(activity);
        FrameLayout.LayoutParams bgParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        bgParams.gravity = adController.gravity;
        bgLayout.setLayoutParams(bgParams);

        PlaceholderFrameLayout innerLayout = new PlaceholderFrameLayout(activity);
        FrameLayout.LayoutParams innerParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        innerParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        innerLayout.setLayoutParams(innerParams);
        bgLayout.addView(innerLayout);
        innerLayout.setBackgroundColor(Color.WHITE);
        AdConfig.removeFromParent(adContainer);
        adContainer = bgLayout;
        innerLayout.setBackgroundColor(Color.WHITE);
        innerLayout.addView(bundle.container,
                new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));

        if (adController.isAdEnabled()) {
            if (!adController.isSwitchOn(7, adController.skipLoadKey, true)
                    || !adController.shouldSkipLoad(activity, 7, positionId, adId, adType, 0L, adEcpm)) {
                if (adController.isSwitchOn(7, adController.textOverlayKey, true)) {
                    // Label and close button anchored to the top-right corner
                    Context context = innerLayout.getContext();
                    TextView labelView = new TextView(context);
                    labelView.setBackgroundColor(Color.GRAY);
                    labelView.setText(ut.ooOoo(new byte[]{}, new byte[]{}));
                    labelView.setTextSize(12.0F);
                    labelView.setTextColor(Color.WHITE);
                    int labelPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0F,
                            context.getResources().getDisplayMetrics());
                    labelView.setPadding(labelPadding, labelPadding, labelPadding, labelPadding);
                    FrameLayout.LayoutParams labelParams = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT);
                    labelParams.gravity = Gravity.TOP | Gravity.RIGHT;
                    labelParams.topMargin = labelParams.rightMargin = (int) DrawableFactory.dpToPx(context,
                            TypedValue.COMPLEX_UNIT_DIP, adController.getConfigValue(7, 4));
                    innerLayout.addView(labelView, labelParams);
                    int closePadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4.0F,
                            context.getResources().getDisplayMetrics());
                    int closeMargin = (int) DrawableFactory.dpToPx(context, TypedValue.COMPLEX_UNIT_DIP, 25.0F);
                    int closeSize = (int) DrawableFactory.dpToPx(context, TypedValue.COMPLEX_UNIT_DIP, 18.0F);
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20.0F,
                            context.getResources().getDisplayMetrics());
                    View closeView = new CloseButtonView(context);
                    closeView.setPadding(closePadding, closePadding, closePadding, closePadding);
                    FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(closeSize, closeSize);
                    closeParams.rightMargin = closeMargin;
                    closeParams.topMargin = closeMargin;
                    closeParams.gravity = Gravity.TOP | Gravity.RIGHT;
                    innerLayout.addView(closeView, closeParams);
                }
            }
        }
        onTemplateAdLoaded(adList);
    }

    @Override
    public final void onTemplateAdLoaded(List<MMTemplateAd> adList) {
        MMTemplateAd templateAd = null;
        if (adList != null && adList.size() > 0) {
            templateAd = adList.get(0);
        }
        if (templateAd != null
                && (!adController.checkExpiry || !templateAd.isExpired())) {
            positionId = templateKey;
            if (adController.useAdPositionId && templateAd.getConfig() != null) {
                positionId = templateAd.getConfig().adPositionId;
            }
            Object infoObj = AdBridge.getTemplateAdInfo(templateAd);
            if (infoObj != null) {
                adId = AdBridge.toSafeString(infoObj);
                adType = AdBridge.getStringValue(infoObj);
                adEcpm = AdBridge.getIntValue(infoObj);
                appInstalled = AppEnvUtils.isPackageInstalled(activity, adType);
                if (adController.isAdEnabled()
                        && adController.isSwitchOn(7, adController.cacheKey, true)) {
                    AdConfig.cacheAdInfo(adController, infoObj);
                }
            }

            if (adController.shouldShowByType(7)) {
                if (AdActivityTracker.getTracker().directShowEnabled
                        && adController.shouldShowDirect(activity, 7, positionId, adId, adType,
                        ut.parseLong(templateAd.getWeight()), adEcpm, appInstalled)) {
                    usePrimary = true;
                }
            }
            if (!usePrimary && adController.isAdEnabled()
                    && adController.isSwitchOn(7, adController.secondaryKey, true)) {
                usePrimary = true;
            }
            if (!usePrimary && adController.isAdEnabled()) {
                if (AdPolicy.helper.isAllowedByPrimary(
                        adController.channelKey,
                        ut.ooOoo(new byte[]{}, new byte[]{}), 7)) {
                    usePrimary = true;
                } else if (AdPolicy.helper.isAllowedBySecondary(
                        adController.secondaryChannelKey,
                        ut.ooOoo(new byte[]{}, new byte[]{}), 7)) {
                    usePrimary = true;
                }
            }

            boolean shouldLoad = adController.isSwitchOn(7, adController.skipLoadKey, true)
                    && adController.shouldSkipLoad(activity, 7, positionId, adId, adType,
                    ut.parseLong(templateAd.getWeight()), adEcpm);

            boolean reportError = adController.isSwitchOn(7, adController.primaryKey, true);
            boolean reportWeight = !shouldLoad
                    && adController.isSwitchOn(7, adController.tertiaryKey, true);
            int reportLevel2 = (!shouldLoad && adController.isAdEnabled() && reportWeight) ? 7 : -1;
            int reportLevel1 = (!shouldLoad && adController.isAdEnabled() && reportError) ? 7 : -1;

            String dspKey = templateAd.getDspName()
                    + ut.ooOoo(new byte[]{}, new byte[]{})
                    + templateAd.getWeight();
            TemplateAdListener realListener = new TemplateAdListener(
                    this, dspKey);
            TemplateAdListenerForwarder listener =
                    new TemplateAdListenerForwarder(realListener);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = adController.gravity;

            boolean directShow = AdActivityTracker.getTracker().directShowEnabled;

            if (!usePrimary || !adController.isAdEnabled()) {
                destroyAd(true);
                if (adController.adLoader != null) {
                    adController.adLoader.load(positionId, adId, adType, adEcpm, appInstalled);
                }

                ViewGroup targetContainer = parentGroup;
                if (adController.isAdEnabled() && !directShow) {
                    int overlayGravity = Gravity.BOTTOM;
                    targetContainer = OverlayManager.getInstance()
                            .showOverlay(activity, overlayGravity, parentGroup);
                }

                adContainer.setLayoutParams(params);

                View content = adContainer;
                boolean showTip = false;
                if (index > 0
                        && !AdPolicy.helper.isAllowedByPrimary(
                        adController.channelKey,
                        ut.ooOoo(new byte[]{}, new byte[]{}), 7)) {
                    showTip = AdConfig.isValidIndex(index);
                } else if (!adController.isAdEnabled()
                        || TextUtils.isEmpty(adController.tipKey)) {
                    showTip = false;
                } else {
                    showTip = adController.isSwitchOn(7, adController.tipKey, true);
                }

                if (directShow && adController.isAdEnabled() && showTip) {
                    content = AdBridge.attachView(activity, adContainer, adController.gravity);
                } else if (adController.isSwitchOn(7, adController.lastError, true)) {
                    content = AdBridge.addAdLayers(adContainer, adContainer,
                            adController.gravity, reportLevel2, reportLevel1);
                } else if (adController.isSwitchOn(7, adController.bannerKey, true)) {
                    content = AdBridge.addAdLayers(adContainer, null,
                            adController.gravity, reportLevel2, reportLevel1);
                }

                adController.currentTemplateAd = templateAd;
                AdConfig.removeFromParent(adController.tipView);
                adController.tipView = content;
                if (content.getParent() == null) {
                    targetContainer.addView(content);
                }
                templateAd.showAd(listener);
            } else {
                ViewGroup overlayContainer = (ViewGroup) activity.getWindow()
                        .getDecorView();

                if (adController.isAdEnabled() && !directShow) {
                    overlayContainer = OverlayManager.getInstance()
                            .showOverlay(activity, adController.gravity, overlayContainer);
                }

                MMTemplateAd existing = adController.templateAdFourth;
                if (existing != null) {
                    existing.destroy();
                }
                adController.templateAdFourth = templateAd;
                AdConfig.removeFromParent(adController.tipFloatView);

                overlayContainer.addView(adController.tipFloatView = adContainer, 0, params);
                templateAd.showAd(listener);

                if (adController.isAdEnabled()
                        && adController.isSwitchOn(7, adController.reportKey, true)
                        && !adController.hasVisibleAdView()) {
                    adController.reportError(callback, 8888);
                }
            }
        } else {
            adController.reportError(callback, 3);
            adController.reportEvent(activity, templateKey, adId, adType,
                    ut.ooOoo(new byte[]{}, new byte[]{}), placementId, 3, "");
        }
    }

    @Override
    public final void onTemplateAdLoadError(MMAdError error) {
        String errorCode = error != null ? error.externalErrorCode : "";
        ut.postError(callback, errorCode, 3, adController.mainHandler);
        adController.reportEvent(activity, templateKey, "", "",
                ut.ooOoo(new byte[]{}, new byte[]{}),
                placementId, 3, ut.errorMessage(error, ""));
    }

    public final void destroyAd(boolean removeContainer) {
        if (adContainer != null) {
            AdConfig.removeFromParent(adContainer);
        }
        adController.destroyViewsByType(7);
        if (removeContainer) {
            adController.destroyAdsByType(7);
        }
    }
}
