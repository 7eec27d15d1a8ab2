/*
 * Keeps a per-day store of counts keyed by digested strings, backed by a file in the app's private
 * files directory. The constructor builds a file prefix from a digest of the package name plus an
 * optional suffix, records today's day of year, and queues DelayedInitRunnable on a static
 * single-thread executor. loadEntries reads today's serialized map into entries once, or deletes
 * earlier days' files when today's file is absent. getCount and remove digest the key and go
 * through CountLookup and CountIncrementer helpers that are created on first use, and remove also
 * queues a MapPersistTask on the same executor.
 */
package com.garmeria.ads;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.adsdk.utils.ut;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class PersistentAdCache {
    /**
     * Filled from today's file by loadEntries through putAll under lock, so file values replace
     * any entries with the same keys.
     */
    public final HashMap entries = new HashMap();
    public boolean cleanupEnabled;
    public String filePrefix;
    public CountIncrementer deleter;
    public CountLookup countStore;
    public final Context context;
    /**
     * Day of year (1 to 366), captured once at construction, so this instance keeps using that
     * day's file name even after midnight.
     */
    public int dayOfYear;
    public final Object lock;
    /**
     * Guarded by lock and set before the file is read, so a failed or empty read is never retried.
     */
    public boolean loaded;

    public PersistentAdCache(Context context, String suffix) {
        this.cleanupEnabled = false;
        this.filePrefix = ut.ooOoo(new byte[]{}, new byte[]{});
        this.dayOfYear = 0;
        this.lock = new Object();
        this.loaded = false;
        // The application context is kept instead of the caller's context, so this long-lived
        // object does not hold an activity.
        this.context = context.getApplicationContext();
        this.cleanupEnabled = true;
        this.dayOfYear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        String name = ut.ooOoo(new byte[]{}, new byte[]{}) + this.context.getPackageName();
        // The prefix depends on the package name, so different apps get different file names; if
        // digesting yields nothing, a fixed name is used instead.
        name = digestHex(name);
        if (TextUtils.isEmpty(name)) {
            name = ut.ooOoo(new byte[]{}, new byte[]{});
        }
        // With a suffix, the prefix becomes the digest, a fixed joining string, then the suffix,
        // so instances with different suffixes keep separate files.
        if (!TextUtils.isEmpty(suffix)) {
            name = DrawableFactory.newBuilderWith(name).append(ut.ooOoo(new byte[]{}, new byte[]{})).append(suffix).toString();
        }
        this.filePrefix = name;
        // Runs on the shared executor after the constructor returns, and before any task queued on
        // that executor later.
        executor.execute(new DelayedInitRunnable(this));
    }

    /**
     * Hashes the string's platform-default bytes with the named MessageDigest algorithm and
     * returns hex with one or two digits per byte. Null or empty input, or an unavailable
     * algorithm, gives an empty string.
     */
    public static String digestHex(String input) {
        if (TextUtils.isEmpty(input)) {
            return "";
        }
        try {
            byte[] hash = MessageDigest.getInstance(ut.ooOoo(new byte[]{}, new byte[]{})).digest(input.getBytes());
            String result = "";
            byte[] bytes = hash;
            int length = bytes.length;
            int i = 0;
            while (i < length) {
                // Masking with 255 turns a negative byte such as -1 into 255 (hex ff); a value
                // below 16, such as 10, gives the single digit a and gets a fixed prefix.
                String part = Integer.toHexString(bytes[i] & 255);
                if (part.length() == 1) {
                    part = ut.ooOoo(new byte[]{}, new byte[]{}) + part;
                }
                result = result + part;
                i++;
            }
            return result;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * prunableDay bounds the cleanup: when today's file is missing, files for days 0 to
     * prunableDay minus 1 are deleted, so 5 removes days 0 to 4 and 0 removes none.
     */
    public final void loadEntries(int prunableDay) {
        synchronized (this.lock) {
            try {
                if (!this.loaded) {
                    this.loaded = true;
                    File backingFile = this.context.getFileStreamPath(fileNameFor(this.dayOfYear));
                    if (backingFile.exists()) {
                        FileInputStream fileStream = null;
                        ObjectInputStream objectStream = null;
                        Map map = null;
                        try {
                            FileInputStream input = new FileInputStream(backingFile);
                            try {
                                fileStream = input;
                                objectStream = new ObjectInputStream(input);
                                Object value = objectStream.readObject();
                                // Only a Map is accepted; any other serialized object leaves
                                // entries unchanged.
                                if (value != null && value instanceof Map) {
                                    map = (Map) value;
                                }

                                try {
                                    objectStream.close();
                                } catch (IOException closeError) {
                                }
                            } catch (Throwable readError) {
                                // On failure, the object stream is closed if it was created, which
                                // also closes the file stream beneath it; otherwise the bare file
                                // stream is closed.
                                if (objectStream != null) {
                                    try {
                                        objectStream.close();
                                    } catch (IOException closeError) {
                                    }
                                } else if (fileStream != null) {
                                    try {
                                        fileStream.close();
                                    } catch (IOException closeError) {
                                    }
                                }
                            }
                        } catch (Throwable openError) {
                            if (objectStream != null) {
                                try {
                                    objectStream.close();
                                } catch (IOException closeError) {
                                }
                            } else if (fileStream != null) {
                                try {
                                    fileStream.close();
                                } catch (IOException closeError) {
                                }
                            }
                        }

                        // An empty map adds nothing, and the old-file cleanup is skipped whenever
                        // today's file exists.
                        if (map != null && map.size() > 0) {
                            this.entries.putAll(map);
                        }
                    } else if (this.cleanupEnabled) {
                        // Remove files left over from earlier days
                        for (int i = 0; i < prunableDay; ++i) {
                            File oldFile = this.context.getFileStreamPath(fileNameFor(i));
                            if (oldFile.exists()) {
                                oldFile.delete();
                            }
                        }
                    }
                }
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Returns 0 for a null context, an empty key or any exception from the lookup; otherwise the
     * lookup uses the key's digest, not the raw key.
     */
    public final int getCount(Context context, String key) {
        if (context != null && !TextUtils.isEmpty(key)) {
            if (this.countStore == null) {
                this.countStore = new CountLookup(this);
            }
            CountLookup lookup = this.countStore;
            try {
                String keyHash = digestHex(key);
                return lookup.getCount(keyHash);
            } catch (Exception e) {
               return 0;
            }
        }
       return 0;
    }

    /**
     * For example, day 42 gives the prefix, a fixed joining string, then 42.
     */
    public final String fileNameFor(int day) {
        return this.filePrefix + ut.ooOoo(new byte[]{}, new byte[]{}) + day;
    }

    /**
     * Passes the key's digest to CountIncrementer.increment, then always queues a MapPersistTask,
     * even if increment threw.
     */
    public final void remove(Context context, String key) {
        if (context != null && !TextUtils.isEmpty(key)) {
            if (this.deleter == null)
                this.deleter = new CountIncrementer(this);
            final CountIncrementer cd = this.deleter;
            try {
                cd.increment(digestHex(key));
            } catch (Exception e) {
            } finally {
                if (cd != null) {
                    executor.execute(new MapPersistTask(cd));
                }
            }
        }
    }

    public static final ExecutorService executor;

    static {
        ut.ooOoo(new byte[]{}, new byte[]{});
        // One thread shared by every instance, so the init and persist tasks run one at a time in
        // the order they were queued.
        executor = Executors.newSingleThreadExecutor();
    }
}
