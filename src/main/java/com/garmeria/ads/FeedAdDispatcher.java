/*
 * Runnable that answers a feed-ad request at most once. Under a class-wide lock it marks the load
 * state cancelled, drops the pending timeout, picks one cached ad list from the host's feedLists
 * map and hands that list's first ad to the request listener. If settings and the activity tracker
 * allow it, the slot is chosen by walking the cached entries in MapEntryWeightComparator order and
 * keeping the first slot with an ad the config does not skip. Otherwise the requested slots are
 * tried in order. Leftover ads go back under the same slot. When nothing is delivered, the
 * listener gets the last error or a code -100 error.
 */
package com.garmeria.ads;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.adsdk.utils.ut;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class FeedAdDispatcher implements Runnable {
    public final AdLoadState state;

    public FeedAdDispatcher(AdLoadState state) {
        this.state = state;
    }

    @Override
    public final void run() {
        // Locking on the class rather than the instance serialises this with every other block
        // that locks AdLoadState.class, so the cancelled check and set below cannot interleave.
        synchronized (AdLoadState.class) {
            // The cancelled flag limits delivery to one per state; a second run of this task for
            // the same state does nothing.
            if (!state.cancelled) {
                state.cancelled = true;
                // Removes any pending post of the timeout runnable from the main handler.
                state.host.mainHandler.removeCallbacks(state.timeoutTask);
                // With no request listener there is nobody to answer, so nothing is delivered and
                // no error is sent.
                if (state.adRequest != null) {
                    boolean delivered = false;
                    if (state.host.feedLists.size() > 0) {
                        // Empty means no slot picked yet; the TextUtils.isEmpty checks below rely
                        // on this.
                        String adPositionId = "";
                        String TAG = AdConfig.TAG;
                        // Sorted selection runs only when settings allow this ad type and the
                        // activity tracker is enabled; otherwise the fallback below decides alone.
                        if (AdSettings.defaultInstance.shouldShowByType(state.adType)) {
                            int defaultValue = AppEnvUtils.DEFAULT_VALUE;
                            if (AdActivityTracker.getInstance().enabled) {
                                // Sorting a copy leaves the map itself untouched; the order is
                                // whatever MapEntryWeightComparator defines.
                                ArrayList<Map.Entry<String, List<MMFeedAd>>> pendingAds = new ArrayList<>(state.host.feedLists.entrySet());
                                Collections.sort(pendingAds, new MapEntryWeightComparator());
                                for (Map.Entry<String, List<MMFeedAd>> entry : pendingAds) {
                                    if (entry != null) {
                                        String positionId = entry.getKey();
                                        // When requested slots are given, only those are considered
                                        if (state.results.size() <= 0 || state.results.stream().anyMatch(result -> result != null && Objects.equals(positionId, result.slotId))) {
                                            if (state.host.feedLists.containsKey(positionId)) {
                                                List<MMFeedAd> ads = state.host.feedLists.get(positionId);
                                                AdConfig config = AdSettings.defaultInstance;
                                                // The app context is cached lazily on the shared
                                                // config the first time it is needed here.
                                                if (config.appContext == null) {
                                                    config.appContext = ut.getAppContext();
                                                }
                                                Context context = config.appContext;
                                                if (ads != null && ads.size() > 0) {
                                                    for (MMFeedAd ad : ads) {
                                                        // Ads without a feed-ad view object are never
                                                        // candidates.
                                                        Object feedAdView = AdBridge.getFeedAdView(ad);
                                                        if (feedAdView != null) {
                                                            String adId = AdBridge.toSafeString(feedAdView);
                                                            String adPackage = AdBridge.getStringValue(feedAdView);
                                                            int adType = AdBridge.getIntValue(feedAdView);
                                                            boolean isInstalled = AppEnvUtils.isPackageInstalled(context, adPackage);
                                                            // The first ad the config does not skip fixes the
                                                            // slot; this break leaves only the ad loop, and the
                                                            // check below then stops the slot loop.
                                                            if (!AdSettings.defaultInstance.shouldSkipByConfig(context, state.adType, positionId, adId, adPackage, ut.parseLong(ad.getWeight()), adType, isInstalled)) {
                                                                adPositionId = positionId;
                                                                break;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            if (!TextUtils.isEmpty(adPositionId)) {
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        List<MMFeedAd> adList = null;
                        // Fallback when no slot was picked or it is no longer cached: requested
                        // slots are tried in order, and each one found is removed from the map
                        // even if its list turns out empty.
                        if (TextUtils.isEmpty(adPositionId) || !state.host.feedLists.containsKey(adPositionId)) {
                            for (SlotKey result : state.results) {
                                if (state.host.feedLists.containsKey(result.slotId)) {
                                    adList = state.host.feedLists.remove(result.slotId);
                                    if (adList != null && adList.size() > 0) {
                                        adPositionId = result.slotId;
                                        break;
                                    }
                                }
                            }
                        } else {
                            // The chosen list is taken out of the map and is put back below only
                            // if ads remain.
                            adList = state.host.feedLists.remove(adPositionId);
                        }
                        if (adList != null && adList.size() > 0) {
                            if (state.adRequest != null) {
                                ArrayList<MMFeedAd> singleAdList = new ArrayList<>();
                                // One ad per run is taken from the head; e.g. a list of three
                                // delivers the first and puts two back.
                                singleAdList.add(adList.remove(0));
                                // The listener learns which slot the ad came from before the
                                // loaded callback fires.
                                state.adRequest.basePositionId = adPositionId;
                                state.adRequest.onFeedAdLoaded(singleAdList);
                            }
                            if (adList.size() > 0) {
                                // Empty lists are not reinserted, so this path leaves no empty
                                // entry for the slot.
                                state.host.feedLists.put(adPositionId, adList);
                            }
                            delivered = true;
                        }
                    }
                    // Reached on an empty cache, when no requested slot is cached, or when the
                    // cached lists are empty.
                    if (!delivered) {
                        MMAdFeed.FeedAdListener listener = state.adRequest;
                        if (listener != null) {
                            // A fresh error with code -100 stands in when no earlier error was
                            // recorded.
                            listener.onFeedAdLoadError(state.lastError == null ? new MMAdError(-100) : state.lastError);
                        }
                    }
                }
            }
        }
    }
}
