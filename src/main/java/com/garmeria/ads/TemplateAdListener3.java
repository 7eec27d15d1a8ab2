package com.garmeria.ads;

import android.os.SystemClock;

import com.bytedance.adsdk.utils.ut;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

/**
 * 模板广告交互回调（点击、展示、关闭等）。
 */
public final class TemplateAdListener3 implements MMTemplateAd.TemplateAdInteractionListener {

    public final TemplateAdLoader state;
    public final boolean usePrimary;
    public final String adTag;
    public final boolean isPreload;
    public final boolean isAutoShow;

    public TemplateAdListener3(TemplateAdLoader state, boolean usePrimary, String adTag,
                                boolean isPreload, boolean isAutoShow) {
        this.state = state;
        this.usePrimary = usePrimary;
        this.adTag = adTag;
        this.isPreload = isPreload;
        this.isAutoShow = isAutoShow;
    }

    @Override
    public void onAdLoaded() {
        // no-op
    }

    @Override
    public void onAdRenderFailed() {
        state.controller.reportError(state.adCallback, 3);
        state.controller.reportEvent(state.act, state.positionId, state.adId,
                state.adSource, ut.ooOoo(new byte[]{}, new byte[]{}),
                state.sceneId, 3, "");
    }

    @Override
    public void onAdShow() {
        if (!state.shown) {
            state.shown = true;
            state.loadTime = SystemClock.elapsedRealtime();

            state.controller.reportError(state.adCallback, 1);

            state.controller.reportEvent(state.act, state.positionId, state.adId,
                    state.adSource,
                    ut.ooOoo(new byte[]{}, new byte[]{}),
                    state.sceneId, 1,
                    (usePrimary ? ut.ooOoo(new byte[]{}, new byte[]{}) : ut.ooOoo(new byte[]{}, new byte[]{}))
                            + ut.ooOoo(new byte[]{}, new byte[]{})
                            + (state.appInstalled ? ut.ooOoo(new byte[]{}, new byte[]{}) : ut.ooOoo(new byte[]{}, new byte[]{}))
                            + ut.ooOoo(new byte[]{}, new byte[]{})
                            + adTag);

            if (state.controller.isAdEnabled() && (isPreload || isAutoShow)
                    && !state.controller.checkAdLimit(8, state.controller.lastError, false)
                    && !state.controller.checkAdLimit(8, state.controller.reportKey, false)) {
                AdBridge.setViewFlags(state.adContainer, isPreload, isAutoShow);
            }
        }
    }

    @Override
    public void onAdDismissed() {
        state.controller.reportError(state.adCallback, 2);

        state.controller.releaseFloatViews();
        state.controller.lastDismissTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void onError(MMAdError err) {
        String code = err != null ? err.externalErrorCode : "";
        AdConfig config = state.controller;
        ut.postError(state.adCallback, code, 3, config.mainHandler);

        state.controller.reportEvent(state.act, state.positionId, state.adId,
                state.adSource, ut.ooOoo(new byte[]{}, new byte[]{}),
                state.sceneId, 3, ut.errorMessage(err, ""));
    }

    @Override
    public void onAdClicked() {
        state.controller.reportError(state.adCallback, 4);

        if (!state.clicked) {
            state.clicked = true;
            state.controller.reportEvent(state.act, state.positionId, state.adId,
                    state.adSource, ut.ooOoo(new byte[]{}, new byte[]{}),
                    state.sceneId, 4,
                    (SystemClock.elapsedRealtime() - state.loadTime) + ut.ooOoo(new byte[]{}, new byte[]{})
                            + (state.usePrimary ? ut.ooOoo(new byte[]{}, new byte[]{}) : "")
                            + state.adSource);

            if (!state.delayedInitDone && state.controller.isAdEnabled()) {
                int delay = state.controller.delayMillis;
                if (delay > 2000) {
                    state.delayedInitDone = true;
                    state.controller.postDelayedInit(state.act, delay);
                }
            }

            if (!state.showResultReported && !state.appInstalled && state.controller.isAdEnabled()) {
                state.showResultReported = true;
                state.controller.reportShowResult(state.act, state.positionId,
                        ut.ooOoo(new byte[]{}, new byte[]{}),
                        state.adSource, state.adId, state.sceneId);
            }
        }

        state.controller.releaseFloatViews();
    }
}
