package com.garmeria.ads;

import android.text.TextUtils;

import com.bytedance.adsdk.utils.ut;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 广告位轮询调度器——从来源字符串解析广告位，并在其中轮询取出。
 *
 * Round-robin ad slot scheduler — parses ad slots from a source string
 * and cycles through them.
 */
public final class AdCache {

    /** 每个 key 下记录过的来源列表 — sources recorded per key. */
    public static final HashMap slotMap = new HashMap();
    /** 可被替换的来源 — sources that may be replaced by another source of the same key. */
    public static final ArrayList slotKeys = new ArrayList();

    public String lastSource;
    public final ArrayList currentAds;
    public final ArrayList allAds;

    public AdCache() {
        this.lastSource = "";
        this.currentAds = new ArrayList();
        this.allAds = new ArrayList();
    }

    /**
     * 在 key 下记录来源；若该来源可被替换，则返回该 key 下最后记录的其他来源。
     * Records the source under the key; if the source is replaceable, returns
     * the last other source recorded under that key.
     */
    public static String resolveSource(String source, String key) {
        try {
            if (!TextUtils.isEmpty(source) && !TextUtils.isEmpty(key)) {
                if (slotKeys.size() > 0 && slotKeys.contains(source)
                        && slotMap.containsKey(key)) {
                    List list = (List) slotMap.get(key);
                    if (list != null && list.size() > 0) {
                        list.remove(source);
                        int last = list.size() - 1;
                        if (last >= 0) {
                            String val = (String) list.get(last);
                            if (!TextUtils.isEmpty(val)) {
                                return val;
                            }
                        }
                    }
                }
                // Record the source under its key
                List list = (List) slotMap.get(key);
                if (list == null) {
                    list = new ArrayList();
                }
                if (!list.contains(source)) {
                    list.add(source);
                }
                slotMap.put(key, list);
            }
        } catch (Throwable ignored) {
        }
        return source;
    }

    /**
     * 返回下一个广告位——从队首取出并放到队尾，实现轮询展示。
     * 返回 null 表示无可用广告位。
     * Returns the next ad slot — takes from front, puts to back for round-robin.
     * Returns null if no active slots.
     */
    public final synchronized SlotKey nextAd() {
        try {
            if (currentAds.size() > 0) {
                SlotKey slotKey = (SlotKey) currentAds.remove(0);
                currentAds.add(slotKey);
                return slotKey;
            }
        } catch (Throwable ignored) {
        }
        return null;
    }

    /**
     * 获取最后的广告来源字符串。
     * Get the last ad source string.
     */
    public final String getLastSource() {
        return lastSource == null ? "" : lastSource;
    }

    /**
     * 移除指定广告类型的所有广告位。
     * Remove all ad slots with the given ad types.
     */
    public final void removeTypes(int... adTypes) {
        if (adTypes.length <= 0) {
            return;
        }
        ArrayList updated = new ArrayList();
        synchronized (this) {
            if (currentAds.size() > 0) {
                for (Object item : currentAds) {
                    SlotKey slotKey = (SlotKey) item;
                    boolean shouldRemove = false;
                    for (int type : adTypes) {
                        if (slotKey.type == type) {
                            shouldRemove = true;
                            break;
                        }
                    }
                    if (!shouldRemove) {
                        updated.add(slotKey);
                    }
                }
                setAds(updated);
            }
        }
    }

    /**
     * 按广告类型获取广告位列表（从全量缓存中筛选）。
     * Get ad slots by type from the full cache.
     */
    public final synchronized ArrayList getAdsByType(int adType) {
        ArrayList result = new ArrayList();
        if (allAds.size() > 0) {
            for (Object item : allAds) {
                SlotKey slotKey = (SlotKey) item;
                if (slotKey.type == adType) {
                    result.add(slotKey);
                }
            }
        }
        return result;
    }

    /**
     * 获取全量广告位列表的副本。
     * Get a copy of the full ad slot list.
     */
    public final synchronized ArrayList getAllAds() {
        ArrayList copy = new ArrayList();
        if (allAds.size() > 0) {
            copy.addAll(allAds);
        }
        return copy;
    }

    /**
     * 从原始广告来源字符串加载广告位配置，解析后存入缓存。
     * 来源不同时才更新。
     * Load ad slot config from raw ad source string. Updates cache if source differs.
     */
    public final synchronized void loadAds(String source, String key) {
        try {
            if (TextUtils.isEmpty(source)) {
                return;
            }
            String optimized = resolveSource(source, key);
            if (!TextUtils.isEmpty(lastSource) && lastSource.equals(optimized)) {
                return;
            }
            ArrayList items = new ArrayList();
            String[] slots = optimized.split(ut.ooOoo(new byte[]{}, new byte[]{}));
            if (slots != null && slots.length > 0) {
                for (String slot : slots) {
                    try {
                        String[] parts = slot.split(ut.ooOoo(new byte[]{-61}, new byte[]{-7, 52, 84, -128, -102, 114, -95, -70}));
                        String slotKey = parts[0];
                        int type = Integer.valueOf(parts[1].trim());
                        SlotKey ks = new SlotKey(type, slotKey);
                        items.add(ks);
                        String value;
                        if (parts.length > 2) {
                            value = parts[2].trim();
                            if (!TextUtils.isEmpty(value)) {
                                int v = Integer.valueOf(value);
                                if (v <= 0) v = 1;
                                ks.version = v;
                            }
                        }
                        if (parts.length > 3) {
                            value = parts[3].trim();
                            if (!TextUtils.isEmpty(value)) {
                                ks.retries = Integer.valueOf(value);
                            }
                        }
                        if (parts.length > 4) {
                            value = parts[4].trim();
                            if (!TextUtils.isEmpty(value)) {
                                ks.sequence = Integer.valueOf(value);
                            }
                        }
                    } catch (Throwable ignored) {
                    }
                }
                if (items.size() > 0) {
                    lastSource = optimized;
                    setAds(items);
                }
            }
        } catch (Throwable ignored) {
        }
    }

    public final synchronized void setAds(ArrayList ads) {
        currentAds.clear();
        currentAds.addAll(ads);
        allAds.clear();
        allAds.addAll(ads);
    }
}
