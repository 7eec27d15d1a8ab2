package com.garmeria.ads;

import android.content.Context;

import java.io.File;
import java.io.ObjectInputStream;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// Start times by key (TimeTracker) for the day: one map file per day of the year, saved by CacheSaveTask; with
// cleanup on, the files of earlier days are deleted when the day has no file yet.
public final class LocalCache {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    public static LocalCache instance;
    public final HashMap entries = new HashMap();
    public final Object lock = new Object();
    public final Context appContext;
    public final boolean cleanupEnabled;
    public final int dayOfYear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
    public boolean loaded = false;

    public LocalCache(Context context, boolean async, boolean cleanup) {
        this.appContext = context.getApplicationContext();
        this.cleanupEnabled = cleanup;
        if (async) {
            executor.execute(() -> loadEntries(dayOfYear));
        } else {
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
        return "local_cache_" + day;
    }

    public final void loadEntries(int prunableDay) {
        synchronized (this.lock) {
            if (this.loaded) {
                return;
            }
            this.loaded = true;
            File file = this.appContext.getFileStreamPath(fileNameFor(this.dayOfYear));
            if (file.exists()) {
                try (ObjectInputStream in = new ObjectInputStream(this.appContext.openFileInput(file.getName()))) {
                    Object map = in.readObject();
                    if (map instanceof Map) {
                        this.entries.putAll((Map) map);
                    }
                } catch (Throwable ignored) {
                    // an unreadable file is ignored
                }
            } else if (this.cleanupEnabled) {
                for (int day = 0; day < prunableDay; day++) {
                    this.appContext.deleteFile(fileNameFor(day));
                }
            }
        }
    }
}
