package com.garmeria.ads;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.adsdk.utils.ut;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Cache for {@code (key,value)} string pairs stored in encoded form.
 *
 * <p>Entries are restored once from a serialized map file in the app's
 * internal storage, either on the caller's thread or on a single-thread
 * executor; saving is always done on that executor.
 */
public final class AdCacheStore {
    /** Backing file name. */
    public static final String cacheFileName = ut.ooOoo(
            new byte[]{}, new byte[]{});
    /** Single-thread executor for background loading and saving. */
    public static final ExecutorService ioExecutor = Executors.newSingleThreadExecutor();
    /** Process-wide singleton (lazily constructed). */
    public static AdCacheStore instance;

    public final Context appContext;
    /** Encoded key -> encoded value. */
    public final ConcurrentHashMap<String, String> entries = new ConcurrentHashMap<>();
    /** Lock that guards the first-call load sequence. */
    public final Object loadLock = new Object();
    /** Has the disk load already run during this process life? */
    public boolean loaded = false;
    public StringCacheWriter writer;
    public CacheStringReader cipher;

    public AdCacheStore(Context context, boolean async) {
        this.appContext = context.getApplicationContext();
        if (async) {
            ioExecutor.execute(new DelegateRunnable(this));
        } else {
            loadFromFile();
        }
    }

    /** Stores {@code value} under {@code key}. */
    public static void store(Context context, String key, String value) {
        if (context == null || TextUtils.isEmpty(key)) return;
        if (value == null) value = "";
        AdCacheStore s = getInstance(context, false);
        if (s.writer == null) s.writer = new StringCacheWriter(s);
        StringCacheWriter w = s.writer;
        try {
            String ek = Codec.encryptToHex(key.getBytes(ut.ooOoo(
                    new byte[]{}, new byte[]{})));
            String ev = Codec.encryptToHex(value.getBytes(ut.ooOoo(
                    new byte[]{}, new byte[]{})));
            w.put(ek, ev);
        } catch (Exception ignored) {
        } finally {
            if (w != null) ioExecutor.execute(new SaveCacheTask(w));
        }
    }

    /** Loads the cached string for {@code key}, or empty string on miss. */
    public static String load(Context context, String key) {
        if (context == null || TextUtils.isEmpty(key)) return "";
        AdCacheStore s = getInstance(context, false);
        if (s.cipher == null) s.cipher = new CacheStringReader(s);
        CacheStringReader c = s.cipher;
        String result = "";
        try {
            String ek = Codec.encryptToHex(key.getBytes(ut.ooOoo(
                    new byte[]{}, new byte[]{})));
            String ev = c.getString(ek);
            if (!TextUtils.isEmpty(ev)) {
                result = Codec.decryptToString(ut.hexToBytes(ev));
            }
        } catch (Exception ignored) {
        }
        return result;
    }

    /** Returns the process-wide singleton, creating it on first use. */
    public static synchronized AdCacheStore getInstance(Context context, boolean async) {
        if (instance == null) instance = new AdCacheStore(context, async);
        return instance;
    }

    /** Restores the persisted entries, only on the first call. */
    public final void loadFromFile() {
        synchronized (loadLock) {
            try {
                if (loaded) return;
                loaded = true;
                File f = appContext.getFileStreamPath(cacheFileName);
                if (!f.exists()) return;
                InputStream fis = null;
                ObjectInputStream ois = null;
                Map<?, ?> value = null;
                try {
                    fis = new FileInputStream(f);
                    ois = new ObjectInputStream(fis);
                    Object o = ois.readObject();
                    if (o != null && (o instanceof Map)) value = (Map<?, ?>) o;
                } catch (Throwable ignored) {
                } finally {
                    try {
                        if (ois != null) ois.close();
                        else if (fis != null) fis.close();
                    } catch (IOException ignored) {
                    }
                }
                if (value == null) return;
                if (value.size() > 0) entries.putAll((Map) value);
            } catch (Throwable ignored) {
            }
        }
    }
}
