/*
 * Finishes a pending template load once, under the RewardVideoLoadState class lock. The completed
 * flag makes later runs return at once, and the pending timeout is cancelled. Keys of
 * registry.templateLists are visited in TimestampComparator order. When ads is non-empty, only
 * keys equal to some slotId are eligible, and the first non-empty list hands its head group to
 * currentAd. If nothing is delivered, lastError, or a new MMAdError(-100), goes to the listener
 * instead.
 */
package com.garmeria.ads;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMAdTemplate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Finishes a pending load once: hands the first queued ad whose key matches
 * one of the known slots to the listener, or reports the last error
 * (or code -100) when nothing could be delivered.
 */
public final class LoadTimeoutTask3 implements Runnable {
    public final RewardVideoLoadState host;

    public LoadTimeoutTask3(RewardVideoLoadState host) {
        this.host = host;
    }

    @Override
    public final void run() {
        RewardVideoLoadState h = this.host;
        synchronized (RewardVideoLoadState.class) {
            // Checking and setting the flag inside the lock makes sure only one run delivers a
            // result.
            if (h.completed) return;
            h.completed = true;
            // Cancels the scheduled timeout so it cannot run after this completion.
            h.registry.mainHandler.removeCallbacks(h.timeoutTask);

            if (h.currentAd != null) {
                boolean delivered = false;
                if (h.registry.templateLists.size() > 0) {
                    // Sorts a copy of the entries so that removing map keys inside the loop does
                    // not disturb the iteration.
                    List<Map.Entry<String, List<TemplateAdGroup>>> entries =
                            new ArrayList<Map.Entry<String, List<TemplateAdGroup>>>(h.registry.templateLists.entrySet());
                    Collections.sort(entries, new TimestampComparator());
                    for (Map.Entry<String, List<TemplateAdGroup>> e : entries) {
                        if (e == null) continue;
                        String slotKey = e.getKey();
                        // With an empty ads list every key is eligible.
                        if (h.ads.size() > 0) {
                            boolean matched = false;
                            for (SlotKey sk : h.ads) {
                                if (sk != null && Objects.equals(slotKey, sk.slotId)) {
                                    matched = true;
                                    break;
                                }
                            }
                            // Only keys belonging to a known slot are used.
                            if (!matched) continue;
                        }
                        if (h.registry.templateLists.containsKey(slotKey)) {
                            List<TemplateAdGroup> list = h.registry.templateLists.get(slotKey);
                            if (list != null && list.size() > 0) {
                                if (h.currentAd != null) {
                                    h.currentAd.templateKey = slotKey;
                                    // remove(0) consumes the group so it cannot be delivered
                                    // again. For example, a list [g1, g2] keeps [g2] under its
                                    // key.
                                    h.currentAd.onTemplateReady(list.remove(0));
                                }
                                if (list.size() <= 0) {
                                    h.registry.templateLists.remove(slotKey);
                                }
                                delivered = true;
                                break;
                            }
                            // A null or empty list is dropped and the loop moves on. For example,
                            // key A maps to [] and key B maps to [g1]: A is removed, then B
                            // delivers g1 and is removed as well.
                            h.registry.templateLists.remove(slotKey);
                        }
                    }
                }
                if (!delivered) {
                    MMAdTemplate.TemplateAdListener current = h.currentAd;
                    if (current != null) {
                        MMAdError err = h.lastError;
                        if (err == null) err = new MMAdError(-100);
                        current.onTemplateAdLoadError(err);
                    }
                }
            }
        }
    }
}
