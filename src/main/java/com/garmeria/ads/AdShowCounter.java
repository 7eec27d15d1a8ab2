package com.garmeria.ads;

import android.content.Context;

// Counts the shows of each ad kind for the day in a PersistentAdCache (CountIncrementer adds, CountLookup reads).
public final class AdShowCounter {
    public static final String prefix = "ad_show_";
    public PersistentAdCache cache;

    public final synchronized PersistentAdCache cache(Context context) {
        if (cache == null) {
            cache = new PersistentAdCache(context, prefix);
        }
        return cache;
    }

    public final void increment(Context context, int kind) {
        if (context != null) {
            cache(context).remove(context, prefix + kind);
        }
    }
}
