/*
 * Wraps another bitmap cache. Storing an entry first evicts the first existing key that the
 * comparator reports equal to the new key, then inserts the new entry. Reads, removals and key
 * listing pass straight through to the delegate.
 */
package com.garmeria.ads;

import android.graphics.Bitmap;

import java.util.Collection;
import java.util.Comparator;

/**
 * 寻找第一个匹配比较器的图片，并删除掉，再插入新图片
 *
 */
public class ComparatorBitmapCache implements BitmapCache {

    public final BitmapCache delegate;
    public final Comparator<String> comparator;

    public ComparatorBitmapCache(BitmapCache delegate, Comparator<String> comparator) {
        this.delegate = delegate;
        this.comparator = comparator;
    }

    @Override
    public Collection<String> keys() {
        return delegate.keys();
    }

    @Override
    public boolean put(String key, Bitmap value) {
        // Locking on the delegate makes the scan, the eviction and the insert one step for any
        // other code that also locks on it.
        synchronized (delegate) {
            String finded = null;
            for (String originKey : delegate.keys()) {
                if (comparator.compare(key, originKey) == 0) {
                    finded = originKey;
                    break;
                }
            }
            // If no key matches, nothing is evicted. If several keys match, only the first one met
            // while iterating is removed.
            if (finded != null) {
                delegate.remove(finded);
            }
            return delegate.put(key, value);
        }
    }

    @Override
    public Bitmap remove(String key) {
        return delegate.remove(key);
    }

    @Override
    public Bitmap get(String key) {
        return delegate.get(key);
    }
}
