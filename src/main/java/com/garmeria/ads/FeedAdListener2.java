/*
 * Handles interaction callbacks for one MMFeedAd on behalf of a FeedAdLoader3 owner. Each callback
 * sends a status code to the owner's AdCallback, either through AdConfig.reportError or through
 * ut.postError, and also files an event report. The codes are 4 on click, 2 on close, 1 on show
 * and 3 on error. All state lives on the owner, whose flags keep the click and show reports to
 * once per owner however often the SDK repeats a callback.
 */
package com.garmeria.ads;

import android.app.Activity;
import android.os.SystemClock;

import com.android.gs.mi.AdCallback;
import com.bytedance.adsdk.utils.ut;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

public final class FeedAdListener2 implements MMFeedAd.FeedAdInteractionListener {
    public final FeedAdLoader3 owner;
    public final String posId;
    public final int type;

    public FeedAdListener2(FeedAdLoader3 owner, String posId, int type) {
        this.owner = owner;
        this.posId = posId;
        this.type = type;
    }

    @Override
    public final void onAdClicked(MMFeedAd ad) {
        AdConfig adConfig = owner.adManager;
        AdCallback callback = owner.adCallback;
        adConfig.reportError(callback, 4);

        // Repeat clicks skip all the reporting below but still reach releaseFloatViews.
        if (!owner.clicked) {
            owner.clicked = true;
            Activity activity = owner.activity;
            String positionId = owner.positionId;
            String adTitle = owner.adTitle;
            String adSourceName = owner.adSourceName;
            String clickEvent = ut.ooOoo(new byte[]{}, new byte[]{});
            adConfig.reportEvent(activity, positionId, adTitle, adSourceName, clickEvent, owner.slotId, 4, owner.adSourceName);

            // The delayed init is posted at most once per owner and only for delays above 2000 ms.
            // A delay of 1500 skips it, while 3000 posts it 3000 ms out.
            if (!owner.delayedInitDone && owner.adManager.isAdEnabled()) {
                int initDelay = adConfig.initDelayMillis;
                if (initDelay > 2000) {
                    owner.delayedInitDone = true;
                    adConfig.postDelayedInit(activity, initDelay);
                }
            }

            // The show result is sent only while the owner's appInstalled flag is false and ads
            // are enabled.
            if (!owner.showResultReported && !owner.appInstalled && owner.adManager.isAdEnabled()) {
                owner.showResultReported = true;
                String positionId2 = owner.positionId;
                String resultString = ut.ooOoo(new byte[]{}, new byte[]{});
                adConfig.reportShowResult(activity, positionId2, resultString, owner.adSourceName, owner.adTitle, owner.slotId);
            }

            AdConstants4.instance.increment(activity, 3);
        }

        owner.adManager.releaseFloatViews();
    }

    @Override
    public final void onAdClosed(MMFeedAd ad) {
        AdConfig adConfig = owner.adManager;
        AdCallback callback = owner.adCallback;
        adConfig.reportError(callback, 2);
        // elapsedRealtime is monotonic, so the stored close time does not shift when the wall
        // clock changes.
        owner.adManager.lastCloseTime = SystemClock.elapsedRealtime();
    }

    @Override
    public final void onAdError(MMFeedAd ad, MMAdError error) {
        // A null error is reported with an empty code rather than causing a null dereference.
        String errorCode = error != null ? error.externalErrorCode : "";
        ut.postError(owner.adCallback, errorCode, 3, owner.adManager.mainHandler);

        owner.adManager.reportEvent(owner.activity, owner.positionId, owner.adTitle, owner.adSourceName,
                ut.ooOoo(new byte[]{}, new byte[]{}),
                owner.slotId, 3, ut.errorMessage(error, ""));
    }

    @Override
    public final void onAdShown(MMFeedAd ad) {
        // Only the first show callback is reported. Its detail text joins posId, type and the
        // owner's appInstalled flag.
        if (!owner.shown) {
            owner.shown = true;
            AdConfig adConfig = owner.adManager;
            AdCallback callback = owner.adCallback;
            adConfig.reportError(callback, 1);

            owner.adManager.reportEvent(owner.activity, owner.positionId, owner.adTitle, owner.adSourceName,
                    ut.ooOoo(new byte[]{}, new byte[]{}), owner.slotId, 1,
                    posId + ut.ooOoo(new byte[]{}, new byte[]{}) + type + ut.ooOoo(new byte[]{}, new byte[]{}) + owner.appInstalled);
        }
    }
}
