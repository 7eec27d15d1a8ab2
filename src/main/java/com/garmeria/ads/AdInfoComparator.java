/*
 * Orders TemplateAdGroup items by the value ut.parseLong gives for their template weight, highest
 * first.
 */
package com.garmeria.ads;

import com.bytedance.adsdk.utils.ut;

import java.util.Comparator;

public final class AdInfoComparator implements Comparator<TemplateAdGroup> {
        
        @Override
        public int compare(TemplateAdGroup o1, TemplateAdGroup o2) {
            // A null on either side compares as equal, so a stable sort leaves such items where
            // they were.
            if (o1 != null && o2 != null) {
                final long w1 = ut.parseLong(o1.getTemplateWeight());
                final long w2 = ut.parseLong(o2.getTemplateWeight());
                // The arguments are swapped to sort in descending order: weights 3 and 7 give 1,
                // which places the 7 first.
                return Long.compare(w2, w1);
            }
            return 0;
        }
    }
