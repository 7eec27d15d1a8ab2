/*
 * Preloads ads for one slot from a config reply instead of showing them. It resolves a slot string
 * from the JSON or from a mapping and parses it into a throwaway AdCache. It then starts an
 * AdLoader load for each ad type the cache holds. Every load gets a null callback, and every
 * failure posts result 3 with a null callback.
 */
package com.garmeria.ads;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.adsdk.utils.ut;

import org.json.JSONObject;

/**
 * 处理配置响应：解析返回的广告配置，判断是否需要加载广告。
 *
 * Handles a config response: parses ad config and decides whether to load ads.
 */
public final class SlotResponseHandler implements StringCallback {

    public final AdManager2 loader;
    public final String slotId;
    public final Activity activity;

    public SlotResponseHandler(AdManager2 loader, String slotId, Activity activity) {
        this.loader = loader;
        this.slotId = slotId;
        this.activity = activity;
    }

    @Override
    public final void onResult(String result) {
        try {
            if (TextUtils.isEmpty(result)) {
                loader.mainHandler.post(new CallbackResultRunnable(null, 3));
                return;
            }
            JSONObject root = new JSONObject(result);
            // A value of 0 stops all loading, but only after the slot string has been parsed.
            int enabled = root.optInt(ut.ooOoo(new byte[]{}, new byte[]{}));
            String name = root.optString(ut.ooOoo(new byte[]{}, new byte[]{}));
            String slots = root.optString(ut.ooOoo(new byte[]{}, new byte[]{}));
            String version = root.optString(ut.ooOoo(new byte[]{}, new byte[]{}));

            // Resolve slots: use mapped source if available, else raw slots
            String mapped = AdManager2.lookupMapping(loader, ut.ӿ, version);
            // The reply's version value is the mapping lookup key; a non-empty mapping wins over
            // the raw slots.
            String resolvedSlots = TextUtils.isEmpty(mapped) ? slots : mapped;
            if (TextUtils.isEmpty(resolvedSlots)) {
                loader.mainHandler.post(new CallbackResultRunnable(null, 3));
                return;
            }

            // For the matching slot, append an extra entry of type 10 when it is missing
            if (ut.ooOoo(new byte[]{}, new byte[]{}).equals(slotId)
                    && !resolvedSlots.contains(ut.ooOoo(new byte[]{}, new byte[]{}))) {
                // The append happens only when slotId equals the checked constant, so other slots
                // are parsed exactly as received.
                resolvedSlots = resolvedSlots + ut.ooOoo(new byte[]{}, new byte[]{}) + "10";
            }

            // Load ads and decide
            AdCache adCache = new AdCache();
            // An empty key makes resolveSource return the string unchanged and record nothing. A
            // fresh cache has no lastSource, so parsing always runs.
            adCache.loadAds(resolvedSlots, "");
            // loadAds skips entries that fail to parse, so a string with no valid entries also
            // ends here.
            if (enabled == 0 || adCache.getAllAds().size() <= 0) {
                loader.mainHandler.post(new CallbackResultRunnable(null, 3));
            } else {
                // The type checks are independent, and each load receives the full resolved
                // string. A string holding both type 5 and type 2 entries therefore starts
                // loadInterstitialAd twice.
                if (adCache.getAdsByType(0).size() > 0) {
                    AdLoader.getInstance().loadNativeAd(activity, resolvedSlots, null);
                }
                if (adCache.getAdsByType(10).size() > 0) {
                    AdLoader.getInstance().loadSplashAd(activity, resolvedSlots, null);
                }
                if (adCache.getAdsByType(4).size() > 0) {
                    AdLoader.getInstance().loadRewardVideoAd(activity, resolvedSlots, null);
                }
                if (adCache.getAdsByType(5).size() > 0) {
                    AdLoader.getInstance().loadInterstitialAd(activity, resolvedSlots, null);
                }
                if (adCache.getAdsByType(2).size() > 0) {
                    AdLoader.getInstance().loadInterstitialAd(activity, resolvedSlots, null);
                }
                if (adCache.getAdsByType(8).size() > 0) {
                    AdLoader.getInstance().loadExpressAd(activity, resolvedSlots, null);
                }
            }
        } catch (Throwable ignored) {
        }
    }
}
