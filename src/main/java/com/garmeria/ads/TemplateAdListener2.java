/*
 * Receives template ad interaction events and forwards each to the owning TemplateAdLoader3. Each
 * event sends a numeric code through manager.reportError to the loader callback, records an event
 * through manager.reportEvent and updates flags on the loader. Clicks also destroy the ad, and
 * dismissals destroy it as well. The shown and clicked flags make show and click reporting happen
 * once per loader, while the other events report every time.
 */
package com.garmeria.ads;

import android.os.SystemClock;

import com.bytedance.adsdk.utils.ut;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

public final class TemplateAdListener2 implements MMTemplateAd.TemplateAdInteractionListener {
    public final TemplateAdLoader3 owner;
    public final String tag;

    public TemplateAdListener2(TemplateAdLoader3 loader, String key) {
        super();
        this.owner = loader;
        this.tag = key;
    }

    @Override
    public final void onAdClicked() {
        // Click code 4 reaches the callback on every click, before the once-only check below.
        this.owner.manager.reportError(this.owner.callback, 4);
        TemplateAdLoader3 loader = this.owner;
        if (!loader.clicked) {
            loader.clicked = true;
            loader.manager.reportEvent(loader.activity, loader.positionId, loader.adId, loader.adSource,
                    ut.ooOoo(new byte[]{}, new byte[]{}), loader.sceneId,
                    4, loader.adSource);
            // Delayed init is posted at most once per loader, and only when delayMillis exceeds
            // 2000; for example, 1500 skips it.
            if (!loader.delayedInitDone && loader.manager.isAdEnabled()) {
                AdConfig manager = loader.manager;
                int delay = manager.delayMillis;
                if (delay > 2000) {
                    loader.delayedInitDone = true;
                    manager.postDelayedInit(loader.activity, delay);
                }
            }
            // The show result is reported once, and only when the app is not installed and ads are
            // enabled.
            if (!loader.showResultReported && !loader.appInstalled && loader.manager.isAdEnabled()) {
                loader.showResultReported = true;
                loader.manager.reportShowResult(loader.activity, loader.positionId,
                        ut.ooOoo(new byte[]{}, new byte[]{}), loader.adSource, loader.adId,
                        loader.sceneId);
            }
        }
        // Runs after every click, including repeated ones.
        loader.destroyAd(false);
    }

    @Override
    public final void onAdDismissed() {
        this.owner.manager.reportError(this.owner.callback, 2);
        this.owner.destroyAd(false);
        // The dismiss time is stored on the manager after the ad is destroyed.
        this.owner.manager.lastDismissTime = SystemClock.elapsedRealtime();
    }

    /**
     * Load is not forwarded; nothing happens here.
     */
    @Override
    public final void onAdLoaded() {
    }

    @Override
    public final void onAdRenderFailed() {
        TemplateAdLoader3 loader = this.owner;
        loader.manager.reportError(loader.callback, 3);
        loader.manager.reportEvent(loader.activity, loader.positionId, loader.adId, loader.adSource,
                ut.ooOoo(new byte[]{}, new byte[]{}), loader.sceneId,
                3, "");
    }

    @Override
    public final void onAdShow() {
        TemplateAdLoader3 loader = this.owner;
        if (!loader.shown) {
            loader.shown = true;
            loader.manager.reportError(loader.callback, 1);
            loader.manager.reportEvent(loader.activity, loader.positionId, loader.adId, loader.adSource,
                    ut.ooOoo(new byte[]{}, new byte[]{}), loader.sceneId,
                    1, this.tag +
                            ut.ooOoo(new byte[]{}, new byte[]{})
                            + (this.owner.appInstalled ? ut.ooOoo(new byte[]{}, new byte[]{}) :
                            ut.ooOoo(new byte[]{}, new byte[]{})));
        }
    }

    @Override
    public final void onError(MMAdError error) {
        // A null error reports an empty code.
        String code = error != null ? error.externalErrorCode : "";
        TemplateAdLoader3 loader = this.owner;
        // The error goes through the manager's main handler instead of reportError, and
        // reportEvent then logs it with code 3.
        ut.postError(loader.callback, code, 3, loader.manager.mainHandler);
        loader.manager.reportEvent(loader.activity, loader.positionId, loader.adId, loader.adSource,
                ut.ooOoo(new byte[]{}, new byte[]{}), loader.sceneId,
                3, ut.errorMessage(error, ""));
    }
}
