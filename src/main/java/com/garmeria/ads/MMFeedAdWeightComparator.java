/*
 * Orders MMFeedAd objects by weight parsed with ut.parseLong, highest first, and treats the pair
 * as equal if either is null.
 */
package com.garmeria.ads;

import com.bytedance.adsdk.utils.ut;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;
import com.xiaomi.ad.mediation.sdk.qb;

import java.util.Comparator;

public final class MMFeedAdWeightComparator implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        qb l = (MMFeedAd) a;
        qb r = (MMFeedAd) b;
        if (l != null && r != null) {
            // r is compared before l, which reverses the order, so weight 5 sorts ahead of 2.
            return Long.compare(ut.parseLong(r.getWeight()), ut.parseLong(l.getWeight()));
        }
        return 0;
    }
}
