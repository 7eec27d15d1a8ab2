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
    public final boolean isCached;
    public final String adTag;
    public final boolean isPreload;
    public final boolean isAutoShow;

    public TemplateAdListener3(TemplateAdLoader state, boolean isCached, String adTag,
                                boolean isPreload, boolean isAutoShow) {
        this.state = state;
        this.isCached = isCached;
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
        state.strategy.reportError(state.callback, 3);
        state.strategy.reportEvent(state.activity, state.positionId, state.creativeId,
                state.creativeKey, ut.ooOoo(new byte[]{}, new byte[]{}),
                state.scene, 3, "");
    }

    @Override
    public void onAdShow() {
        if (!state.ready) {
            state.ready = true;
            state.loadStartMillis = SystemClock.elapsedRealtime();

            state.strategy.reportError(state.callback, 1);

            state.strategy.reportEvent(state.activity, state.positionId, state.creativeId,
                    state.creativeKey,
                    ut.ooOoo(new byte[]{}, new byte[]{}),
                    state.scene, 1,
                    (isCached ? ut.ooOoo(new byte[]{}, new byte[]{}) : ut.ooOoo(new byte[]{}, new byte[]{}))
                            + ut.ooOoo(new byte[]{}, new byte[]{})
                            + (state.appInstalled ? ut.ooOoo(new byte[]{}, new byte[]{}) : ut.ooOoo(new byte[]{}, new byte[]{}))
                            + ut.ooOoo(new byte[]{}, new byte[]{})
                            + adTag);

            if (state.strategy.isAdEnabled() && (isPreload || isAutoShow)
                    && !state.strategy.checkAdLimit(8, state.strategy.lastError, false)
                    && !state.strategy.checkAdLimit(8, state.strategy.lastReportKey, false)) {
                AdBridge.setViewFlags(state.adContainer, isPreload, isAutoShow);
            }
        }
    }

    @Override
    public void onAdDismissed() {
        state.strategy.reportError(state.callback, 2);

        state.strategy.releaseFloatViews();
        state.strategy.lastDismissTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void onError(MMAdError err) {
        String code = err != null ? err.externalErrorCode : "";
        AdConfig config = state.strategy;
        ut.oo00000o(state.callback, code, 3, config.mainHandler);

        state.strategy.reportEvent(state.activity, state.positionId, state.creativeId,
                state.creativeKey, ut.ooOoo(new byte[]{}, new byte[]{}),
                state.scene, 3, ut.ooO0o00o(err, ""));
    }

    @Override
    public void onAdClicked() {
        state.strategy.reportError(state.callback, 4);

        if (!state.reportedShow) {
            state.reportedShow = true;
            state.strategy.reportEvent(state.activity, state.positionId, state.creativeId,
                    state.creativeKey, ut.ooOoo(new byte[]{}, new byte[]{}),
                    state.scene, 4,
                    (SystemClock.elapsedRealtime() - state.loadStartMillis) + ut.ooOoo(new byte[]{}, new byte[]{})
                            + (state.rendered ? ut.ooOoo(new byte[]{}, new byte[]{}) : "")
                            + state.creativeKey);

            if (!state.closed && state.strategy.isAdEnabled()) {
                int delay = state.strategy.clickDelayMillis;
                if (delay > 2000) {
                    state.closed = true;
                    state.strategy.postDelayedReport(state.activity, delay);
                }
            }

            if (!state.firstLoad && !state.appInstalled && state.strategy.isAdEnabled()) {
                state.firstLoad = true;
                state.strategy.setEcpmLevel(state.activity, state.positionId,
                        ut.ooOoo(new byte[]{}, new byte[]{}),
                        state.creativeKey, state.creativeId, state.scene);
            }
        }

        state.strategy.releaseFloatViews();
    }
}
