/*
 * Listener for one slot's template-ad load within a multi-slot request whose counters live in a
 * shared RewardVideoLoadState. Each callback counts one answer. Loaded ads are wrapped with the
 * container into a TemplateAdGroup and appended to the host's list for the slot. The state is told
 * to dispatch when every slot has answered, or straight away unless waitForAllAds is set and
 * weighted ads are present. Errors are also passed to host.handleLoadError.
 */
package com.garmeria.ads;

import android.widget.FrameLayout;

import com.bytedance.adsdk.utils.ut;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// Answer of one slot's template load for AdManager5.loadTemplateAd: caches the ads with their container under
// the slot and hands the request on once every slot answered (or at once, unless weighted ads wait).
public final class AdTemplateListener implements MMAdTemplate.TemplateAdListener {
    public final AdManager5 host;
    public final FrameLayout container;
    public final RewardVideoLoadState state;
    public final SlotKey slot;
    public final String placementId;

    public AdTemplateListener(AdManager5 host, FrameLayout container, RewardVideoLoadState state, SlotKey slot,
                              String placementId) {
        this.host = host;
        this.container = container;
        this.state = state;
        this.slot = slot;
        this.placementId = placementId;
    }

    @Override
    public final void onTemplateAdLoadError(MMAdError error) {
        state.lastError = error;
        state.receivedCount++;
        // Dispatches when this was the last answer, when nothing was pending, or when the timeout
        // already ran; otherwise it waits for the other slots.
        if (state.receivedCount == state.pendingCount || state.pendingCount == 0 || state.timedOut) {
            state.dispatchLoadResult();
        }
        // Runs after the dispatch check, so the host sees the error whether or not the request was
        // answered.
        host.handleLoadError(error, placementId);
    }

    @Override
    public final void onTemplateAdLoaded(List<MMTemplateAd> ads) {
        state.receivedCount++;
        if (ads != null && ads.size() > 0) {
            TemplateAdGroup group = new TemplateAdGroup();
            group.templateAds = ads;
            group.container = container;
            // Get-or-create: a new list is stored by the put below, an existing one is put back
            // unchanged.
            List<TemplateAdGroup> list = host.templateLists.get(slot.slotId);
            if (list == null) {
                list = new ArrayList<>();
            }
            list.add(group);
            host.templateLists.put(slot.slotId, list);
            // hasWeights stays true for the rest of the request once any group has a positive
            // weight, so every later list is sorted too.
            if (ut.parseLong(group.getTemplateWeight()) > 0L) {
                state.hasWeights = true;
            }
            if (state.hasWeights) {
                Collections.sort(list, new AdInfoComparator());
            }
        }
        // Example: with 3 slots pending, waitForAllAds set and weights present, only the third
        // answer dispatches. Without weights, each successful answer dispatches at once.
        if (AdSettings.defaultInstance.waitForAllAds && state.hasWeights) {
            if (state.receivedCount == state.pendingCount || state.pendingCount == 0) {
                state.dispatchLoadResult();
            }
        } else {
            state.dispatchLoadResult();
        }
    }
}
