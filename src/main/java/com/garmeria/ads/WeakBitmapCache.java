/*
 * Bitmap cache that holds each value through a WeakReference in a synchronized map. A cached
 * bitmap can disappear once nothing else references it, and get or remove then return null.
 */
package com.garmeria.ads;

import android.graphics.Bitmap;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.HashSet;
import java.util.Map;

public class WeakBitmapCache implements BitmapCache {
    public final Map<String, Reference<Bitmap>> cache = DrawableFactory.newSyncMap();

    @Override
    public Collection keys() {
        Collection snapshot;
        synchronized (this.cache) {
            // Iterating a synchronized map's key set needs the map's own lock, so the keys are
            // copied under it and only the copy is returned.
            snapshot = new HashSet<>(this.cache.keySet());
        }
        return snapshot;
    }

    @Override
    public boolean put(String key, Bitmap value) {
        // Replaces any earlier entry for the key and always reports success.
        this.cache.put(key, new WeakReference<Bitmap>(value));
        return true;
    }

    @Override
    public Bitmap remove(String key) {
        Reference<Bitmap> reference = this.cache.remove(key);
        if (reference == null) {
            return null;
        }
        return reference.get();
    }

    @Override
    public Bitmap get(String key) {
        Reference<Bitmap> reference = this.cache.get(key);
        return (reference != null) ? reference.get() : null;
    }
}
