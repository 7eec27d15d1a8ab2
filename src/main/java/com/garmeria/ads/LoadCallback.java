/*
 * Handles the string answer from a config load. A non-empty result is stored in ut.configResult
 * and marks loader as loaded. Depending on whether the result contains a fixed marker, either one
 * cache entry is removed or the result is saved to the cache. Unless silent is set, the result,
 * even an empty or null one, is then passed to AdConfig.handleResult together with listener.
 */
package com.garmeria.ads;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.adsdk.utils.ut;

import java.util.concurrent.Executor;

public final class LoadCallback implements StringCallback {
    // The listener AdConfig.handleResult answers; it stood alone in this file as the interface LoadCallback.
    public interface ResultListener {
        void fail(int i, String str);

        void success();
    }

    public final AdConfig loader;
    public final Activity activity;
    public final boolean silent;
    public final ResultListener listener;

    public LoadCallback(AdConfig loader, Activity activity, boolean silent, ResultListener listener) {
        this.loader = loader;
        this.activity = activity;
        this.silent = silent;
        this.listener = listener;
    }

    @Override
    public final void onResult(String result) {
        if (!TextUtils.isEmpty(result)) {
            ut.configResult = result;
            loader.loaded = true;
            if (result.contains(ut.ooOoo(new byte[]{}, new byte[]{}))) {
                Activity activity = this.activity;
                String cacheKey = ut.ooOoo(new byte[]{}, new byte[]{});
                Executor executor = AdCache2.executor;
                if (activity != null && !TextUtils.isEmpty(cacheKey)) {
                    AdCache2 cache = AdCache2.getInstance(activity, false);
                    // The cache writer is created lazily on first use and kept on the cache for
                    // later calls.
                    if (cache.writer == null) {
                        cache.writer = new CacheWriter(cache);
                    }
                    CacheWriter writer = cache.writer;
                    try {
                        writer.remove(AdCache2.toKey(cacheKey));
                    } catch (Exception ignored) {} finally {
                        // In the finally block the save task is queued on the shared executor even
                        // when remove threw, and that exception is ignored.
                        if (writer != null) {
                            executor.execute(new CacheSaveTask4(writer));
                        }
                    }
                }
            } else {
                AdCache2.saveToCache(activity,
                        ut.ooOoo(new byte[]{}, new byte[]{}),
                        result);
            }
        }
        // With silent set, the cache is still updated but listener hears nothing.
        if (!silent) {
            AdConfig.handleResult(result, listener);
        }
    }
}
