/*
 * Handles one template ad request, from the SDK's delivered template views to the shown ad.
 * Control enters at onTemplateReady, which wraps the SDK view in two placeholder frames, may add a
 * tip view, then calls onTemplateAdLoaded; an empty delivery instead goes through
 * onTemplateAdLoadError, which posts the error to the callback and reports an event.
 * onTemplateAdLoaded reads the first ad's info, picks the primary or fallback container, layout
 * and extra layers from a series of manager checks, then attaches the view and shows the ad. The
 * manager supplies every gate (enablement, limit keys, gravity) and keeps the list of rendered
 * ads, while adView, templateAd, adId and adSource persist on the instance between calls.
 */
package com.garmeria.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.android.gs.mi.AdCallback;
import com.bytedance.adsdk.utils.ut;
import com.garmero.adview.PlaceholderFrameLayout;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.List;

public final class TemplateAdLoader3 extends TemplateAdHandler {
    public final AdConfig manager;
    public final SlotKey adConfig;
    public final ViewGroup primaryContainer;
    public final ViewGroup fallbackContainer;
    public final Activity activity;
    public final String sceneId;
    public final int spacing;
    public final int adWidth;
    public final AdCallback callback;
    public final String slotId;

    public boolean shown;
    public boolean clicked;
    /**
     * Starts as slotId and, once an ad loads, becomes templateKey or the ad config's position id;
     * it is passed to the skip checks.
     */
    public String positionId;
    public boolean showResultReported;
    public boolean delayedInitDone;
    public MMTemplateAd templateAd;
    /**
     * The view last attached to a container; it is hidden before being replaced and again by
     * destroyAd.
     */
    public View adView;
    public String adId;
    public String adSource;
    /**
     * Stays -1 until ad info is read, and keeps its previous value whenever no info is returned.
     */
    public int priority = -1;
    public boolean appInstalled = false;
    /**
     * Built in onTemplateReady and dereferenced in onTemplateAdLoaded, so onTemplateReady must run
     * first.
     */
    public PlaceholderFrameLayout adContainer;

    public TemplateAdLoader3(AdConfig manager, String slotId,
                             Activity activity, SlotKey adConfig, int adWidth,
                             AdCallback callback, String sceneId, int spacing,
                             ViewGroup primaryContainer, ViewGroup fallbackContainer) {
        this.manager = manager;
        this.slotId = slotId;
        this.activity = activity;
        this.adConfig = adConfig;
        this.adWidth = adWidth;
        this.callback = callback;
        this.sceneId = sceneId;
        this.spacing = spacing;
        this.primaryContainer = primaryContainer;
        this.fallbackContainer = fallbackContainer;
        this.positionId = slotId;
        this.shown = false;
        this.clicked = false;
        this.showResultReported = false;
        this.delayedInitDone = false;
    }

    /**
     * Hides the current ad view and, if its parent has no children, the parent too; with
     * destroyTemplate set it also destroys and forgets the template ad.
     */
    public final void destroyAd(boolean destroyTemplate) {
        try {
            AdConfig.hideView(this.adView);
            // If adView is still null, getParent throws and the catch ends the call before the
            // template is destroyed.
            ViewParent parent = this.adView.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ViewGroup parentView = (ViewGroup) parent;
                if (parentView.getChildCount() <= 0) {
                    AdConfig.hideView(parentView);
                }
            }

            // Clearing templateAd after destroy keeps a later call from destroying the same ad
            // again.
            if (destroyTemplate && this.templateAd != null) {
                this.templateAd.destroy();
                this.templateAd = null;
            }
        } catch (Throwable ignored) {
        }
    }

    @Override
    public final void onTemplateAdLoadError(MMAdError error) {
        // A null error is passed on as an empty code.
        String message = error != null ? error.externalErrorCode : "";
        ut.postError(this.callback, message, 3, this.manager.mainHandler);
        // adId and adSource come from any earlier successful load and are null if none happened.
        this.manager.reportEvent(this.activity, this.slotId, this.adId, this.adSource, ut.ooOoo(new byte[]{}, new byte[]{}), this.sceneId, 3, ut.errorMessage(error, ""));
    }

    @Override
    public final void onTemplateAdLoaded(List ads) {
        boolean tertiaryAllowed = false;
        MMTemplateAd currentAd = null;
        // Only the first ad in the list is used; any others are ignored.
        if (ads != null && ads.size() > 0) {
            currentAd = (MMTemplateAd) ads.get(0);
        }

        // An expired ad is rejected only when the manager's checkExpiry is on; a missing or
        // rejected ad falls through to the error report at the end.
        if (currentAd != null && (!this.manager.checkExpiry || !currentAd.isExpired())) {
            // templateKey comes from the base handler; the config's position id overrides it only
            // when useConfigPosition is set and the ad has a config.
            this.positionId = this.templateKey;
            if (this.manager.useConfigPosition && currentAd.getConfig() != null) {
                this.positionId = currentAd.getConfig().adPositionId;
            }

            // Without info, adId, adSource and priority keep their earlier values.
            Object templateInfo = AdBridge.getTemplateAdInfo(currentAd);
            if (templateInfo != null) {
                this.adId = AdBridge.toSafeString(templateInfo);
                this.adSource = AdBridge.getStringValue(templateInfo);
                this.priority = AdBridge.getIntValue(templateInfo);
                // adSource is passed as the package whose installation is checked, and the result
                // feeds the config check below.
                this.appInstalled = AppEnvUtils.isPackageInstalled(this.activity, this.adSource);
                if (this.manager.isAdEnabled() && this.manager.checkAdLimit(8, this.manager.positionKey, true)) {
                    AdConfig.bindTemplateInfo(this.manager, templateInfo);
                }
            }

            // usePrimary selects the primary container and skips the layering and destroyAd step
            // further down; any of the three checks that follow can set it.
            boolean usePrimary = false;
            if (this.manager.shouldShowByType(8)) {
                int defaultValue = AppEnvUtils.DEFAULT_VALUE;
                // The config-based choice is made only while the activity tracker is active; a
                // positive sequence combined with a frequency limit also selects primary.
                if (AdActivityTracker.getInstance().active) {
                    usePrimary = this.manager.shouldSkipByConfig(this.activity, 8, this.positionId, this.adId, this.adSource, ut.parseLong(currentAd.getWeight()), this.priority, this.appInstalled);
                    if (!usePrimary && this.adConfig.sequence > 0 && this.manager.isFrequencyLimited(this.activity)) {
                        usePrimary = true;
                    }
                }
            }

            if (!usePrimary && this.manager.isAdEnabled() && this.manager.checkAdLimit(8, this.manager.frequencyKey, true)) {
                usePrimary = true;
            }

            // Last check: the stats helper's primary or secondary store allows type 8.
            if (!usePrimary && this.manager.isAdEnabled()) {
                AdStatsManager helper = AdPolicy.helper;
                if (helper.isAllowedByPrimary(this.manager.storeKeyA, ut.ooOoo(new byte[]{}, new byte[]{}), 8)
                        || helper.isAllowedBySecondary(this.manager.storeKeyB, ut.ooOoo(new byte[]{}, new byte[]{}), 8)) {
                    usePrimary = true;
                }
            }

            // The label joins the DSP name and the weight and is handed to the listener wrapper.
            String label = currentAd.getDspName() + ut.ooOoo(new byte[]{}, new byte[]{}) + currentAd.getWeight();
            TemplateAdListenerForwarder adListener = new TemplateAdListenerForwarder(new TemplateAdListener2(this, label));
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(this.adWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            // Gravity stays CENTER unless ads are enabled, in which case the manager's gravity is
            // used.
            if (this.manager.isAdEnabled()) {
                params.gravity = this.manager.gravity;
            } else {
                params.gravity = Gravity.CENTER;
            }

            params.leftMargin = ut.dpToPx(this.activity, 10.0F);
            params.rightMargin = ut.dpToPx(this.activity, 10.0F);
            // The bottom margin scales with the retry count: retries 2 and spacing 30 pass 60
            // here.
            params.bottomMargin = ut.dpToPx(this.activity, this.adConfig.retries * this.spacing);
            // The primary container needs both usePrimary and enablement; otherwise the fallback
            // container receives the ad.
            ViewGroup targetContainer = usePrimary && this.manager.isAdEnabled() ? this.primaryContainer : this.fallbackContainer;

            // skipLoad needs both the primary limit and shouldSkipLoad to pass; when it is true,
            // neither extra layer is requested.
            boolean skipLoad = this.manager.checkAdLimit(8, this.manager.primaryLimitKey, true)
                    && this.manager.shouldSkipLoad(this.activity, 8, this.positionId, this.adId, this.adSource, ut.parseLong(currentAd.getWeight()), this.priority);
            boolean secondaryAllowed = this.manager.checkAdLimit(8, this.manager.secondaryLimitKey, true);
            if (!skipLoad) {
                tertiaryAllowed = this.manager.checkAdLimit(8, this.manager.tertiaryLimitKey, true);
            }

            int secondaryLayer = -1;
            // Each layer is 8 when allowed and -1 otherwise: with skipLoad false, ads enabled,
            // tertiary allowed and secondary denied, the layers are 8 and -1.
            int tertiaryLayer = !skipLoad && this.manager.isAdEnabled() && tertiaryAllowed ? 8 : -1;
            if (!skipLoad && this.manager.isAdEnabled() && secondaryAllowed) {
                secondaryLayer = 8;
            }

            // These params replace the WRAP_CONTENT ones set in onTemplateReady and fix the width
            // to adWidth.
            this.adContainer.setLayoutParams(params);
            View shownView = this.adContainer;
            // On the fallback path the container may be wrapped in extra layers, and the previous
            // ad is destroyed before the new one is stored.
            if (!usePrimary) {
                if (this.manager.checkAdLimit(8, this.manager.layerLimitKey, true)) {
                    shownView = AdBridge.addAdLayers(this.adContainer, null, this.manager.gravity, tertiaryLayer, secondaryLayer);
                }

                this.destroyAd(true);
            }

            this.templateAd = currentAd;
            // The ad is added before showAd, so it is already in the manager's list even if
            // showing fails.
            this.manager.renderedAds.add(currentAd);
            // The previous adView is hidden before the field is overwritten, since it cannot be
            // reached here afterwards.
            AdConfig.hideView(this.adView);
            this.adView = shownView;
            targetContainer.addView(shownView);
            currentAd.showAd(adListener);
            return;
        }

        // Reached when no ad arrived or the ad was expired; reported as type 3 with an empty
        // message.
        this.manager.reportError(this.callback, 3);
        this.manager.reportEvent(this.activity, this.templateKey, this.adId, this.adSource, ut.ooOoo(new byte[]{}, new byte[]{}), this.sceneId, 3, "");
    }

    @Override
    public final void onTemplateReady(TemplateAdGroup bundle) {
        List ads = bundle.templateAds;
        // A null or empty list becomes a -100 error routed through onTemplateAdLoadError.
        if (ads != null && ads.size() > 0) {
            // Two nested placeholder frames: the outer adContainer is what gets shown, and the
            // inner one holds the SDK view and carries the background.
            this.adContainer = new PlaceholderFrameLayout(this.activity);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            this.adContainer.setLayoutParams(params);

            PlaceholderFrameLayout container = new PlaceholderFrameLayout(this.activity);
            params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            container.setLayoutParams(params);

            this.adContainer.addView(container);

            // The background is transparent for a positive sequence that isFrameStyle accepts, and
            // white in every other case, including when ads are disabled.
            if (this.manager.isAdEnabled() && this.adConfig.sequence > 0) {
                if (AdConfig.isFrameStyle(this.adConfig.sequence)) {
                    AdConfig.setTransparentBackground(this.adContainer);
                    AdConfig.setTransparentBackground(container);
                } else {
                    container.setBackgroundColor(Color.WHITE);
                }
            } else {
                container.setBackgroundColor(Color.WHITE);
            }

            container.addView(bundle.container, new ViewGroup.LayoutParams(this.adWidth, ViewGroup.LayoutParams.WRAP_CONTENT));

            boolean shouldShowTip;
            // positionId, adId and adSource still hold values from construction or an earlier
            // load, and the weight is 0, because this ad's info is only read later in
            // onTemplateAdLoaded.
            if (this.manager.isAdEnabled() && this.manager.checkAdLimit(8, this.manager.primaryLimitKey, true) && this.manager.shouldSkipLoad(this.activity, 8, this.positionId, this.adId, this.adSource, 0L, this.priority)) {
                shouldShowTip = false;
            } else {
                shouldShowTip = true;
            }

            // The tip view is added only when the skip test above failed and the fallback limit
            // allows it.
            if (shouldShowTip && this.manager.isAdEnabled() && this.manager.checkAdLimit(8, this.manager.fallbackLimitKey, true)) {
                this.manager.addTipView(container);
            }

            // Called only after adContainer exists, which onTemplateAdLoaded depends on.
            this.onTemplateAdLoaded(ads);
        } else {
            MMAdError error = new MMAdError(-100);
            error.errorMessage = ut.ooOoo(new byte[]{}, new byte[]{});
            this.onTemplateAdLoadError(error);
        }
    }
}
