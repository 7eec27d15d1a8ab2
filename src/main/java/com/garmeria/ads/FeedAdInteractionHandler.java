/*
 * Each SDK event of one loaded feed ad goes through the owning FeedAdLoadListener2: results reach
 * its callback through host.reportError, and the owner's flags (adClicked, adShown, reported,
 * exposed) make the event reports fire once per ad even when the SDK repeats a callback. The ecpm
 * and type given at construction only go into the shown report.
 */
package com.garmeria.ads;

import android.os.SystemClock;

import com.bytedance.adsdk.utils.ut;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

// Feed-ad events of a FeedAdLoadListener2 request: shown (1), clicked (4), closed (2), error (3) to its callback.
public final class FeedAdInteractionHandler implements MMFeedAd.FeedAdInteractionListener {
    public final FeedAdLoadListener2 owner;
    public final String ecpm;
    public final int type;

    public FeedAdInteractionHandler(FeedAdLoadListener2 owner, String ecpm, int type) {
        this.owner = owner;
        this.ecpm = ecpm;
        this.type = type;
    }

    @Override
    public final void onAdClicked(MMFeedAd ad) {
        // Reported on every click; the event report and follow-ups below run only on the first.
        owner.host.reportError(owner.callback, 4);
        if (!owner.adClicked) {
            owner.adClicked = true;
            owner.host.reportEvent(owner.activity, owner.positionId, owner.adTitle, owner.adPlacementKey,
                    ut.ooOoo(new byte[]{}, new byte[]{}), owner.placementId, 4, owner.adPlacementKey);
            // Runs at most once and only with a delay above two seconds, e.g. 1500 is skipped and
            // 3000 is posted with 3000.
            if (!owner.reported && owner.host.isAdEnabled() && owner.host.initDelayMillis > 2000) {
                owner.reported = true;
                owner.host.postDelayedInit(owner.activity, owner.host.initDelayMillis);
            }
            // Skipped when the owner's appInstalled is set.
            if (!owner.exposed && !owner.appInstalled && owner.host.isAdEnabled()) {
                owner.exposed = true;
                owner.host.reportShowResult(owner.activity, owner.positionId, ut.ooOoo(new byte[]{}, new byte[]{}),
                        owner.adPlacementKey, owner.adTitle, owner.placementId);
            }
            AdConstants4.instance.increment(owner.activity, 3);
        }
        // Runs on every click, first or not.
        owner.host.releaseFloatViews();
    }

    @Override
    public final void onAdClosed(MMFeedAd ad) {
        owner.host.reportError(owner.callback, 2);
        // Uses elapsedRealtime, a boot-relative clock that wall-clock changes don't move.
        owner.host.lastCloseTime = SystemClock.elapsedRealtime();
    }

    @Override
    public final void onAdError(MMFeedAd ad, MMAdError error) {
        // A null error still produces a result, with an empty external code.
        ut.postError(owner.callback, error != null ? error.externalErrorCode : "", 3, owner.host.mainHandler);
        owner.host.reportEvent(owner.activity, owner.positionId, owner.adTitle, owner.adPlacementKey,
                ut.ooOoo(new byte[]{}, new byte[]{}), owner.placementId, 3, ut.errorMessage(error, ""));
    }

    @Override
    public final void onAdShown(MMFeedAd ad) {
        // Guards against a repeated onAdShown, so the callback gets 1 only once.
        if (!owner.adShown) {
            owner.adShown = true;
            owner.host.reportError(owner.callback, 1);
            owner.host.reportEvent(owner.activity, owner.positionId, owner.adTitle, owner.adPlacementKey,
                    ut.ooOoo(new byte[]{}, new byte[]{}), owner.placementId, 1,
                    ecpm + ut.ooOoo(new byte[]{}, new byte[]{}) + type);
        }
    }
}
