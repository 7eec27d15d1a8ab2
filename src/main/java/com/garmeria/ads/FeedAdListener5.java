/*
 * Handles the result of one feed ad load. On error, it posts the external error code to the
 * AdCallback and reports an event. On success, it takes the first MMFeedAd and rejects it if it is
 * missing or expired, then releases the holder's earlier feed views and ads. It then settles the
 * position id, stores the ad on the AdConfig and reads title, source id and index through
 * AdBridge. A config rule may skip this ad and request another feed position instead. Otherwise
 * the ad is bound to a NativeFeedAdView inside two nested frames, which are added to the window's
 * decor view or to a bottom overlay.
 */
package com.garmeria.ads;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.gs.mi.AdCallback;
import com.bytedance.adsdk.utils.ut;
import com.garmero.adview.NativeFeedAdView;
import com.garmero.adview.PlaceholderFrameLayout;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.List;

public final class FeedAdListener5 extends FeedAdListenerBase {

    public final AdConfig adHolder;
    public final AdCallback adCallback;
    public final Activity activity;
    /**
     * Starts as the constructor argument and is overwritten with the resolved position on every
     * successful load.
     */
    public String positionId;
    public final String adType;
    public final int showStyle;
    /**
     * Stays -1 unless AdBridge supplies an index.
     */
    public int adIndex = -1;
    public String adTitle;
    public String adSourceId;
    public boolean appInstalled = false;
    public boolean showResultReported;
    public boolean clicked;
    public boolean isShowing;
    public boolean delayedInitDone;

    public FeedAdListener5(AdConfig loader, String positionId,
                           AdCallback callback, Activity activity,
                           String adType, int style) {
        this.adHolder = loader;
        this.adCallback = callback;
        this.activity = activity;
        this.adType = adType;
        this.showStyle = style;
        this.positionId = positionId;
        this.showResultReported = false;
        this.clicked = false;
        this.isShowing = false;
        this.delayedInitDone = false;
    }

    @Override
    public final void onFeedAdLoadError(MMAdError error) {
        String code = error.externalErrorCode;
        // The value 3 is passed to every error and event report in this class.
        ut.postError(adCallback, code, 3, adHolder.mainHandler);
        adHolder.reportEvent(activity, basePositionId, "", "",
                ut.ooOoo(new byte[]{}, new byte[]{}),
                adType, 3, ut.errorMessage(error, ""));
    }

    @Override
    public final void onFeedAdLoaded(List ads) {
        MMFeedAd thirdPartyAd = null;
        // Only the first ad of the list is used. A null or empty list leaves thirdPartyAd null,
        // which leads to the rejection below.
        if (ads != null && ads.size() > 0) {
            thirdPartyAd = (MMFeedAd) ads.get(0);
        }

        // Expiry counts only when expiryCheckEnabled is set. A rejected ad reports both an error
        // and an event, and no view is built.
        if (thirdPartyAd == null || (adHolder.expiryCheckEnabled && thirdPartyAd.isExpired())) {
            adHolder.reportError(adCallback, 3);
            String mockDesc = ut.ooOoo(new byte[]{}, new byte[]{});
            adHolder.reportEvent(activity, basePositionId, adTitle, adSourceId, mockDesc, adType, 3, "");
            return;
        }

        adHolder.releaseFloatViews();
        adHolder.releaseFeedAds();

        // The position starts as basePositionId. It becomes the ad's config position only when
        // useConfigPosition is on and the ad carries a config.
        String positionId = basePositionId;
        if (adHolder.useConfigPosition) {
            if (thirdPartyAd.getConfig() != null) {
                positionId = thirdPartyAd.getConfig().adPositionId;
            }
        }
        this.positionId = positionId;

        adHolder.feedAdThird = thirdPartyAd;

        // Joins the DSP name and the weight around a marker; the result goes to the interaction
        // callback.
        String preloadDspInfo = thirdPartyAd.getDspName() + ut.ooOoo(new byte[]{}, new byte[]{}) + thirdPartyAd.getWeight();

        // When AdBridge returns no view object, title, source id and index keep their earlier
        // values. An empty title then falls back to the ad's own title below.
        Object feedAdViews = AdBridge.getFeedAdView(thirdPartyAd);
        if (feedAdViews != null) {
            adTitle = AdBridge.toSafeString(feedAdViews);
            adSourceId = AdBridge.getStringValue(feedAdViews);
            adIndex = AdBridge.getIntValue(feedAdViews);

            // adSourceId is used as the package name for the installed check.
            appInstalled = AppEnvUtils.isPackageInstalled(activity, adSourceId);

            if (adHolder.isAdEnabled()) {
                // recordFeedView runs only when ads are enabled and checkAdLimit(6, ...) allows
                // it.
                if (adHolder.checkAdLimit(6, adHolder.adSlotKey, true)) {
                    AdConfig.recordFeedView(adHolder, feedAdViews);
                }
            }
        }

        int interactionType = thirdPartyAd.getInteractionType();
        if (TextUtils.isEmpty(adTitle)) {
            adTitle = thirdPartyAd.getTitle();
        }
        final String originalAdTitle = adTitle;

        if (adHolder.shouldShowByType(6)) {
            // read only for its side effect of loading AppEnvUtils
            int envStatus = AppEnvUtils.status;
            if (AdActivityTracker.getState().enabled) {
                // On a skip, an error is reported and another feed ad is requested for
                // basePositionId with this ad passed along. An event with appInstalled appended is
                // then reported, and the method returns before any view is built.
                if (adHolder.shouldSkipByConfig(activity, 6, positionId, originalAdTitle,
                        adSourceId, ut.parseLong(thirdPartyAd.getWeight()),
                        adIndex, appInstalled)) {
                    adHolder.reportError(adCallback, 3);
                    adHolder.loadFeedAdPosition(activity, basePositionId, adCallback, adType, thirdPartyAd);
                    adHolder.reportEvent(activity, positionId, originalAdTitle,
                            adSourceId, ut.ooOoo(new byte[]{}, new byte[]{}),
                            adType, 3, ut.ooOoo(new byte[]{}, new byte[]{}) + appInstalled);
                    return;
                }
            }
        }

        NativeFeedAdView thirdPartyFeedView = new NativeFeedAdView(activity);
        // The view gets an interaction forwarder carrying this listener, the DSP info and the
        // interaction type, plus a ButtonClickListener2 that also holds this listener.
        thirdPartyFeedView.bind(thirdPartyAd, new FeedAdInteractionForwarder(new FeedAdInteractionCallback(this, preloadDspInfo, interactionType)), new ButtonClickListener2(this));

        // Two nested, centered, wrap-content frames are built. The inner one holds the ad view and
        // gets the background or rounded corners, and the outer one becomes the holder's
        // closeView.
        PlaceholderFrameLayout outerContainer = new PlaceholderFrameLayout(activity);
        FrameLayout.LayoutParams outerLp = new FrameLayout.LayoutParams(-2, -2);
        outerLp.gravity = Gravity.CENTER;
        outerContainer.setLayoutParams(outerLp);

        PlaceholderFrameLayout innerContainer = new PlaceholderFrameLayout(activity);
        FrameLayout.LayoutParams innerLp = new FrameLayout.LayoutParams(-2, -2);
        innerLp.gravity = Gravity.CENTER;
        innerContainer.setLayoutParams(innerLp);

        outerContainer.addView(innerContainer);

        // The previous closeView is detached before its reference is replaced, so the old wrapper
        // does not stay on screen untracked.
        AdConfig.detachView(adHolder.closeView);
        adHolder.closeView = outerContainer;

        // The background is white unless ads are enabled and showStyle is a positive special
        // style; in that case both frames get rounded corners and no white background.
        if (!adHolder.isAdEnabled()) {
            innerContainer.setBackgroundColor(Color.WHITE);
        } else {
            if (showStyle > 0) {
                if (AdConfig.isSpecialStyle(showStyle)) {
                    AdConfig.roundCorners(outerContainer);
                    AdConfig.roundCorners(innerContainer);
                } else {
                    innerContainer.setBackgroundColor(Color.WHITE);
                }
            } else {
                innerContainer.setBackgroundColor(Color.WHITE);
            }
        }
        innerContainer.addView(thirdPartyFeedView);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
        layoutParams.gravity = Gravity.CENTER;
        // Gravity comes from feedGravity only when ads are enabled. The 10 dp side margins are
        // converted to pixels for this activity.
        if (adHolder.isAdEnabled()) {
            layoutParams.gravity = adHolder.feedGravity;
        } else {
            layoutParams.gravity = Gravity.CENTER;
        }
        layoutParams.leftMargin = ut.dpToPx(activity, 10.0f);
        layoutParams.rightMargin = ut.dpToPx(activity, 10.0f);

        // The decor view is the window's root, so a child added to it is drawn over the activity
        // content.
        ViewGroup gameRoot = (ViewGroup) activity.getWindow().getDecorView();

        // read only for its side effect of loading AppEnvUtils
        int envStatus = AppEnvUtils.status;
        boolean activityTracked = AdActivityTracker.getState().enabled;
        ViewGroup stylePreviewView = gameRoot;
        // The OverlayManager overlay is placed at the bottom of the decor view. It becomes the
        // parent only when ads are enabled and the tracker state is not enabled.
        if (adHolder.isAdEnabled() && !activityTracked) {
            stylePreviewView = OverlayManager.getInstance().showOverlay(activity, Gravity.BOTTOM, gameRoot);
        }
        stylePreviewView.addView(adHolder.closeView, layoutParams);
    }
}
