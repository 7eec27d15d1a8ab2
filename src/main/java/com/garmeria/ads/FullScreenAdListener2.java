package com.garmeria.ads;

import android.os.SystemClock;

import com.bytedance.adsdk.utils.ut;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

public final class FullScreenAdListener2 implements MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener {
    public final String slotId;
    public final FullScreenInterstitialListener host;
    public final boolean flagOne;
    public final boolean flagTwo;
    public final boolean flagThree;

    public FullScreenAdListener2(FullScreenInterstitialListener background, String slotId, boolean flag1, boolean flag2, boolean flag3) {
        host = background;
        this.slotId = slotId;
        flagOne = flag1;
        flagTwo = flag2;
        flagThree = flag3;
    }

    @Override
    public final void onAdClicked(MMFullScreenInterstitialAd ad) {
        host.adManager.reportError(host.callback, 4);
        if (!host.failed) {
            host.failed = true;
            host.adManager.reportEvent(host.activity, host.adPositionId, host.adSource, host.adKey, ut.ooOoo(new byte[]{}, new byte[]{}), host.placementId, 4, (SystemClock.elapsedRealtime() - host.loadStartTime) + ut.ooOoo(new byte[]{}, new byte[]{}) + host.adKey);
            if (!host.reported && host.adManager.isAdEnabled() && host.adManager.delayMs > 2000) {
                host.reported = true;
                host.adManager.postDelayedInit(host.activity, host.adManager.delayMs);
            }
            if (!host.hasLoaded && !host.isWinner && host.adManager.isAdEnabled()) {
                host.hasLoaded = true;
                host.adManager.reportShowResult(host.activity, host.adPositionId, ut.ooOoo(new byte[]{}, new byte[]{}), host.adKey, host.adSource, host.placementId);
            }
            if (host.adManager.isAdEnabled() && host.adManager.checkAdLimit(2, host.adManager.limitKey, true)) {
                AdBridge.destroyFullScreenAd(host.adManager.interstitialAd3);
            }
        }
    }

    @Override
    public final void onAdClosed(MMFullScreenInterstitialAd ad) {
        host.adManager.reportError(host.callback, 2);

        host.adManager.lastCloseTime = SystemClock.elapsedRealtime();
        if (host.openInApp) {
            AdConstants5.defaultHolder.entries.remove(Integer.valueOf(2));
        }
    }

    @Override
    public final void onAdRenderFail(MMFullScreenInterstitialAd ad, int code, String msg) {
        host.adManager.reportError(host.callback, 3);
        host.adManager.reportEvent(host.activity, host.adPositionId, "", "", ut.ooOoo(new byte[]{}, new byte[]{}), host.placementId, 3, code + ut.ooOoo(new byte[]{}, new byte[]{}) + msg);
    }

    @Override
    public final void onAdShown(MMFullScreenInterstitialAd ad) {
        if (!host.cached) {
            host.cached = true;
            host.loadStartTime = SystemClock.elapsedRealtime();
            host.adManager.reportError(host.callback, 1);
            host.adManager.reportEvent(host.activity, host.adPositionId, host.adSource, host.adKey, ut.ooOoo(new byte[]{}, new byte[]{}), host.placementId, 1, slotId);
            if (host.adManager.isAdEnabled() && !AdPolicy.helper.isFrequencyLimited(host.adManager.policyContext, ut.ooOoo(new byte[]{}, new byte[]{}), 2)) {
                if (flagOne || flagTwo || flagThree) {
                    AdBridge.showFullScreenAdWithFlags(ad, flagOne, flagTwo, flagThree);
                }
            }
            if (host.adManager.isAdEnabled()) {
                if (host.shown || host.biddingEnabled) {
                    host.adManager.releaseFullScreen();
                } else if (AdManager.shouldReleaseFullScreen(host.adSlotType)) {
                    host.adManager.releaseFullScreen();
                }
            }
            if (host.openInApp) {
                AdConstants5.defaultHolder.entries.put(2, SystemClock.elapsedRealtime());
            }
        }
    }

    @Override
    public final void onAdVideoComplete(MMFullScreenInterstitialAd ad) {
        host.adManager.reportError(host.callback, 5);
        host.adManager.reportError(host.callback, 6);
    }

    @Override
    public final void onAdVideoSkipped(MMFullScreenInterstitialAd ad) {
    }
}
