/*
 * Turns each template ad event into a callback code (1 show, 2 dismiss, 3 error, 4 click) and an
 * analytics event on the holder's ad controller. The holder's shown, clicked, delayedInitDone and
 * showResultReported flags keep show and click reporting to once per holder. Clicks and dismissals
 * destroy the ad without the flag the holder's destroyAd takes.
 */
package com.garmeria.ads;

import android.os.SystemClock;

import com.bytedance.adsdk.utils.ut;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

public final class TemplateAdListener implements MMTemplateAd.TemplateAdInteractionListener {
    public final TemplateAdHolder owner;
    public final String tag;

    public TemplateAdListener(TemplateAdHolder host, String adTag) {
        this.owner = host;
        this.tag = adTag;
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onError(MMAdError adError) {
        // A null error yields an empty message; the error code is posted through the controller's
        // main handler.
        String message = ((adError != null) ? adError.externalErrorCode : "");
        ut.postError(owner.callback, message, 3, owner.adController.mainHandler);
        owner.adController.reportEvent(owner.activity, owner.positionId,
                owner.adId, owner.adType, owner.placementId, owner.placementId,
                3, ut.errorMessage(adError, ""));
    }

    @Override
    public void onAdRenderFailed() {
        owner.adController.reportError(owner.callback, 3);
        owner.adController.reportEvent(owner.activity, owner.positionId,
                owner.adId, owner.adType, owner.placementId, owner.placementId,
                3, "");
    }

    @Override
    public void onAdShow() {
        // Only the first show is reported, but code 12 below goes to the callback on every show.
        if (!owner.shown) {
            owner.shown = true;
            owner.adController.reportError(owner.callback, 1);
            owner.adController.reportEvent(owner.activity, owner.positionId,
                    owner.adId, owner.adType, owner.placementId, owner.placementId,
                    1, tag);
        }
        owner.callback.result(12);
    }

    @Override
    public void onAdClicked() {
        // Code 4 reaches the callback on every click; the analytics event and follow-ups come only
        // on the first.
        owner.adController.reportError(owner.callback, 4);
        if (!owner.clicked) {
            owner.clicked = true;
            owner.adController.reportEvent(owner.activity, owner.positionId,
                    owner.adId, owner.adType, owner.placementId, owner.placementId,
                    4, owner.adType);

            if (!owner.delayedInitDone && owner.adController.isAdEnabled()) {
                int delay = owner.adController.delayMillis;
                // The done flag is set only when a delay over 2000 ms is actually scheduled; for
                // example, 2500 posts postDelayedInit(activity, 2500).
                if (delay > 2000) {
                    owner.delayedInitDone = true;
                    owner.adController.postDelayedInit(owner.activity, delay);
                }
            }

            // The show result is skipped whenever the holder uses its primary path.
            if (!owner.showResultReported && !owner.usePrimary && owner.adController.isAdEnabled()) {
                owner.showResultReported = true;
                owner.adController.reportShowResult(owner.activity, owner.positionId,
                        owner.placementId, owner.adType,
                        owner.adId, owner.placementId);
            }
        }
        owner.destroyAd(false);
    }

    @Override
    public void onAdDismissed() {
        owner.adController.reportError(owner.callback, 2);
        owner.destroyAd(false);
        // The dismissal time is stored as elapsed realtime, the monotonic clock counted since
        // boot.
        owner.adController.lastDismissTime = SystemClock.elapsedRealtime();
    }
}
