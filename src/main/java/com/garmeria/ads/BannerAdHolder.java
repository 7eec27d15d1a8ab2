package com.garmeria.ads;

import android.app.Activity;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.android.gs.mi.AdCallback;
import com.bytedance.adsdk.utils.ut;
import com.garmero.adview.FeedAdView;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.List;

public final class BannerAdHolder extends FeedAdListenerBase {
    public String title;
    public String sourceId;
    public final AdConfig config;
    public final AdCallback callback;
    public final Activity activity;
    public final String slotId;
    public final String tag;
    public final int index;
    public final int popupFlags;
    public final int popupSlot;
    public boolean installed = false;
    public String positionId;
    public boolean shown;
    public boolean delayedInitDone;
    public boolean showResultReported;
    public boolean clicked;

    public BannerAdHolder(AdConfig adConfig, String positionId, AdCallback adCallback, Activity activity, String slotId, String tag, int index, int popupFlags, int popupSlot) {
        this.config = adConfig;
        this.positionId = positionId;
        this.callback = adCallback;
        this.activity = activity;
        this.slotId = slotId;
        this.tag = tag;
        this.index = index;
        this.popupFlags = popupFlags;
        this.popupSlot = popupSlot;
        this.shown = false;
        this.delayedInitDone = false;
        this.showResultReported = false;
        this.clicked = false;
    }

    public final void releaseAds(boolean z) {
        AdConfig adConfig = this.config;
        try {
            if (adConfig.popupWindow != null) {
                adConfig.popupWindow.release();
                adConfig.popupWindow = null;
            }
            if (adConfig.nativeLoader != null) {
                AdConfig.destroyFeedAdView(adConfig.nativeLoader);
                adConfig.nativeLoader = null;
            }
        } catch (Throwable e) {
        }
        if (z) {
            AdConfig adConfig2 = this.config;
            try {
                if (adConfig2.feedAdFourth != null) {
                    adConfig2.feedAdFourth.destroy();
                    adConfig2.feedAdFourth = null;
                }
            } catch (Throwable e) {
            }
        }
    }

    @Override
    public final void onFeedAdLoadError(MMAdError error) {
        ut.postError(this.callback, error.externalErrorCode, 3, this.config.mainHandler);
        this.config.reportEvent(this.activity, this.basePositionId, "", "", this.slotId, this.tag, 3, ut.errorMessage(error, ""));
    }

    public final void onFeedAdLoaded(List list) {
        MMFeedAd feedAd;
        if (list == null || list.size() <= 0) {
            feedAd = null;
        } else {
            feedAd = (MMFeedAd) list.get(0);
        }
        if (feedAd != null && (!this.config.checkExpired || !feedAd.isExpired())) {
            this.positionId = this.basePositionId;
            if (this.config.usePositionId && feedAd.getConfig() != null) {
                this.positionId = feedAd.getConfig().adPositionId;
            }
            Object adData = AdBridge.getFeedAdView(feedAd);
            if (adData != null) {
                this.title = AdBridge.toSafeString(adData);
                this.sourceId = AdBridge.getStringValue(adData);
                this.installed = AppEnvUtils.isPackageInstalled(this.activity, this.sourceId);
                if (this.config.isAdEnabled() && this.config.checkAdLimit(9, this.config.limitKey, true)) {
                    AdConfig.recordFeedAdView(this.config, adData);
                }
            }
            String dspLabel = feedAd.getDspName() + ut.ooOoo(new byte[]{}, new byte[]{}) + feedAd.getWeight();
            int interactionType = feedAd.getInteractionType();
            if (TextUtils.isEmpty(this.title)) {
                this.title = feedAd.getTitle();
            }
            releaseAds(true);
            FeedAdView adView = new FeedAdView(this.activity);
            adView.bindAd(feedAd, new FeedAdInteractionForwarder(new FeedAdListener(this, dspLabel, interactionType)), new DismissClickListener2(this));
            this.config.feedAdFourth = feedAd;
            this.config.popupWindow = new AdPopupWindow2(this.activity, this.popupFlags, this.popupSlot);
            AdPopupWindow2 adPopupWindow2 = this.config.popupWindow;
            adPopupWindow2.adHandle = adView;
            adView.setDragListener(adPopupWindow2.activityCallbacks);
            adPopupWindow2.setContentView(adPopupWindow2.adHandle);
            if (adPopupWindow2.x < 0 || adPopupWindow2.y < 0) {
                // Default position: near the right edge, a quarter of the way down the visible frame
                Rect rect = new Rect();
                adPopupWindow2.activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                int width = rect.width();
                int height = rect.height();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                adPopupWindow2.activity.getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
                int usableWidth = width <= 0 ? displayMetrics.widthPixels : width;
                adPopupWindow2.y = (height <= 0 ? displayMetrics.heightPixels : height) / 4;
                adPopupWindow2.x = usableWidth - ut.dpToPx(adPopupWindow2.activity, 14.0f) - ut.dpToPx(adPopupWindow2.activity, 65.0f);
            }
            adPopupWindow2.showAtLocation(adPopupWindow2.activity.getWindow().getDecorView(), 51, adPopupWindow2.x, adPopupWindow2.y);
            this.config.nativeLoader = adView;
            return;
        }
        this.config.reportError(this.callback, 3);
        this.config.reportEvent(this.activity, this.basePositionId, this.title, this.sourceId, this.slotId, this.tag, 3, "");
    }
}
