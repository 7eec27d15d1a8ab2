package com.garmeria.ads;

import android.content.Context;

import java.io.ObjectOutputStream;
import java.io.OutputStream;

/**
 * 缓存保存任务：将缓存映射写入文件。
 */
public final class CacheSaveTask4 implements Runnable {

    public final CacheWriter owner;

    public CacheSaveTask4(CacheWriter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        AdCache2 cache = owner.cache;
        synchronized (cache.lock) {
            if (cache.entries != null) {
                OutputStream os = null;
                ObjectOutputStream oos = null;
                try {
                    os = cache.appContext.openFileOutput(AdCache2.CACHE_FILE, Context.MODE_PRIVATE);
                    oos = new ObjectOutputStream(os);
                    oos.writeObject(cache.entries);
                } catch (Throwable ignored) {
                } finally {
                    try {
                        if (oos != null) {
                            oos.close();
                        } else if (os != null) {
                            os.close();
                        }
                    } catch (Throwable ignored) {
                    }
                }
            }
        }
    }
}
