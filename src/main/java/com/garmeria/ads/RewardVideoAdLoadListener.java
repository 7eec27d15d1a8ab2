/*
 * Receives reward-video load callbacks for one slot and updates the shared AdRequestState. An
 * error records lastError. A loaded ad is added to the manager's per-slot list, which is sorted by
 * weight once any ad has a positive weight. Both paths count the answer and call scheduleCallback
 * once enough answers are in.
 */
package com.garmeria.ads;

import com.bytedance.adsdk.utils.ut;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RewardVideoAdLoadListener implements MMAdRewardVideo.RewardVideoAdListener {

    public final AdManager5 host;
    public final AdRequestState state;
    public final SlotKey slot;
    public final String placementId;

    public RewardVideoAdLoadListener(AdManager5 adManager5, AdRequestState adRequestState, SlotKey slotKey, String placementId) {
        this.host = adManager5;
        this.state = adRequestState;
        this.slot = slotKey;
        this.placementId = placementId;
    }

    @Override
    public final void onRewardVideoAdLoadError(MMAdError error) {
        AdRequestState adRequestState = this.state;
        adRequestState.lastError = error;
        int i = adRequestState.receivedCount + 1;
        adRequestState.receivedCount = i;
        // Fires on the last answer (the 3rd of 3, say), when no pending count was set, or after a
        // timeout; handleLoadError runs after this check either way.
        if (i == adRequestState.pendingCount || adRequestState.pendingCount == 0 || adRequestState.timedOut) {
            this.state.scheduleCallback();
        }
        this.host.handleLoadError(error, this.placementId);
    }

    @Override
    public final void onRewardVideoAdLoaded(MMRewardVideoAd mMRewardVideoAd) {
        AdRequestState adRequestState = this.state;
        String key = this.slot.slotId;
        adRequestState.receivedCount++;
        List adList = null;
        if (mMRewardVideoAd != null) {
            try {
                adList = adRequestState.host.rewardVideoLists.get(key);
                if (adList == null) adList = new ArrayList();
                adList.add(mMRewardVideoAd);
                // After the add the size is at least 1, so the list is always stored under the
                // slot id, including a newly created one.
                if (adList.size() > 0) {
                    adRequestState.host.rewardVideoLists.put(key, adList);
                }
                // Nothing here resets hasWeights, so after one positively weighted ad every later
                // addition re-sorts the list.
                if (ut.parseLong(mMRewardVideoAd.getWeight()) > 0L) {
                    adRequestState.hasWeights = true;
                }
                if (adRequestState.hasWeights) {
                    Collections.sort(adList, new AdWeightComparator());
                }
            } catch (Throwable th) {
            }
        }
        String tag = AdConfig.tag;
        // With weighted ads, wait until every request has answered before dispatching
        if (AdSettings.defaultInstance.waitForAllAds && adRequestState.hasWeights) {
            if (adRequestState.receivedCount == adRequestState.pendingCount || adRequestState.pendingCount == 0) {
                adRequestState.scheduleCallback();
            }
        } else {
            adRequestState.scheduleCallback();
        }
    }
}
