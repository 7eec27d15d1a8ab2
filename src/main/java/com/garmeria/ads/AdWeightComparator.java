/*
 * Comparator that orders ad entries by parsed weight, descending.
 */
package com.garmeria.ads;

import com.bytedance.adsdk.utils.ut;
import com.xiaomi.ad.mediation.sdk.qb;

import java.util.Comparator;

// Orders loaded ads by weight, highest first.
public final class AdWeightComparator implements Comparator<qb> {
    @Override
    public final int compare(qb a, qb b) {
        if (a != null && b != null) {
            // Comparing b against a reverses the order: weights 5 and 2 sort 5 first. Either entry
            // being null gives 0.
            return Long.compare(ut.parseLong(b.getWeight()), ut.parseLong(a.getWeight()));
        }
        return 0;
    }
}
