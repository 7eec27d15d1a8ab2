/*
 * Handles a config response, a JSON string. It reads a code and a source id, falling back to the
 * default placement id when the source is empty. For each ad type that an AdCache loaded for that
 * source holds (4, 5, 8, 9), it starts the matching preload on the AdManager5 singleton with the
 * config's load timeout and no listener. Any Throwable is swallowed, so a bad or empty response
 * simply loads nothing.
 */
package com.garmeria.ads;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.adsdk.utils.ut;

import org.json.JSONObject;

/** The preload slot's config answer: loads ahead the Xiaomi ads of the slots it lists. */
public final class AdResponseParser implements StringCallback {
    public final AdConfig config;
    public final Activity activity;
    public final String defaultPlacementId;

    public AdResponseParser(AdConfig config, Activity activity, String defaultPlacementId) {
        this.config = config;
        this.activity = activity;
        this.defaultPlacementId = defaultPlacementId;
    }

    @Override
    public final void onResult(String result) {
        try {
            if (TextUtils.isEmpty(result)) {
                return;
            }
            JSONObject json = new JSONObject(result);
            int code = json.optInt(ut.ooOoo(new byte[]{}, new byte[]{}));
            String source = json.optString(ut.ooOoo(new byte[]{}, new byte[]{}));
            if (TextUtils.isEmpty(source)) {
                source = defaultPlacementId;
            }
            // optInt returns 0 for a missing key, so an absent code also stops here, as does a
            // source that is still empty after the fallback.
            if (code == 0 || TextUtils.isEmpty(source)) {
                return;
            }
            AdCache cache = new AdCache();
            cache.loadAds(source, "");
            AdManager5 manager = AdManager5.getInstance();
            long timeout = config.loadTimeout;
            // Each type is checked on its own, so one response can start several loads.
            if (cache.getAdsByType(4).size() > 0) {
                manager.loadRewardVideoAd(activity, source, null, timeout, "");
            }
            if (cache.getAdsByType(5).size() > 0) {
                manager.loadInterstitialAd(activity, source, null, timeout, "", false);
            }
            if (cache.getAdsByType(8).size() > 0) {
                manager.loadTemplateAd(activity, source, null, timeout, "");
            }
            if (cache.getAdsByType(9).size() > 0) {
                manager.loadFeedAd(activity, source, 1, null, timeout, "");
            }
        } catch (Throwable ignored) {
        }
    }
}
