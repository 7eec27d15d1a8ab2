package com.garmeria.ads;

import android.content.Context;

import java.util.HashMap;

// Start times by key (TimeTracker) for the day, saved by CacheSaveTask: the day's map file of a PersistentAdCache of
// its own, which loads it on its executor (at once too, with async off) and, as it always does, deletes the files
// of earlier days when the day has no file yet.
public final class LocalCache {
    public static LocalCache instance;
    public final PersistentAdCache cache;
    public final HashMap entries;
    public final Object lock;
    public final Context appContext;
    public final int dayOfYear;

    public LocalCache(Context context, boolean async, boolean cleanup) {
        this.cache = new PersistentAdCache(context, "local_cache_");
        this.entries = cache.entries;
        this.lock = cache.lock;
        this.appContext = cache.context;
        this.dayOfYear = cache.dayOfYear;
        if (!async) {
            loadEntries(dayOfYear);
        }
    }

    public static synchronized LocalCache getInstance(Context context, boolean async, boolean cleanup) {
        if (instance == null) {
            instance = new LocalCache(context, async, cleanup);
        }
        return instance;
    }

    public final String fileNameFor(int day) {
        return cache.fileNameFor(day);
    }

    public final void loadEntries(int prunableDay) {
        cache.loadEntries(prunableDay);
    }
}
