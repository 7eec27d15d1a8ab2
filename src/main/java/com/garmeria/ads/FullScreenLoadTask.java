/*
 * Completes a pending full-screen interstitial load: it cancels the load's timeout, then hands the
 * waiting listener one cached ad from the registry's per-slot lists, or reports a load error if no
 * slot can supply one. Slots are visited in the order set by WeightedListComparator, and when the
 * load carries SlotKey filters, only slots with a key of the right slot id and type are eligible.
 * The completed flag is checked and set under the InterstitialLoadState class lock, so once it is
 * set later runs do nothing.
 */
package com.garmeria.ads;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class FullScreenLoadTask implements Runnable {

    public final InterstitialLoadState loader;

    public FullScreenLoadTask(InterstitialLoadState loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {

        // Locks on the class, not the instance, so completions of all load states are serialized
        // together.
        synchronized (InterstitialLoadState.class) {
            if (!loader.completed) {
                loader.completed = true;
                ErrorNotifyTask timeoutTask = loader.timeoutTask;
                AdManager5 registry = loader.registry;
                // The timeout task is taken off the registry's main handler now that this run is
                // finishing the load.
                registry.mainHandler.removeCallbacks(timeoutTask);
                FullScreenAdListenerBase adListener = loader.currentAd;
                // With no waiting listener the load is still marked completed and its timeout
                // cancelled, but nothing is delivered or reported.
                if (adListener != null) {
                    boolean needRemove = false;
                    if (registry.interstitialLists.size() > 0) {
                        // The entries are copied into a list because a map's entry set can't be
                        // sorted, and walking the copy lets the loop remove slots from the map
                        // without disturbing the iteration.
                        List entrySet = new ArrayList(registry.interstitialLists.entrySet());
                        Collections.sort(entrySet, new WeightedListComparator());
                        Iterator iterator = entrySet.iterator();
                        while (iterator.hasNext()) {
                            Map.Entry entry = (Map.Entry) iterator.next();
                            if (entry == null) {
                                continue;
                            }
                            String slotId = (String) entry.getKey();

                            ArrayList ads = loader.ads;
                            // An empty ads list means no filter, so every slot is eligible.
                            if (ads.size() > 0) {
                                boolean matched = false;
                                Iterator iter = ads.iterator();

                                // Example: slots A and B both hold ads, and a non-splash load has
                                // only a type-2 key for B; A finds no match and is skipped, and
                                // B's first ad is delivered.
                                while (true) {
                                    if (!iter.hasNext()) {
                                        break;
                                    }
                                    Object item = iter.next();
                                    SlotKey slotKey = (SlotKey) item;
                                    if (slotKey != null && Objects.equals(slotId, slotKey.slotId)) {
                                        // Splash loads accept only keys of type 5 and other loads
                                        // only type 2; a key with the right slot id but the wrong
                                        // type does not match.
                                        if (loader.isSplash ? slotKey.type == 5 : slotKey.type == 2) {
                                            matched = true;
                                            break;
                                        }
                                    }
                                }

                                // 没有与该广告位匹配的配置时跳过
                                if (!matched) {
                                    continue;
                                }
                            }
                            if (registry.interstitialLists.containsKey(slotId)) {
                                List value = registry.interstitialLists.get(slotId);
                                if (value != null && value.size() > 0) {
                                    FullScreenAdListenerBase currentAd = loader.currentAd;
                                    if (currentAd != null) {
                                        currentAd.value = slotId;
                                        // The ad is removed from index 0 of the slot list, so a
                                        // cached ad is handed out at most once.
                                        Object adItem = value.remove(0);
                                        currentAd.onFullScreenInterstitialAdLoaded((MMFullScreenInterstitialAd) adItem);
                                    }
                                    // Emptied lists are dropped so the map keeps only slots that
                                    // still have ads.
                                    if (value.size() <= 0) {
                                        registry.interstitialLists.remove(slotId);
                                    }
                                    // needRemove records that an ad was delivered; it suppresses
                                    // the error report below.
                                    needRemove = true;
                                    break;
                                }

                                // A slot whose list is null or empty is discarded and the walk
                                // moves on to the next slot.
                                registry.interstitialLists.remove(slotId);
                            }
                        }
                    }
                    // No slot supplied an ad: the listener gets the load's last recorded error, or
                    // a new MMAdError(-100) when none was recorded.
                    if (!needRemove) {
                        MMAdFullScreenInterstitial.FullScreenInterstitialAdListener listener = loader.currentAd;
                        if (listener != null) {
                            MMAdError adError = loader.lastError;
                            if (adError == null) {
                                adError = new MMAdError(-100);
                            }
                            listener.onFullScreenInterstitialAdLoadError(adError);
                        }
                    }
                }
            }
        }
    }

}
