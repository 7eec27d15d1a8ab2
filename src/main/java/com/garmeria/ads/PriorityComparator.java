/*
 * Compares two slot entries by handing the first cached ad of each to AdWeightComparator; no other
 * ad in a list plays any part.
 */
package com.garmeria.ads;

import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

// Orders slots by the weight of their first cached reward video, highest first.
public final class PriorityComparator implements Comparator<Map.Entry<String, List<MMRewardVideoAd>>> {
    @Override
    public final int compare(Map.Entry<String, List<MMRewardVideoAd>> e1, Map.Entry<String, List<MMRewardVideoAd>> e2) {
        // A null entry, a null list or an empty list on either side makes the pair compare as
        // equal (0), so such an entry is never ranked by weight.
        if (e1 == null || e2 == null || e1.getValue() == null || e2.getValue() == null
                || e1.getValue().isEmpty() || e2.getValue().isEmpty()) {
            return 0;
        }
        return new AdWeightComparator().compare(e1.getValue().get(0), e2.getValue().get(0));
    }
}
