/*
 * Orders map entries whose values are lists of TemplateAdGroup by the template weight of the first
 * item, highest first.
 */
package com.garmeria.ads;

import com.bytedance.adsdk.utils.ut;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

public final class TimestampComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        Map.Entry e1 = (Map.Entry) o1;
        Map.Entry e2 = (Map.Entry) o2;
        // Null entries, empty or null lists, and null first items compare as equal, so they keep
        // no defined order.
        if (e1 == null || e2 == null) {
            return 0;
        }
        List list1 = (List) e1.getValue();
        List list2 = (List) e2.getValue();
        if (list1 == null || list1.size() <= 0 || list2 == null || list2.size() <= 0) {
            return 0;
        }
        TemplateAdGroup item1 = (TemplateAdGroup) list1.get(0);
        TemplateAdGroup item2 = (TemplateAdGroup) list2.get(0);
        if (item1 == null || item2 == null) {
            return 0;
        }
        long time2 = ut.parseLong(item2.getTemplateWeight());
        long time1 = ut.parseLong(item1.getTemplateWeight());
        // Arguments are swapped to sort descending. For example, weights 5 and 9 give
        // Long.compare(9, 5) = 1, so the entry with 5 sorts after the one with 9.
        return Long.compare(time2, time1);
    }
}
