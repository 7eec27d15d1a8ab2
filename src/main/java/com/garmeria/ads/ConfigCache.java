/*
 * Keeps string settings in a ConcurrentHashMap that the constructor seeds from a file in the app's
 * files directory, read with Java object deserialization. Access goes through one lock, and
 * getValues puts an empty map in place whenever the field is null, so callers never receive null.
 * Reader returns a stored value or the caller's default, while loadFile returns null for any read
 * error or content that is not a map, which the constructor turns into an empty cache.
 */
package com.garmeria.ads;

import android.content.Context;

import com.bytedance.adsdk.utils.ut;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ConfigCache {
    public static final String CACHE_FILE_NAME = ut.O000000O(new byte[]{}, new byte[]{});
    public static ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    public final Object lock = new Object();
    public Context context;
    public ConcurrentHashMap<String, String> cache;
    public Editor editor;
    public Reader reader;

    public ConfigCache(Context ctx) {
        this.context = ctx;
        this.cache = new ConcurrentHashMap<>();
        synchronized (this.lock) {
            File file = ctx.getFileStreamPath(CACHE_FILE_NAME);
            try {
                if (file != null) {
                    if (file.exists()) {
                        this.cache = loadFile(file);
                    }
                }
            } catch (Exception ignored) {
            } catch (Throwable th) {
                if (this.cache == null) {
                    this.cache = new ConcurrentHashMap<>();
                }
                throw th;
            }
            // loadFile returns null on failure, so a failed or rejected read ends with an empty
            // map here.
            if (this.cache == null) {
                this.cache = new ConcurrentHashMap<>();
            }
        }
    }

    public final ConcurrentHashMap<String, String> getValues() {
        synchronized (this.lock) {
            if (this.cache == null) {
                this.cache = new ConcurrentHashMap<>();
            }
            return this.cache;
        }
    }

    public class Reader {
        public String getString(String key, String defaultValue) {
            synchronized (ConfigCache.this.lock) {
                String value = ConfigCache.this.getValues().get(key);
                // ConcurrentHashMap holds no null values, so a null from get always means the key
                // is absent.
                return value == null ? defaultValue : value;
            }
        }
    }

    public class Editor {
        public final ConfigCache outer = ConfigCache.this;
    }

    /**
     * Returns the map only when the file's first object is a ConcurrentHashMap; any other object,
     * an empty file or a read failure yields null.
     */
    public static ConcurrentHashMap<String, String> loadFile(File file) {
        InputStream fis = null;
        ObjectInputStream ois = null;
        try {
            fis = new FileInputStream(file);
            ois = new ObjectInputStream(fis);
            Object obj = ois.readObject();
            if (obj != null && (obj instanceof ConcurrentHashMap)) {

                try {
                    // Closing the ObjectInputStream also closes the FileInputStream beneath it.
                    ois.close();
                } catch (IOException e) {
                }
                return (ConcurrentHashMap) obj;
            }
            try {
                if (ois != null) {
                    ois.close();
                } else if (fis != null) {
                    fis.close();
                }
                return null;
            } catch (IOException e) {
                return null;
            }
        } catch (Throwable th) {
            // If the ObjectInputStream was never created, only the raw file stream is open and it
            // is closed directly; a close error also gives null.
            if (ois == null) {
                try {
                    if (fis != null) {
                        fis.close();
                    }
                } catch (IOException e) {
                    return null;
                }
            } else {
                try {
                    ois.close();
                } catch (IOException e) {
                    return null;
                }
            }
            return null;
        }
    }
}
