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
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AdCache2 {
    public final HashMap entries = new HashMap();
    public static AdCache2 instance;
    public static final String CACHE_FILE = ut.ooOoo(new byte[]{}, new byte[]{});
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Object lock = new Object();
    public boolean loaded = false;
    public final Context appContext;
    public CacheReader reader;
    public CacheWriter writer;

    public AdCache2(Context context, boolean async) {
        this.appContext = context.getApplicationContext();
        if (async) {
            executor.execute(new TaskRunner(this));
        } else {
            loadFromDisk();
        }
    }

    public static AdCache2 getInstance(Context context, boolean async) {
        AdCache2 adCache2;
        synchronized (AdCache2.class) {
            if (instance == null) {
                instance = new AdCache2(context, async);
            }
            adCache2 = instance;
        }
        return adCache2;
    }

    public static String toKey(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance(ut.ooOoo(new byte[]{}, new byte[]{})).digest(str.getBytes());
            String result = "";
            for (byte b : digest) {
                String hexByte = Integer.toHexString(b & 255);
                if (hexByte.length() == 1) {
                    hexByte = ut.ooOoo(new byte[]{}, new byte[]{}) + hexByte;
                }
                result = result + hexByte;
            }
            return result;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String get(Context context, String key) {
        if (context == null || TextUtils.isEmpty(key)) {
            return "";
        }
        AdCache2 cacheInstance = getInstance(context, false);
        if (cacheInstance.reader == null) {
            cacheInstance.reader = new CacheReader(cacheInstance);
        }
        CacheReader cacheReader = cacheInstance.reader;
        try {
            String stored = cacheReader.read(toKey(key));
            if (TextUtils.isEmpty(stored)) {
                return "";
            }
            return Codec.decryptToString(ut.hexToBytes(stored));
        } catch (Exception e) {
            return "";
        }
    }

    public static void saveToCache(Context context, String key, String value) {
        if (context == null || TextUtils.isEmpty(key)) {
            return;
        }
        if (value == null) {
            value = "";
        }
        AdCache2 cacheInstance = getInstance(context, false);
        if (cacheInstance.writer == null) {
            cacheInstance.writer = new CacheWriter(cacheInstance);
        }
        CacheWriter cacheWriter = cacheInstance.writer;
        try {
            cacheWriter.put(toKey(key), Codec.encryptToHex(value.getBytes(ut.ooOoo(new byte[]{}, new byte[]{}))));
        } catch (Exception e) {
            // the commit below runs either way
        } finally {
            executor.execute(new CacheSaveTask4(cacheWriter));
        }
    }

    public final void loadFromDisk() {
        synchronized (this.lock) {
            try {
                if (!this.loaded) {
                    this.loaded = true;
                    File fileStreamPath = this.appContext.getFileStreamPath(CACHE_FILE);
                    if (fileStreamPath.exists()) {
                        Map map = null;
                        FileInputStream fileInputStream = null;
                        ObjectInputStream objectInputStream = null;
                        try {
                            fileInputStream = new FileInputStream(fileStreamPath);
                            objectInputStream = new ObjectInputStream(fileInputStream);
                            Object object = objectInputStream.readObject();
                            if (object != null && (object instanceof Map)) {
                                map = (Map) object;
                            }
                        } catch (Throwable e) {
                            // an unreadable cache file is ignored
                        } finally {
                            try {
                                if (objectInputStream != null) {
                                    objectInputStream.close();
                                } else if (fileInputStream != null) {
                                    fileInputStream.close();
                                }
                            } catch (IOException e) {
                            }
                        }
                        if (map != null && map.size() > 0) {
                            this.entries.putAll(map);
                        }
                    }
                }
            } catch (Throwable e) {
            }
        }
    }
}
