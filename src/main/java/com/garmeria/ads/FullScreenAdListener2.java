/*
 * Turns interstitial interaction events into numeric codes passed to host.adManager.reportError: 1
 * shown, 2 closed, 3 render failure, 4 clicked, then 5 and 6 on video completion. It also reports
 * events through reportEvent. All state lives on the FullScreenAdLoader host: onAdShown sets shown
 * and showTimeMillis, which onAdClicked uses to report elapsed time. When trackFrequency is set, a
 * timestamp keyed 2 is added on show and removed on close.
 */
package com.garmeria.ads;

import android.os.SystemClock;

import com.bytedance.adsdk.utils.ut;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

public final class FullScreenAdListener2 implements MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener {
    public final String slotId;
    public final FullScreenAdLoader host;
    public final boolean flagOne;
    public final boolean flagTwo;
    public final boolean flagThree;

    /**
     * The three flags are only applied in onAdShown, and only when at least one is true.
     */
    public FullScreenAdListener2(FullScreenAdLoader background, String slotId, boolean flag1, boolean flag2, boolean flag3) {
        host = background;
        this.slotId = slotId;
        flagOne = flag1;
        flagTwo = flag2;
        flagThree = flag3;
    }

    @Override
    public final void onAdClicked(MMFullScreenInterstitialAd ad) {
        host.adManager.reportError(host.adCallback, 4);
        // Code 4 goes out on every click, but the event report and the actions below happen only
        // on the first click per host.
        if (!host.clicked) {
            host.clicked = true;
            host.adManager.reportEvent(host.activity, host.currentPosId, host.adUnitId, host.adSourceTag, ut.ooOoo(new byte[]{}, new byte[]{}), host.sceneTag, 4, (SystemClock.elapsedRealtime() - host.showTimeMillis) + ut.ooOoo(new byte[]{}, new byte[]{}) + host.adSourceTag);
            // Runs once per host, and only when the configured delay exceeds 2000 ms.
            if (!host.delayedInitDone && host.adManager.isAdEnabled() && host.adManager.delayMs > 2000) {
                host.delayedInitDone = true;
                host.adManager.postDelayedInit(host.activity, host.adManager.delayMs);
            }
            // Reported at most once, and skipped when host.appInstalled is true.
            if (!host.showResultReported && !host.appInstalled && host.adManager.isAdEnabled()) {
                host.showResultReported = true;
                host.adManager.reportShowResult(host.activity, host.currentPosId, ut.ooOoo(new byte[]{}, new byte[]{}), host.adSourceTag, host.adUnitId, host.sceneTag);
            }
            if (host.adManager.isAdEnabled() && host.adManager.checkAdLimit(2, host.adManager.limitKey, true)) {
                AdBridge.destroyFullScreenAd(host.adManager.interstitialAd2);
            }
        }
    }

    @Override
    public final void onAdClosed(MMFullScreenInterstitialAd ad) {
        host.adManager.reportError(host.adCallback, 2);

        // Stores the close moment on the elapsedRealtime clock, the same clock used for the show
        // time.
        host.adManager.lastCloseTime = SystemClock.elapsedRealtime();
        if (host.trackFrequency) {
            AdConstants5.defaultHolder.timestamps.remove(Integer.valueOf(2));
        }
    }

    @Override
    public final void onAdRenderFail(MMFullScreenInterstitialAd ad, int code, String msg) {
        // Code 3 goes to the callback; the report carries the numeric code and message joined by a
        // separator.
        host.adManager.reportError(host.adCallback, 3);
        host.adManager.reportEvent(host.activity, host.currentPosId, "", "", ut.ooOoo(new byte[]{}, new byte[]{}), host.sceneTag, 3, code + ut.ooOoo(new byte[]{}, new byte[]{}) + msg);
    }

    @Override
    public final void onAdShown(MMFullScreenInterstitialAd ad) {
        // The shown flag makes repeated show callbacks a no-op after the first one.
        if (!host.shown) {
            host.shown = true;
            host.showTimeMillis = SystemClock.elapsedRealtime();
            host.adManager.reportError(host.adCallback, 1);
            host.adManager.reportEvent(host.activity, host.currentPosId, host.adUnitId, host.adSourceTag, ut.ooOoo(new byte[]{}, new byte[]{}), host.sceneTag, 1, slotId);
            // The flags are applied only when ads are enabled and the frequency check for type 2
            // does not report a limit.
            if (host.adManager.isAdEnabled() && !AdPolicy.helper.isFrequencyLimited(host.adManager.policyContext, ut.ooOoo(new byte[]{}, new byte[]{}), 2)) {
                if (flagOne || flagTwo || flagThree) {
                    AdBridge.showFullScreenAdWithFlags(ad, flagOne, flagTwo, flagThree);
                }
            }
            if (host.adManager.isAdEnabled()) {
                // The interstitial is released for fallback or preload shows; otherwise whether to
                // release is left to the priority rule.
                if (host.fallbackShown || host.isPreload) {
                    host.adManager.releaseInterstitial();
                } else if (AdConfig.shouldReleaseForPriority(host.priority)) {
                    host.adManager.releaseInterstitial();
                }
            }
            if (host.trackFrequency) {
                AdConstants5.defaultHolder.timestamps.put(2, SystemClock.elapsedRealtime());
            }
        }
    }

    @Override
    public final void onAdVideoComplete(MMFullScreenInterstitialAd ad) {
        // A completed video produces code 5 followed immediately by code 6.
        host.adManager.reportError(host.adCallback, 5);
        host.adManager.reportError(host.adCallback, 6);
    }

    /**
     * A skip sends no code.
     */
    @Override
    public final void onAdVideoSkipped(MMFullScreenInterstitialAd ad) {
    }
}
