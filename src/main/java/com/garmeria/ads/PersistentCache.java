/*
 * Keeps string settings in a HashMap that is filled from a serialized Map in an app-private file,
 * read at most once under lock. A single shared instance is created on first use. get forces the
 * disk read before it looks anything up. Writes go through one shared CacheEditor, and each one
 * queues a CacheSaveTask3 on the single-thread executor, so saves run one at a time in the order
 * they were submitted.
 */
package com.garmeria.ads;

import android.content.Context;
import android.text.TextUtils;

import java.io.ObjectInputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// String cache beside AdCache2 and AdCacheStore: a map restored once from a file, written through CacheEditor and
// saved by CacheSaveTask3 on the single executor.
public final class PersistentCache {
    public static final String CACHE_FILE_NAME = "persistent_cache";
    /**
     * A single thread, so a queued load and the queued saves run one after another, never at the
     * same time.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    public static PersistentCache instance;
    public final HashMap entries = new HashMap();
    public final Object lock = new Object();
    public final Context appContext;
    public boolean loaded = false;
    public CacheEditor editor;

    /**
     * With async false, loadFromDisk runs here on the caller's thread; with async true, a
     * DelegatingRunnable is queued on the executor instead.
     */
    public PersistentCache(Context context, boolean async) {
        this.appContext = context.getApplicationContext();
        if (async) {
            executor.execute(new DelegatingRunnable(this));
        } else {
            loadFromDisk();
        }
    }

    /**
     * The context and async flag matter only on the first call; later calls return the existing
     * instance whatever they pass.
     */
    public static synchronized PersistentCache getInstance(Context context, boolean async) {
        if (instance == null) {
            instance = new PersistentCache(context, async);
        }
        return instance;
    }

    public static String get(Context context, String key) {
        if (context == null || TextUtils.isEmpty(key)) {
            return "";
        }
        PersistentCache cache = getInstance(context, false);
        // Even if the instance was created with async loading, this reads the file now if no load
        // has run yet; the loaded flag makes repeat calls cheap.
        cache.loadFromDisk();
        synchronized (cache.lock) {
            Object value = cache.entries.get(key);
            // A missing key gives an empty string, never null.
            return value == null ? "" : (String) value;
        }
    }

    public static void put(Context context, String key, String value) {
        if (context == null || TextUtils.isEmpty(key)) {
            return;
        }
        CacheEditor editor = editor(context);
        // A null value is stored as "", so get cannot tell it apart from an empty value or a
        // missing key.
        editor.put(key, value == null ? "" : value);
        executor.execute(new CacheSaveTask3(editor));
    }

    // Drops every entry, in memory and on disk.
    public static void flush(Context context) {
        if (context == null) {
            return;
        }
        editor(context).clearAll();
        // Deleting the file as well means a later instance starts empty instead of reading the old
        // entries back.
        context.getApplicationContext().deleteFile(CACHE_FILE_NAME);
    }

    public static CacheEditor editor(Context context) {
        PersistentCache cache = getInstance(context, false);
        if (cache.editor == null) {
            cache.editor = new CacheEditor(cache);
        }
        return cache.editor;
    }

    public final void loadFromDisk() {
        synchronized (this.lock) {
            if (this.loaded) {
                return;
            }
            // The flag is set before the read, so a missing or unreadable file is not tried again
            // and the map keeps whatever it holds.
            this.loaded = true;
            try (ObjectInputStream in = new ObjectInputStream(this.appContext.openFileInput(CACHE_FILE_NAME))) {
                Object map = in.readObject();
                // Anything other than a Map in the file is ignored. putAll keeps the entries
                // already in memory and overwrites only the keys the file contains.
                if (map instanceof Map) {
                    this.entries.putAll((Map) map);
                }
            } catch (Throwable ignored) {
                // no file yet, or an unreadable one
            }
        }
    }
}
