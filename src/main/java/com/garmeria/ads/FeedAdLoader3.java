package com.garmeria.ads;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.gs.mi.AdCallback;
import com.bytedance.adsdk.utils.ut;
import com.garmero.adview.FeedAdView2;
import com.garmero.adview.PlaceholderFrameLayout;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.List;

/**
 * Feed 信息流广告加载与展示。
 */
public final class FeedAdLoader3 extends FeedAdListenerBase {

    public final AdConfig adManager;
    public final AdCallback adCallback;
    public final Activity activity;
    public final String slotId;
    public final int gravityLimit;
    public String positionId;
    public String adTitle;
    public String adSourceName;
    public int ecpmLevel = -1;
    public boolean showResultReported;
    public boolean clicked;
    public boolean shown;
    public boolean delayedInitDone;
    public boolean appInstalled = false;

    public FeedAdLoader3(AdConfig manager, String posId, AdCallback adCallback,
                          Activity activity, String slotId, int gravityLimit) {
        this.adManager = manager;
        this.adCallback = adCallback;
        this.activity = activity;
        this.slotId = slotId;
        this.gravityLimit = gravityLimit;
        this.positionId = posId;
        this.showResultReported = false;
        this.clicked = false;
        this.shown = false;
        this.delayedInitDone = false;
    }

    @Override
    public void onFeedAdLoaded(List ads) {
        MMFeedAd ad = (ads != null && ads.size() > 0) ? (MMFeedAd) ads.get(0) : null;
        if (ad == null || (adManager.checkExpired && ad.isExpired())) {
            adManager.reportError(adCallback, 3);
            adManager.reportEvent(activity, basePositionId, adTitle, adSourceName,
                    ut.ooOoo(new byte[]{}, new byte[]{}),
                    slotId, 3, "");
            return;
        }

        adManager.releaseFloatViews();
        adManager.releaseFeedAds();
        adManager.feedAdThird = ad;

        String token = (ad.getDspName()
                + ut.ooOoo(new byte[]{}, new byte[]{}) + ad.getWeight());

        positionId = basePositionId;
        if (adManager.useConfigPosition && ad.getConfig() != null) {
            positionId = ad.getConfig().adPositionId;
        }

        Object feedAdView = AdBridge.getFeedAdView(ad);
        if (feedAdView != null) {
            adTitle = AdBridge.toSafeString(feedAdView);
            adSourceName = AdBridge.getStringValue(feedAdView);
            ecpmLevel = AdBridge.getIntValue(feedAdView);
            appInstalled = AppEnvUtils.isPackageInstalled(activity, adSourceName);
            if (adManager.isAdEnabled()
                    && adManager.checkAdLimit(3, adManager.limitKey, true)) {
                AdConfig.cacheFeedAdView(adManager, feedAdView);
            }
        }

        int interactionType = ad.getInteractionType();

        if (TextUtils.isEmpty(adTitle)) {
            adTitle = adManager.feedAdThird.getTitle();
        }

        if (adManager.shouldShowByType(3)
                && AdActivityTracker.getInstance().enabled
                && adManager.shouldSkipByConfig(activity, 3,
                positionId, adTitle, adSourceName, ut.parseLong(ad.getWeight()),
                ecpmLevel, appInstalled)) {
            adManager.reportError(adCallback, 3);
            adManager.loadFeedAdPosition(activity, basePositionId, adCallback, slotId, ad);
            adManager.reportEvent(activity, positionId, adTitle, adSourceName,
                    ut.ooOoo(new byte[]{}, new byte[]{}),
                    slotId, 3,
                    ut.ooOoo(new byte[]{}, new byte[]{}) + appInstalled);
            return;
        }

        FeedAdView2 feedAdWrapper = new FeedAdView2(activity);
        FeedAdListener2 callbackBridge = new FeedAdListener2(
                this, token, interactionType);
        feedAdWrapper.bindAd(ad, new FeedAdInteractionForwarder(callbackBridge),
                new ClickHandler(this));

        PlaceholderFrameLayout container = new PlaceholderFrameLayout(activity);
        FrameLayout.LayoutParams containerLp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        containerLp.gravity = Gravity.CENTER;
        container.setLayoutParams(containerLp);

        PlaceholderFrameLayout innerContainer = new PlaceholderFrameLayout(activity);
        FrameLayout.LayoutParams innerLp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        innerLp.gravity = Gravity.CENTER;
        innerContainer.setLayoutParams(innerLp);
        container.addView(innerContainer);

        AdConfig.recycleView(adManager.closeView);
        adManager.closeView = container;

        if (adManager.isAdEnabled() && gravityLimit > 0 && AdConfig.isGravityAllowed(gravityLimit)) {
            AdConfig.makeTransparent(container);
            AdConfig.makeTransparent(innerContainer);
        } else {
            innerContainer.setBackgroundColor(Color.WHITE);
        }

        innerContainer.addView(feedAdWrapper);

        FrameLayout.LayoutParams finalLp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        finalLp.gravity = Gravity.CENTER;
        if (adManager.isAdEnabled()) {
            finalLp.gravity = adManager.displayGravity;
        } else {
            finalLp.gravity = Gravity.CENTER;
        }
        finalLp.leftMargin = ut.dpToPx(activity, 10.0F);
        finalLp.rightMargin = ut.dpToPx(activity, 10.0F);

        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        boolean trackerEnabled = AdActivityTracker.getInstance().enabled;
        if (adManager.isAdEnabled() && !trackerEnabled) {
            root = OverlayManager.getInstance().showOverlay(activity, Gravity.BOTTOM, root);
        }

        root.addView(adManager.closeView, finalLp);
    }

    @Override
    public void onFeedAdLoadError(MMAdError err) {
        ut.postError(adCallback, err.externalErrorCode,
                3, adManager.mainHandler);
        adManager.reportEvent(activity, basePositionId, "", "",
                ut.ooOoo(new byte[]{}, new byte[]{}),
                slotId, 3, ut.errorMessage(err, ""));
    }
}
