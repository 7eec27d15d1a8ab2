package com.garmeria.ads;

import android.os.SystemClock;

import com.bytedance.adsdk.utils.ut;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

public final class TemplateAdListener implements MMTemplateAd.TemplateAdInteractionListener {
    public final TemplateAdLoader2 owner;
    public final String tag;

    public TemplateAdListener(TemplateAdLoader2 host, String adTag) {
        this.owner = host;
        this.tag = adTag;
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onError(MMAdError adError) {
        String message = ((adError != null) ? adError.externalErrorCode : "");
        owner.adHost.handler.post(new ErrorNotifyTask(owner.listener, message, 3));
        owner.adHost.reportEvent(owner.activity, owner.positionId,
                owner.dspName, owner.adId, owner.placementId, owner.requestId,
                3, ut.ooO0o00o(adError, ""));
    }

    @Override
    public void onAdRenderFailed() {
        owner.adHost.reportError(owner.listener, 3);
        owner.adHost.reportEvent(owner.activity, owner.positionId,
                owner.dspName, owner.adId, owner.placementId, owner.requestId,
                3, "");
    }

    @Override
    public void onAdShow() {
        if (!owner.dragEnabled) {
            owner.dragEnabled = true;
            owner.adHost.reportError(owner.listener, 1);
        }
        owner.adHost.reportEvent(owner.activity, owner.positionId,
                owner.dspName, owner.adId, owner.placementId, owner.requestId,
                1, tag);
        owner.listener.result(12);
    }

    @Override
    public void onAdClicked() {
        owner.adHost.reportError(owner.listener, 4);
        if (!owner.rendered) {
            owner.rendered = true;
            owner.adHost.reportEvent(owner.activity, owner.positionId,
                    owner.dspName, owner.adId, owner.placementId, owner.requestId,
                    4, owner.adId);

            if (!owner.reported && owner.adHost.isAdEnabled()) {
                int delay = owner.adHost.delayMillis;
                if (delay > 2000) {
                    owner.reported = true;
                    owner.adHost.postDelayedInit(owner.activity, delay);
                }
            }

            if (!owner.dismissed && !owner.shown && owner.adHost.isAdEnabled()) {
                owner.dismissed = true;
                owner.adHost.reportShowResult(owner.activity, owner.positionId,
                        owner.placementId, owner.adId,
                        owner.dspName, owner.requestId);
            }
        }
        owner.clearPreviousAd(false);
    }

    @Override
    public void onAdDismissed() {
        owner.adHost.reportError(owner.listener, 2);
        owner.clearPreviousAd(false);
        owner.adHost.lastDismissTime = SystemClock.elapsedRealtime();
    }
}
