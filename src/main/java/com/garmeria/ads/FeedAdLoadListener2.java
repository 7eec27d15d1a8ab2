/*
 * Turns the outcome of a feed ad load into an on-screen ad for AdConfig. A failed load, an empty
 * list, or a null ad is answered with code 3 on the callback plus a reportEvent, and so is an
 * expired ad when checkExpiry is set. Otherwise the first ad becomes host.feedAd, and its title,
 * package key and type are read from the AdBridge view. A configuration check may then reject the
 * ad and start loadFeedAdPosition. A surviving ad is bound to a FeedAdView3 inside two centred
 * PlaceholderFrameLayouts that replace host.closeView, and is added to the decor view or to an
 * OverlayManager overlay.
 */
package com.garmeria.ads;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.gs.mi.AdCallback;
import com.bytedance.adsdk.utils.ut;
import com.garmero.adview.FeedAdView3;
import com.garmero.adview.PlaceholderFrameLayout;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.List;

public final class FeedAdLoadListener2 extends FeedAdListenerBase {
    
    public final Activity activity; 
    public final String placementId;
    public final int styleType;
    
    /**
     * Starts as the constructor argument but is overwritten on each load with basePositionId or
     * the ad's adPositionId. The skip check and its report use that value.
     */
    public String positionId;
    /**
     * Stays -1 when no AdBridge view is returned; in that case adTitle and adPlacementKey stay
     * null and appInstalled stays false.
     */
    public int adType = -1;
    public String adPlacementKey;
    public String adTitle;
    public boolean appInstalled = false;
    public boolean adShown;
    public boolean adClicked;
    public boolean reported;
    public boolean exposed;
    
    public final AdConfig host;
    // 页面回调
    public final AdCallback callback;     

    public FeedAdLoadListener2(AdConfig host, String positionId, AdCallback callback,
                        Activity activity, String placementId, int styleType) {
        this.host = host;
        this.callback = callback;
        this.activity = activity;
        this.placementId = placementId;
        this.styleType = styleType;
        this.positionId = positionId;
        
        adShown = false;
        adClicked = false;
        reported = false;
        exposed = false;
    }

    // 加载失败
    @Override
    public final void onFeedAdLoadError(MMAdError error) {
        // The error's externalErrorCode and code 3 are posted to the callback through
        // host.mainHandler, separately from the reportEvent that follows.
        String er = error.externalErrorCode;
        ut.postError(callback, er, 3, host.mainHandler);
        host.reportEvent(activity, basePositionId, "", "", ut.ooOoo(new byte[]{}, new byte[]{}),
                placementId, 3, ut.errorMessage(error, ""));
    }

    // 加载成功
    @Override
    public final void onFeedAdLoaded(List feedAds) {
        MMFeedAd ad = null;
        // A null or empty list leaves ad null, which gets the same error report as an expired ad
        // below.
        if (feedAds == null || feedAds.size() <= 0) {
            ad = null;
        } else {
            ad = (MMFeedAd) feedAds.get(0);
        }
        // Expiry is only checked when host.checkExpiry is set; otherwise an expired ad goes on to
        // be shown.
        if (ad == null) {
            host.reportError(callback, 3);
            host.reportEvent(activity, basePositionId, adTitle, adPlacementKey, ut.ooOoo(new byte[]{}, new byte[]{}),
                    placementId, 3, "");
            return;
        } else if (host.checkExpiry && ad.isExpired()) {
            host.reportError(callback, 3);
            host.reportEvent(activity, basePositionId, adTitle, adPlacementKey, ut.ooOoo(new byte[]{}, new byte[]{}),
                    placementId, 3, "");
            return;
        }
        
        // positionId is reset on every load, so a value from an earlier ad never carries over.
        // With useAdPositionId set, the config's adPositionId wins whenever the config exists.
        positionId = basePositionId;
        if (host.useAdPositionId && ad.getConfig() != null) {
            positionId = ad.getConfig().adPositionId;
        }
        host.feedAd = ad;
        // Joins the DSP name and the weight with the ut.ooOoo result between them; the interaction
        // handler receives this string.
        final String ecpm = ad.getDspName() + ut.ooOoo(new byte[]{}, new byte[]{}) + ad.getWeight();
        Object view = AdBridge.getFeedAdView(ad);
        if (view != null) {
            adTitle = AdBridge.toSafeString(view);
            adPlacementKey = AdBridge.getStringValue(view);
            adType = AdBridge.getIntValue(view);
            // True when the package named by adPlacementKey is installed; the skip check and its
            // report message both use this flag.
            appInstalled = AppEnvUtils.isPackageInstalled(activity, adPlacementKey);
            // recordAdShow runs only when ads are enabled and checkAdLimit passes for slot 10 with
            // host.limitCount.
            if (host.isAdEnabled() && host.checkAdLimit(10, host.limitCount, true)) {
                AdConfig.recordAdShow(host, view);
            }
        }
        
        final int adInteractionType = ad.getInteractionType();
        // The AdBridge text takes precedence, and the ad's own title is used only when that text
        // is null or empty.
        if (TextUtils.isEmpty(adTitle)) {
            adTitle = ad.getTitle();
        }
        
        // The ad is dropped only when slot 10 is enabled, the tracker is enabled and
        // shouldSkipByConfig agrees. Then the callback gets 3 and loadFeedAdPosition starts with
        // the base position id and this ad, with the installed flag in the report.
        if (host.isSlotEnabled(10)) {
            int defaultValue = AppEnvUtils.DEFAULT_VALUE;
            if (AdActivityTracker.getInstance().enabled
                    && host.shouldSkipByConfig(activity, 10, this.positionId, adTitle,
                    adPlacementKey, ut.parseLong(ad.getWeight()),
                    adType, appInstalled)) {

                host.reportError(callback, 3);
                host.loadFeedAdPosition(activity, this.basePositionId, callback, placementId, ad);
                host.reportEvent(activity, positionId, adTitle,
                        adPlacementKey, ut.ooOoo(new byte[]{}, new byte[]{}), placementId,
                        3, ut.ooOoo(new byte[]{}, new byte[]{}) + appInstalled);
                return;
                
            }
        }
        
        // The handler holds this listener together with the ecpm string and interaction type, so
        // interaction events are tied to this load's values.
        FeedAdView3 adView3 = new FeedAdView3(this.activity);
        adView3.bind(ad, new FeedAdInteractionForwarder(
                new FeedAdInteractionHandler(this, ecpm, adInteractionType)),
                new ConfigHolder(this));

        // 最外层布局
        PlaceholderFrameLayout outerLayout = new PlaceholderFrameLayout(activity);
        // -2 is WRAP_CONTENT and 17 is Gravity.CENTER, so both frames size to the ad and sit
        // centred in their parent.
        FrameLayout.LayoutParams layoutParamsOuter = new FrameLayout.LayoutParams(-2, -2);
        layoutParamsOuter.gravity = 17;
        outerLayout.setLayoutParams(layoutParamsOuter);
        // 内层容器
        PlaceholderFrameLayout innerLayout = new PlaceholderFrameLayout(activity);
        FrameLayout.LayoutParams layoutParamsInner = new FrameLayout.LayoutParams(-2, -2);
        layoutParamsInner.gravity = 17;
        innerLayout.setLayoutParams(layoutParamsInner);
        outerLayout.addView(innerLayout);

        // 移除旧视图并设置背景
        AdConfig.removeFromParent(host.closeView);
        // The old closeView is removed from its parent first, so the previous ad frame is detached
        // before the new outer frame replaces it.
        host.closeView = outerLayout;

        // Rounded corners go on both frames only for a positive styleType that isCompactStyle
        // accepts; every other case paints the inner frame white.
        if (host.isAdEnabled()) {
            if (styleType > 0) {
                if (AdConfig.isCompactStyle(styleType)) {
                    AdConfig.applyCornerRadius(outerLayout);
                    AdConfig.applyCornerRadius(innerLayout);
                } else {
                    innerLayout.setBackgroundColor(Color.WHITE);
                }
            } else {
                innerLayout.setBackgroundColor(Color.WHITE);
            }
        } else {
            innerLayout.setBackgroundColor(Color.WHITE);
        }

        innerLayout.addView(adView3);

        // 广告容器布局参数
        FrameLayout.LayoutParams layoutParamsFinal = new FrameLayout.LayoutParams(-2, -2);
        layoutParamsFinal.gravity = 17;
        // The centre gravity is replaced by host.feedGravity only while ads are enabled; the 10dp
        // side margins apply in every case.
        if (host.isAdEnabled()) {
            layoutParamsFinal.gravity = host.feedGravity;
        } else {
            layoutParamsFinal.gravity = 17;
        }
        layoutParamsFinal.leftMargin = ut.dpToPx(activity, 10.0F);
        layoutParamsFinal.rightMargin = ut.dpToPx(activity, 10.0F);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int defaultValue = AppEnvUtils.DEFAULT_VALUE;
        boolean enabled = AdActivityTracker.getInstance().enabled;
        // With ads disabled or the tracker enabled, the frame goes straight onto the decor view.
        // Otherwise it goes into the ViewGroup that showOverlay returns for this activity, 80 and
        // the decor view.
        if (!host.isAdEnabled() || enabled) {
            // 添加到当前Activity页面
            decor.addView(host.closeView, layoutParamsFinal);
        } else {
            ViewGroup overlay = OverlayManager.getInstance().showOverlay(this.activity, 80, decor);
            overlay.addView(host.closeView, layoutParamsFinal);
        }
    }

}
