/*
 * Orders map entries of interstitial lists by the weight of each list's first ad, highest first,
 * using the value ut.parseLong gives for getWeight. Entries that are null, hold a null or empty
 * list, or start with a null ad compare as equal to anything.
 */
package com.garmeria.ads;

import com.bytedance.adsdk.utils.ut;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.sdk.qb;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

public final class WeightedListComparator implements Comparator<Map.Entry<String, List<MMFullScreenInterstitialAd>>> {
    
    @Override
    public int compare(Map.Entry<String, List<MMFullScreenInterstitialAd>> o1, Map.Entry<String, List<MMFullScreenInterstitialAd>> o2) {
        if (o1 == null || o2 == null) {
            return 0;
        }
        final List<MMFullScreenInterstitialAd> l1 = o1.getValue();
        final List<MMFullScreenInterstitialAd> l2 = o2.getValue();
        // Only the first ad of each list is compared; the rest of the list does not affect the
        // order.
        if (!(l1 == null) && l1.size() > 0 && !(l2 == null) && l2.size() > 0) {
            final qb ad1 = l1.get(0);
            final qb ad2 = l2.get(0);
            if (ad1 != null && ad2 != null) {
                final long w1 = ut.parseLong(ad1.getWeight());
                final long w2 = ut.parseLong(ad2.getWeight());
                // Heads weighing 10 and 4 give -1, which places the list headed by 10 first.
                return Long.compare(w2, w1);
            }
        }
        return 0;
    }

}
