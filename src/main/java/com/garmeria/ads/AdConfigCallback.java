/*
 * Handles a string result by parsing it as JSON, choosing a placement id and preloading ads for
 * it. The id read from the JSON is replaced by a non-empty value that AdManager4.lookupMappedValue
 * returns for the source id, and an empty id ends the work. An AdCache is then loaded for that id.
 * When the status field is nonzero and the cache holds any ads, each ad type found in it starts
 * the matching AdPreloader load on the held activity.
 */
package com.garmeria.ads;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.adsdk.utils.ut;

import org.json.JSONObject;

public final class AdConfigCallback implements StringCallback {

    public final String type;
    public final AdManager4 helper;
    public final Activity activity;
    
    public AdConfigCallback(AdManager4 helper, String type, Activity activity) {
        this.helper = helper;
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        // Any failure while parsing or preloading is swallowed, so a malformed response only skips
        // preloading and nothing reaches the caller.
        try {
            if (!TextUtils.isEmpty(result)) {
                JSONObject jsonObject = new JSONObject(result);

                int status = jsonObject.optInt(ut.ooOoo(new byte[]{},new byte[]{}));

                jsonObject.optString(ut.ooOoo(new byte[]{},new byte[]{}));
                String posId = jsonObject.optString(ut.ooOoo(new byte[]{},new byte[]{}));

                String sourceId = jsonObject.optString(ut.ooOoo(new byte[]{},new byte[]{}));

                // A non-empty mapped value takes priority over the id carried in the response.
                String mappedPosId = AdManager4.lookupMappedValue(helper, ut.ӿ, sourceId);
                if (!TextUtils.isEmpty(mappedPosId)) {
                    posId = mappedPosId;
                }


                if (TextUtils.isEmpty(posId)) {
                    return;
                }

                // For a matching type, the id gets a ut.ooOoo string and "10" appended unless it
                // already contains that string, so the suffix is never added twice.
                if (ut.ooOoo(new byte[]{},new byte[]{}).equals(type) && !posId.contains(ut.ooOoo(new byte[]{},new byte[]{}))) {
                    posId = posId + ut.ooOoo(new byte[]{},new byte[]{}) + "10";
                }
                AdCache cacheStore = new AdCache();
                cacheStore.loadAds(posId, "");

                // Preloading needs both a nonzero status and at least one cached ad; a zero status
                // loads the cache but starts nothing.
                if (status != 0) {
                    if (cacheStore.getAllAds().size() > 0) {
                        if (cacheStore.getAdsByType(0).size() > 0) {
                            AdPreloader.getInstance().loadBanner(activity, posId, null);
                        }
                        if (cacheStore.getAdsByType(10).size() > 0) {
                            AdPreloader.getInstance().loadSplash(activity, posId, null);
                        }
                        if (cacheStore.getAdsByType(4).size() > 0) {
                            AdPreloader.getInstance().loadRewardVideo(activity, posId, null);
                        }
                        if (cacheStore.getAdsByType(5).size() > 0) {
                            AdPreloader.getInstance().loadFullScreenVideo(activity, posId, null);
                        }
                        // Type 2 goes through loadFullScreenVideo, the same call used for type 5.
                        if (cacheStore.getAdsByType(2).size() > 0) {
                            AdPreloader.getInstance().loadFullScreenVideo(activity, posId, null);
                        }

                        if (cacheStore.getAdsByType(8).size() > 0) {
                            AdPreloader.getInstance().loadNativeExpress(activity, posId, null);
                        }
                    }
                }
            }
        } catch (Throwable t) {

        }
    }
    
    
}
