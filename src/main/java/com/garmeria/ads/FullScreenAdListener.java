/*
 * Receives load results for one fullscreen interstitial request and counts them on an
 * InterstitialLoadState. Each callback increments receivedCount. Loaded ads are appended to the
 * registry's list for request.slotId, and the list is re-sorted with WeightComparator once any ad
 * has a positive weight. dispatchLoadResult runs when all pending responses are in or pendingCount
 * is zero; it runs on every load when weighting is off, and on every error once the state has
 * timed out. Errors are also passed to AdManager5.handleLoadError.
 */
package com.garmeria.ads;

import com.bytedance.adsdk.utils.ut;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FullScreenAdListener implements MMAdFullScreenInterstitial.FullScreenInterstitialAdListener {

    public final String placementId;
    public final SlotKey request;
    public final InterstitialLoadState slot;
    public final AdManager5 adLoader;
    
    public FullScreenAdListener(AdManager5 adLoader, InterstitialLoadState slot, SlotKey request, String placementId) {
        this.adLoader = adLoader;
        this.slot = slot;
        this.request = request;
        this.placementId = placementId;
    }

    @Override
    public void onFullScreenInterstitialAdLoadError(MMAdError mmAdError) {
        final InterstitialLoadState state = slot;
        state.lastError = mmAdError;
        state.receivedCount += 1;
        // With pendingCount 3, the third response dispatches; with pendingCount 0 or a timed-out
        // state, every error dispatches.
        if (state.receivedCount == state.pendingCount || 0 == state.pendingCount || state.timedOut) {
            state.dispatchLoadResult();
        }
        
        // This runs for every error, after any dispatch.
        adLoader.handleLoadError(mmAdError, placementId);
    }

    @Override
    public void onFullScreenInterstitialAdLoaded(final MMFullScreenInterstitialAd interstitialAd) {
        final InterstitialLoadState state = slot;
        final String id = request.slotId;
        state.receivedCount += 1;
        if (interstitialAd != null) {
            try {
                  // The registry keeps one list per slot id, and a missing entry starts a new
                  // list.
                  List<MMFullScreenInterstitialAd> list = state.registry.interstitialLists.get(id);
                  ArrayList<MMFullScreenInterstitialAd> newList = new ArrayList<>();
                  if (list == null) {
                      list = newList;
                  }
                  
                  list.add(interstitialAd);
                  // After the add the size is at least 1, so the list is always stored back under
                  // the id.
                  if (list.size() > 0) {
                      AdManager5 registry = state.registry;
                      registry.interstitialLists.put(id, list);
                  }
                  // Once set, hasWeights stays true for the state, so later ads are sorted even if
                  // their own weight is zero.
                  if (0 < ut.parseLong(interstitialAd.getWeight())) {
                      state.hasWeights = true;
                  }
                  if (state.hasWeights) {
                      Collections.sort(list, new WeightComparator());
                  } 
            } catch (Throwable t) {
            // ignore
            } 
        }
                
        String configKey = AdConfig.configKey;
        // With weighting on, dispatch waits for every response so the sort sees all ads. Otherwise
        // each load dispatches at once; for example, two pending loads without weights dispatch
        // twice.
        if (AdSettings.defaultInstance.adEnabled && state.hasWeights) {
            if (state.receivedCount == state.pendingCount || 0 == state.pendingCount) {
                state.dispatchLoadResult();
            } 
        } else {
            state.dispatchLoadResult();
        }
    }
}
