/*
 * Several slot requests share one AdLoadState; each answer, load or error, bumps its
 * receivedCount, and when all have answered (or none were pending) the shared state dispatches.
 * Loaded ads are appended to the host's per-slot list, so answers for a slot accumulate across
 * calls.
 */
package com.garmeria.ads;

import com.bytedance.adsdk.utils.ut;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// Answer of one slot's feed load for AdManager5.loadFeedAd: caches the ads under the slot and hands the request
// on once every slot answered (or at once, unless weighted ads wait for the others).
public final class FeedAdLoadListener implements MMAdFeed.FeedAdListener {
    public final AdManager5 host;
    public final AdLoadState state;
    public final SlotKey slot;
    public final String placementId;

    public FeedAdLoadListener(AdManager5 host, AdLoadState state, SlotKey slot, String placementId) {
        this.host = host;
        this.state = state;
        this.slot = slot;
        this.placementId = placementId;
    }

    @Override
    public final void onFeedAdLoadError(MMAdError error) {
        // Only the latest error is kept; an earlier one is overwritten.
        state.lastError = error;
        state.receivedCount++;
        // Example: with pendingCount 3, the third answer makes receivedCount 3 and dispatches; a
        // timeout dispatches on any error.
        if (state.receivedCount == state.pendingCount || state.pendingCount == 0 || state.timedOut) {
            state.dispatchResult();
        }
        host.handleLoadError(error, placementId);
    }

    @Override
    public final void onFeedAdLoaded(List<MMFeedAd> ads) {
        state.receivedCount++;
        if (ads != null && ads.size() > 0) {
            // Reads, extends and puts back, so the list keeps ads from earlier answers for this
            // slot.
            List<MMFeedAd> list = host.feedLists.get(slot.slotId);
            if (list == null) {
                list = new ArrayList<>();
            }
            list.addAll(ads);
            host.feedLists.put(slot.slotId, list);
            // Only the first ad's weight is checked; once set, hasWeights stays true for later
            // slots of the same state.
            if (ut.parseLong(ads.get(0).getWeight()) > 0L) {
                state.hasWeights = true;
            }
            if (state.hasWeights) {
                Collections.sort(list, new MMFeedAdWeightComparator());
            }
        }
        // Without waiting for all ads or without weights, every answer dispatches at once; with
        // both, only the last answer does, and here a timeout doesn't count.
        if (AdSettings.defaultInstance.waitForAllAds && state.hasWeights) {
            if (state.receivedCount == state.pendingCount || state.pendingCount == 0) {
                state.dispatchResult();
            }
        } else {
            state.dispatchResult();
        }
    }
}
