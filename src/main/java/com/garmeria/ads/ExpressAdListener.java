/*
 * Handles the interaction events of one rendered express ad. Shows, clicks and render failures go
 * to the manager as analytics events and to the callback as codes 1, 4 and 3. On render success
 * the ad view is placed in the given container, or in a popup over the top activity, and then gets
 * a close button, a dislike callback or both, depending on the manager's display style. The three
 * boolean fields make click follow-ups run at most once per listener.
 */
package com.garmeria.ads;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.gs.mi.AdCallback;
import com.bytedance.adsdk.utils.ut;
import com.garmeria.vfs.AdFlags;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.garmero.adview.CloseButtonView;

public final class ExpressAdListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    public boolean clicked;
    public boolean delayedInitDone;
    public boolean showResultReported;
    public final Activity activity;
    public final String codeId;
    public final String slotId;
    public final TTNativeExpressAd expressAd;
    public final AdCallback callback;
    public final String extraId;
    /**
     * Elapsed-realtime timestamp of the load, compared in onAdShow against a 5000 ms window.
     */
    public final long loadTime;
    public final AdManager4 manager;
    public final int defaultGravity;
    public final ViewGroup adContainer;

    public ExpressAdListener(AdManager4 mgr, Activity act, String code, String slot,
                      TTNativeExpressAd ad, AdCallback cb, String extra,
                      long loadedAt, ViewGroup container, int gravity) {
        this.manager = mgr;
        this.activity = act;
        this.codeId = code;
        this.slotId = slot;
        this.expressAd = ad;
        this.callback = cb;
        this.extraId = extra;
        this.loadTime = loadedAt;
        this.adContainer = container;
        this.defaultGravity = gravity;
        this.clicked = false;
        this.delayedInitDone = false;
        this.showResultReported = false;
    }

    @Override
    public void onAdClicked(View view, int adType) {
        // Only the first click is reported and followed up; later clicks do nothing here.
        if (!this.clicked) {
            this.clicked = true;
            this.manager.reportEvent(this.activity, this.codeId, this.slotId,
                    ut.ooOoo(new byte[]{}, new byte[]{}),
                    4, "" + this.expressAd.getInteractionType());
            this.callback.result(4);
            if (AdFlags.initialized) {
            }
            AdConfig settings = AdSettings.defaultInstance;
            if (settings.isAdEnabled()) {
                if (!this.delayedInitDone) {
                    this.delayedInitDone = true;
                    int delay = settings.delayMillis;
                    // Example: a delay of 3000 schedules postDelayedInit(activity, 3000); a delay
                    // of 1500 schedules nothing, and because this block runs once, never will.
                    if (delay > 2000) {
                        settings.postDelayedInit(this.activity, delay);
                    }
                }
                // The show result is reported once, and only when an extra id was supplied.
                if (!this.showResultReported && !TextUtils.isEmpty(this.extraId)) {
                    this.showResultReported = true;
                    settings.reportShowResult(this.activity, this.codeId,
                            ut.ooOoo(new byte[]{}, new byte[]{}),
                            this.extraId, this.slotId,
                            ut.ooOoo(new byte[]{}, new byte[]{}));
                }
            }
        }
    }

    @Override
    public void onAdShow(View view, int adType) {
        this.manager.reportEvent(this.activity, this.codeId, this.slotId,
                ut.ooOoo(new byte[]{}, new byte[]{}),
                1, "" + this.expressAd.getInteractionType());
        this.callback.result(1);
        // If either id was recorded within the throttle interval and the show comes less than 5 s
        // after load, code 12 is also sent; loaded at 10000 and shown at 13000 gives 3000 < 5000,
        // so 12 is sent.
        if (this.manager.throttle.isWithinInterval(this.slotId)
                || this.manager.throttle.isWithinInterval(this.extraId)) {
            long now = SystemClock.elapsedRealtime();
            if (now - this.loadTime < 5000L) {
                this.callback.result(12);
            }
        }
        // Both ids are recorded after the check, so the check only ever sees earlier shows.
        this.manager.throttle.record(this.slotId);
        this.manager.throttle.record(this.extraId);
    }

    @Override
    public void onRenderFail(View view, String errMsg, int errCode) {
        this.manager.reportEvent(this.activity, this.codeId, "",
                ut.ooOoo(new byte[]{}, new byte[]{}),
                3, "");
        this.callback.result(3);
    }

    @Override
    public void onRenderSuccess(View view, float w, float h) {
        // The manager keeps the latest rendered view and ad, replacing any earlier ones.
        this.manager.bannerView = view;
        this.manager.nativeExpressAd = this.expressAd;
        ViewGroup targetGroup = this.adContainer;
        Activity targetActivity = this.activity;

        if (this.manager.overlayEnabled) {
            try {
                int overlayDelay = AppEnvUtils.DEFAULT_VALUE;
                // When the tracker is enabled and the original activity is not on top, the ad goes
                // into a 9000 ms popup on the top activity; gravity becomes centre when the
                // original activity's orientation is portrait.
                if (AdActivityTracker.getInstance().enabled
                        && !ut.isOnTop(this.activity)) {
                    int gravity = this.defaultGravity;
                    Activity top = ut.getTopActivity();
                    if (top != null) {
                        targetActivity = top;
                        Configuration cfg = this.activity.getResources().getConfiguration();
                        if (cfg.orientation == Configuration.ORIENTATION_PORTRAIT) {
                            gravity = Gravity.CENTER;
                        }
                    }
                    // At most one popup exists: the previous one is dismissed before the new one
                    // becomes current.
                    OverlayPopup current = OverlayPopup.current;
                    if (current != null) {
                        current.dismissPopup();
                        OverlayPopup.current = null;
                    }
                    OverlayPopup popup = new OverlayPopup(targetActivity, gravity, 9000L);
                    OverlayPopup.current = popup;
                    popup.show();
                    ViewGroup inner = popup.contentLayer;
                    // With no content layer the ad stays in the original container, though the
                    // dislike dialog below may still attach to the top activity.
                    if (inner != null) {
                        targetGroup = inner;
                    }
                }
            } catch (Throwable ignored) {
                // Fall back to the original container if the overlay cannot be shown.
                targetGroup = this.adContainer;
                targetActivity = this.activity;
            }
        }

        // Clearing the container leaves only this ad and its close button in it.
        targetGroup.removeAllViews();
        targetGroup.addView(view);

        // True for every interaction type other than 4; it selects the larger close button.
        boolean noPaddingCorner = (this.expressAd.getInteractionType() != 4);
        // Gravity 53 is TOP|RIGHT and 85 is BOTTOM|RIGHT. Style 2 with an interaction type other
        // than 4 falls to the last branch and gets only the dislike callback.
        int ds = this.manager.displayStyle;
        Context appCtx;
        if (1 == ds) {
            addCloseButton(targetGroup, 53, noPaddingCorner);
        } else if (2 == ds && this.expressAd.getInteractionType() == 4) {
            addCloseButton(targetGroup, 53, noPaddingCorner);
        } else if (3 == ds) {
            appCtx = targetActivity.getApplicationContext();
            this.expressAd.setDislikeCallback(targetActivity,
                    new AdDislikeListener(this, appCtx));
            addCloseButton(targetGroup, 53, noPaddingCorner);
        } else if (4 == ds) {
            appCtx = targetActivity.getApplicationContext();
            this.expressAd.setDislikeCallback(targetActivity,
                    new AdDislikeListener(this, appCtx));
            addCloseButton(targetGroup, 85, noPaddingCorner);
        } else {
            appCtx = targetActivity.getApplicationContext();
            this.expressAd.setDislikeCallback(targetActivity,
                    new AdDislikeListener(this, appCtx));
        }
    }

    /**
     * The button is 20 dp with 5 dp padding when noPaddingCorner is set, otherwise 13 dp with 3 dp
     * padding. It sits 9 dp from the top and right, and a click goes to DismissClickListener3
     * bound to this listener.
     */
    public void addCloseButton(ViewGroup container, int gravity, boolean noPaddingCorner) {
        DismissClickListener3 dismissListener = new DismissClickListener3(this);
        Context ctx = container.getContext();
        int pad = (int) DrawableFactory.dpToPx(ctx, 1, noPaddingCorner ? 5.0f : 3.0f);
        int size = (int) DrawableFactory.dpToPx(ctx, 1, noPaddingCorner ? 20.0f : 13.0f);
        CloseButtonView closeBtn = new CloseButtonView(ctx);
        closeBtn.setPadding(pad, pad, pad, pad);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size);
        int margin = (int)DrawableFactory.dpToPx(ctx, 1, 9.0f);
        lp.topMargin = margin;
        // With bottom gravity, FrameLayout ignores topMargin, so only the right margin takes
        // effect.
        lp.rightMargin = margin;
        lp.gravity = gravity;
        closeBtn.setOnClickListener(dismissListener);
        container.addView(closeBtn, lp);
    }
}
