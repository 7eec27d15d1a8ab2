/*
 * Receives interaction callbacks for one feed ad and routes them to the owning FeedAdLoader2's
 * adManager with result codes 1 for shown, 2 for closed, 3 for error and 4 for clicked. The
 * owner's clicked, isShown, delayedInitDone and showResultReported flags are shared by every
 * listener built for the same owner. Those flags restrict the full click and show reports to the
 * first click and the first show. adTitle and adIndex, fixed at construction, appear only in the
 * show report.
 */
package com.garmeria.ads;

import android.os.SystemClock;

import com.bytedance.adsdk.utils.ut;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

public final class FeedAdListener3 implements MMFeedAd.FeedAdInteractionListener {
    public final String adTitle;
    public final int adIndex;
    public final FeedAdLoader2 owner;

    public FeedAdListener3(FeedAdLoader2 loader, String str, int i) {
        this.owner = loader;
        adTitle = str;
        adIndex = i;
    }

    @Override
    public final void onAdClicked(MMFeedAd feed) {

        int callbackResult = 4;
        String tag = AdConfig.TAG;
        // Every click, not only the first, reports code 4 for the slot; the guarded block below
        // runs once per owner.
        owner.adManager.reportError(owner.adSlot, callbackResult);
        if (!owner.clicked) {
            owner.clicked = true;
            owner.adManager.reportEvent(
                    owner.activity,
                    owner.positionId,
                    owner.title,
                    owner.adCode,
                    owner.slotKey,
                    owner.sourceTag,
                    4,
                    owner.adCode
            );

            // Because this sits inside the first-click block, a postDelay of 2000 ms or less means
            // this listener never starts delayed init for the owner, even though delayedInitDone
            // stays false.
            if (!owner.delayedInitDone && owner.adManager.isAdEnabled()) {
                int delay = owner.adManager.postDelay;
                if (delay > 2000) {
                    owner.delayedInitDone = true;
                    owner.adManager.postDelayedInit(owner.activity, delay);
                }
            }

            // The show result is sent only when the app is not marked installed and ads are
            // enabled, and the flag limits it to once per owner.
            if (!owner.showResultReported && !owner.appInstalled && owner.adManager.isAdEnabled()) {
                owner.showResultReported = true;
                owner.adManager.reportShowResult(
                        owner.activity,
                        owner.positionId,
                        owner.slotKey,
                        owner.adCode,
                        owner.title,
                        owner.sourceTag
                );
            }

            String prefix = AdShowCounter.prefix;
            AdShowCounter constants = AdConstants4.instance;
            // Runs on the first click only, along with the reports above.
            constants.increment(owner.activity, 9);
        }
        // Runs on every click, outside the first-click guard.
        owner.adManager.releaseSplashViews();
    }

    @Override
    public final void onAdClosed(MMFeedAd feed) {
        int callbackResult = 2;
        String tag = AdConfig.TAG;
        // Close and error use postErrorCallback, while show and click use reportError.
        owner.adManager.postErrorCallback(owner.adSlot, callbackResult);
        // elapsedRealtime counts from boot and is unaffected by wall-clock changes, so intervals
        // measured from lastClosedTime stay consistent.
        owner.adManager.lastClosedTime = SystemClock.elapsedRealtime();
    }


    @Override
    public final void onAdError(MMFeedAd feed, MMAdError error) {
        int callbackResult = 3;
        String tag = AdConfig.TAG;
        owner.adManager.postErrorCallback(owner.adSlot, callbackResult);

        // Unlike click and show, errors have no guard flag and report every time, with
        // ut.errorMessage's result as the detail.
        owner.adManager.reportEvent(
                owner.activity,
                owner.positionId,
                owner.title,
                owner.adCode,
                owner.slotKey,
                owner.sourceTag,
                callbackResult,
                ut.errorMessage(error, "")
        );
    }

    @Override
    public final void onAdShown(MMFeedAd feed) {
        // isShown lets only the first impression per owner report; later onAdShown calls do
        // nothing.
        if (!owner.isShown) {
            owner.isShown = true;

            int callbackResult = 1;
            String tag = AdConfig.TAG;
            owner.adManager.reportError(owner.adSlot, callbackResult);

            // The detail joins adTitle, adIndex and appInstalled with the ut.ooOoo value between
            // each.
            owner.adManager.reportEvent(
                    owner.activity,
                    owner.positionId,
                    owner.title,
                    owner.adCode,
                    owner.slotKey,
                    owner.sourceTag,
                    callbackResult,
                    adTitle
                            + ut.ooOoo(new byte[0], new byte[0])
                            + adIndex
                            + ut.ooOoo(new byte[0], new byte[0])
                            + owner.appInstalled
            );
        }
    }
}
