/*
 * Holds a table of named size entries parsed from a config string and turns one entry into a pixel
 * size. parseConfig fills sizeMap under a lock, and resolveSize reads only the entry stored under
 * this instance's key. The entry's chance decides at random whether the configured size or
 * AppAdHelper.getScaleValue() is used.
 */
package com.garmeria.ads;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.TypedValue;

import com.bytedance.adsdk.utils.ut;
import com.garmeria.vfs.AdFlags;

import java.util.Map;
import java.util.Random;

public final class AdSizeConfig {
    /**
     * Computed once per instance; resolveSize looks up only this name.
     */
    public final String key = ut.ooOoo(new byte[]{}, new byte[]{});
    public String configString;
    /**
     * Maps a name to an Integer array of {size, chance}. It is locked while being rebuilt.
     */
    public final Map sizeMap;

    public AdSizeConfig() {
        ut.ooOoo(new byte[]{}, new byte[]{});
        sizeMap = new ArrayMap();
    }

    // Each entry holds a name, a size and an optional chance in percent (100 when missing).
    public final void parseConfig(String config) {
        configString = config;
        // The map is cleared first, so entries from an earlier config never survive a new call.
        synchronized (sizeMap) {
            sizeMap.clear();
            try {
                if (!TextUtils.isEmpty(configString)) {
                    String[] pairs = configString.split(ut.ooOoo(new byte[]{}, new byte[]{}));
                    if (pairs != null && pairs.length > 0) {
                        for (String pair : pairs) {
                            // A later entry with the same name overwrites an earlier one. An entry
                            // without the inner separator is ignored.
                            if (!TextUtils.isEmpty(pair) && pair.contains(ut.ooOoo(new byte[]{}, new byte[]{}))) {
                                String[] parts = pair.split(ut.ooOoo(new byte[]{}, new byte[]{}));
                                if (parts != null && parts.length >= 3) {
                                    sizeMap.put(parts[0], new Integer[]{Integer.valueOf(parts[1]), Integer.valueOf(parts[2])});
                                } else {
                                    // An entry with one part throws on parts[1]. A non-numeric
                                    // part also throws. The catch below swallows the error and
                                    // ends the loop, so the entries that follow are not added.
                                    sizeMap.put(parts[0], new Integer[]{Integer.valueOf(parts[1]), 100});
                                }
                            }
                        }
                    }
                }
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Returns a size in pixels, or the value given when it is negative and ads are enabled. That
     * negative value is returned unchanged and not converted.
     */
    public final int resolveSize(Context context, int value) {
        boolean initialized = AdFlags.initialized;
        int size = value;
        // When ads are disabled, the fallback is used whatever the value given.
        if (AdSettings.defaultInstance.isAdEnabled()) {
            if (size >= 0) {
                if (sizeMap.containsKey(key)) {
                    Integer[] config = (Integer[]) sizeMap.get(key);
                    if (config != null && config.length >= 2) {
                        size = config[0];
                        int probability = config[1];
                        if (probability > 0) {
                            int random = new Random().nextInt(100);
                            // nextInt(100) gives 0..99. With a chance of 30, draws 0..29 keep the
                            // configured size and 30..99 switch to the fallback. A chance of 100
                            // always keeps it.
                            if (random >= probability) {
                                size = AppAdHelper.getScaleValue();
                            }
                        } else {
                            size = AppAdHelper.getScaleValue();
                        }
                    } else {
                        size = AppAdHelper.getScaleValue();
                    }
                } else {
                    size = AppAdHelper.getScaleValue();
                }
            }
        } else {
            size = AppAdHelper.getScaleValue();
        }

        if (size > 0) {
            // Treats size as dp. For example, 20 at density 2.0 becomes 40 px. This includes a
            // positive fallback assigned above.
            size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, context.getResources().getDisplayMetrics());
        }
        // A zero result, whether configured or produced by conversion, is replaced by the
        // unconverted fallback.
        if (size == 0) {
            return AppAdHelper.getScaleValue();
        }
        return size;
    }
}
