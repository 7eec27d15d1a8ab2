/*
 * Contract for a string-keyed bitmap store with lookup, put reporting success, removal and a key
 * listing.
 */
package com.garmeria.ads;

import android.graphics.Bitmap;

import java.util.Collection;

public interface BitmapCache {
    Bitmap get(String str);

    boolean put(String str, Bitmap bitmap);

    Bitmap remove(String str);

    Collection<String> keys();
}
