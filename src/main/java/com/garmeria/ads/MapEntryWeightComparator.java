/*
 * Orders map entries whose values are lists of MMFeedAd by the weight of each list's first ad,
 * highest first.
 */
package com.garmeria.ads;

import com.bytedance.adsdk.utils.ut;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;
import com.xiaomi.ad.mediation.sdk.qb;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

public final class MapEntryWeightComparator implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        Map.Entry e1 = (Map.Entry) a;
        Map.Entry e2 = (Map.Entry) b;
        if (e1 != null && e2 != null) {
            List v1 = (List) e1.getValue();
            List v2 = (List) e2.getValue();
            // A null entry, a null or empty list, or a null first ad makes the pair compare equal,
            // leaving their relative order to the sort.
            if (v1 != null && v1.size() > 0 && v2 != null && v2.size() > 0) {
                qb ad1 = (MMFeedAd) v1.get(0);
                qb ad2 = (MMFeedAd) v2.get(0);
                if (ad1 != null && ad2 != null) {
                    // Comparing ad2 before ad1 reverses the order, so an entry whose first ad
                    // weighs 9 comes ahead of one weighing 3.
                    return Long.compare(ut.parseLong(ad2.getWeight()), ut.parseLong(ad1.getWeight()));
                }
            }
        }
        return 0;
    }
}
