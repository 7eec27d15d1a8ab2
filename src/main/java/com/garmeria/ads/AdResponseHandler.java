/*
 * Turns the string reply of an ad-configuration request into one ad load for a slot, or into a
 * failure report on the callback. onResult parses a JSON object and stores its index in the
 * AdConfig. It then picks one of the AdConfig's AdCache objects by slot name and fills it with an
 * id from the reply or from defaultAdId. Finally it takes the next SlotKey from that cache and
 * dispatches on its type to one of the AdConfig load methods. All fields are set once in the
 * constructor and only read afterwards.
 */
package com.garmeria.ads;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.gs.mi.AdCallback;
import com.bytedance.adsdk.utils.ut;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdResponseHandler implements StringCallback {
    public final AdConfig adManager;
    public final AdCallback callback;
    public final Activity activity;
    public final String adSlot;
    public final String defaultAdId;
    /**
     * requestTime is passed unchanged to every load method and to loadSplashWithFallback.
     */
    public final long requestTime;

    public AdResponseHandler(AdConfig adManager, AdCallback callback, Activity activity, String adSlot, String defaultAdId, long requestTime) {
        this.adManager = adManager;
        this.callback = callback;
        this.activity = activity;
        this.adSlot = adSlot;
        this.defaultAdId = defaultAdId;
        this.requestTime = requestTime;
    }

    @Override
    public final void onResult(String result) {
        try {
            // For a null or empty reply, the failure is reported and the event text is the reply
            // appended to a fixed string, so no JSON is parsed.
            if (TextUtils.isEmpty(result)) {
                AdConfig.reportFailure(adManager, callback);
                adManager.reportSimpleEvent(activity, "", adSlot, "", 3, ut.o0ooo0o(new byte[]{}, new byte[]{}) + result);
                return;
            }

            JSONObject jsonObject = new JSONObject(result);
            // optInt and optString return 0 and "" for absent keys. A reply without a code
            // therefore reaches the failure branch later, because code 0 counts as failure.
            int code = jsonObject.optInt(ut.o0ooo0o(new byte[]{}, new byte[]{}));
            int index = jsonObject.optInt(ut.o0ooo0o(new byte[]{}, new byte[]{}));
            String adId = jsonObject.optString(ut.o0ooo0o(new byte[]{}, new byte[]{}));
            String key = jsonObject.optString(ut.o0ooo0o(new byte[]{}, new byte[]{}));

            String cacheUrl = jsonObject.optString(ut.o0ooo0o(new byte[]{}, new byte[]{}));
            TextUtils.isEmpty(cacheUrl);
            String backupAdId = jsonObject.optString(ut.o0ooo0o(new byte[]{}, new byte[]{}));
            // Id used to refill an empty cache when ads are disabled
            String fallbackAdId = TextUtils.isEmpty(backupAdId) ? defaultAdId : adId;
            // A non-empty backup id wins for loading, otherwise the reply id, otherwise
            // defaultAdId. Example: backup "" and adId "a" load "a" with fallback defaultAdId;
            // backup "b" and adId "a" load "b" with fallback "a".
            String loadedAdId = TextUtils.isEmpty(backupAdId) ? adId : backupAdId;
            if (TextUtils.isEmpty(loadedAdId)) {
                loadedAdId = defaultAdId;
            }

            // The index is stored before any cache is chosen, even when the reply later ends in
            // failure.
            AdConfig.setCurrentIndex(adManager, index);

            // The slot cache is the default choice. The chain below replaces it when adSlot equals
            // one of six fixed names, so an unmatched slot keeps the slot cache.
            AdCache cache = AdConfig.getSlotCache(adManager);
            if (ut.o0ooo0o(new byte[]{}, new byte[]{}).equals(adSlot)) {
                cache = AdConfig.getFirstCache(adManager);
            } else if (ut.o0ooo0o(new byte[]{}, new byte[]{}).equals(adSlot)) {
                cache = AdConfig.getSecondCache(adManager);
            } else if (ut.o0ooo0o(new byte[]{}, new byte[]{}).equals(adSlot)) {
                cache = AdConfig.getThirdCache(adManager);
            } else if (ut.o0ooo0o(new byte[]{}, new byte[]{}).equals(adSlot)) {
                cache = AdConfig.getFourthCache(adManager);
            } else if (ut.o0ooo0o(new byte[]{}, new byte[]{}).equals(adSlot)) {
                cache = adManager.defaultCache;
            } else if (ut.o0ooo0o(new byte[]{}, new byte[]{}).equals(adSlot)) {
                cache = AdConfig.getTemplateCache(adManager);
            }

            if (ut.o0ooo0o(new byte[]{}, new byte[]{}).equals(adSlot) || ut.o0ooo0o(new byte[]{}, new byte[]{}).equals(adSlot)) {
                // For two slots, the slot cache is reused instead of the slot-specific one when
                // the loaded id equals its last source.
                if (!TextUtils.isEmpty(loadedAdId) && loadedAdId.equals(AdConfig.getSlotCache(adManager).getLastSource())) {
                    cache = AdConfig.getSlotCache(adManager);
                }
            }

            if (!TextUtils.isEmpty(loadedAdId)) {
                // After the chosen cache is loaded, two slots also seed a second cache with the
                // same id while the slot cache has no last source. The second of these seeds
                // defaultCache although it tests the slot cache.
                cache.loadAds(loadedAdId, adSlot);
                if (ut.o0ooo0o(new byte[]{}, new byte[]{}).equals(adSlot)) {
                    if (TextUtils.isEmpty(AdConfig.getSlotCache(adManager).getLastSource())) {
                        AdConfig.getSlotCache(adManager).loadAds(loadedAdId, "");
                    }
                } else if (ut.o0ooo0o(new byte[]{}, new byte[]{}).equals(adSlot)) {
                    if (TextUtils.isEmpty(AdConfig.getSlotCache(adManager).getLastSource())) {
                        adManager.defaultCache.loadAds(loadedAdId, "");
                    }
                }
            } else if (ut.o0ooo0o(new byte[]{}, new byte[]{}).equals(adSlot)) {
                // With no id to load, each of three slots falls back to the slot cache when the
                // chosen cache has no last source.
                if (TextUtils.isEmpty(cache.getLastSource())) {
                    cache = AdConfig.getSlotCache(adManager);
                }
                if (TextUtils.isEmpty(cache.getLastSource())) {
                    // If even the slot cache is empty, the splash fallback runs only when
                    // tryAcquire grants the named permit for 60000 ms. The method returns either
                    // way without reporting failure.
                    if (AdConfigUtil.tryAcquire(ut.o0ooo0o(new byte[]{}, new byte[]{}), 60000L)) {
                        adManager.loadSplashWithFallback(activity, callback, defaultAdId, requestTime);
                    }
                    return;
                }
            } else if (ut.o0ooo0o(new byte[]{}, new byte[]{}).equals(adSlot)) {
                if (TextUtils.isEmpty(cache.getLastSource())) {
                    cache = AdConfig.getSlotCache(adManager);
                }
            } else if (ut.o0ooo0o(new byte[]{}, new byte[]{}).equals(adSlot)) {
                // For this slot, the swap to the slot cache depends on checkFlag applied to the
                // AdConfig's flag.
                if (AdConfig.checkFlag(adManager.flag)) {
                    cache = AdConfig.getSlotCache(adManager);
                }
            }

            if (!adManager.isAdEnabled()) {
                // When ads are disabled, type 4 entries are dropped. A cache left empty is
                // refilled from fallbackAdId so nextAd has entries to draw from.
                cache.removeTypes(4);
                if (cache.getAllAds().size() <= 0) {
                    cache.loadAds(fallbackAdId, adSlot);
                }
            }

            if (ut.o0ooo0o(new byte[]{}, new byte[]{}).equals(adSlot)) {
                // This one slot never keeps type 5 or type 4 entries.
                cache.removeTypes(5);
                cache.removeTypes(4);
            }

            // nextAd may return null. Code 0 or a null key both report failure, and the extra
            // event is sent only when the code was non-zero.
            SlotKey adKey = cache.nextAd();
            if (code == 0 || adKey == null) {
                AdConfig.reportFailure(adManager, callback);
                if (code != 0) {
                    adManager.reportSimpleEvent(activity, "", adSlot, key, 3, ut.o0ooo0o(new byte[]{}, new byte[]{}));
                }
                return;
            }

            // The foreground state is read once here and used only by the template branch.
            boolean isFront = AdActivityTracker.getTracker().isForeground;

            boolean canLoadReward = false;
            // canLoadReward is true only for one slot, and only when checkAdLimit passes for limit
            // type 2 or 5 on the AdConfig's adKey. It is handed to the video, reward and
            // full-screen loaders.
            if (ut.o0ooo0o(new byte[]{}, new byte[]{}).equals(adSlot)) {
                if (adManager.checkAdLimit(2, adManager.adKey, true) || adManager.checkAdLimit(5, adManager.adKey, true)) {
                    canLoadReward = true;
                }
            }

            // key2 is the cache's last source after nextAd and is passed to every loader.
            String key2 = cache.getLastSource();
            int adType = adKey.type;
            // Type 3 loads a splash ad when ads are enabled and retries is -1, otherwise a video.
            // Type 2 loads a checked video and 6 a splash ad. Type 8 loads templates when enabled
            // with version above 1, else a native ad. Type 5 loads a reward ad, 4 and 10 load only
            // when enabled, and other types report failure.
            if (adType == 3) {
                if (adManager.isAdEnabled() && adKey.retries == -1) {
                    adManager.loadSplashAd(activity, adKey.slotId, key2, callback, key, adKey.sequence, requestTime, adSlot);
                } else {
                    adManager.loadVideoAd(activity, adKey.slotId, key2, callback, key, adKey.sequence, requestTime, adSlot);
                }
            } else if (adType == 2) {
                // isFullscreenBackup is true when adSlot equals one of three fixed names.
                boolean isFullscreenBackup = ut.o0ooo0o(new byte[]{}, new byte[]{}).equals(adSlot)
                        || ut.o0ooo0o(new byte[]{}, new byte[]{}).equals(adSlot)
                        || ut.o0ooo0o(new byte[]{}, new byte[]{}).equals(adSlot);
                adManager.loadVideoWithCheck(adKey.sequence, requestTime, activity, callback, adKey.slotId, key2, key, adSlot, canLoadReward, isFullscreenBackup);
            } else if (adType == 6) {
                adManager.loadSplashAd(activity, adKey.slotId, key2, callback, key, adKey.sequence, requestTime, adSlot);
            } else if (adManager.isAdEnabled() && adKey.version > 1 && adKey.type == 8) {
                try {
                    // Earlier containers and every stored template ad are torn down first. Errors
                    // here are swallowed so the new containers are still created.
                    AdConfig.clearView(adManager.frameContainer);
                    AdConfig.clearView(adManager.secondFrameContainer);
                    ArrayList templates = adManager.templateList;
                    int size = templates.size();
                    for (int i = 0; i < size; i++) {
                        ((MMTemplateAd) templates.get(i)).destroy();
                    }
                    adManager.templateList.clear();
                } catch (Throwable ignored) {
                }

                ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
                FrameLayout primaryLayout = new FrameLayout(activity);
                ViewGroup primaryGroup = primaryLayout;
                // The primary container goes on top of the decor view and the secondary one at
                // index 0, below the existing content. Both are stored in the AdConfig so the next
                // template load can clear them.
                decorView.addView(primaryGroup);
                adManager.frameContainer = primaryLayout;

                FrameLayout secondaryLayout = new FrameLayout(activity);
                ViewGroup secondaryGroup = secondaryLayout;
                decorView.addView(secondaryGroup, 0);
                adManager.secondFrameContainer = secondaryLayout;

                ViewGroup overlay = OverlayManager.getInstance().showOverlay(activity, 80, primaryGroup);

                // The overlay replaces both targets only when ads are enabled and the app was not
                // in the foreground; otherwise the two new containers are used.
                if (adManager.isAdEnabled() && !isFront) primaryGroup = overlay;
                if (adManager.isAdEnabled() && !isFront) secondaryGroup = overlay;

                // One template load runs per version, with v as its position; version 3 gives
                // loads for 0, 1 and 2.
                for (int v = 0; v < adKey.version; v++) {
                    adManager.loadTemplateAd(activity, primaryGroup, secondaryGroup, v, adKey.slotId, key2, callback, key, adKey, requestTime, adSlot);
                }
            } else if (adKey.type == 8) {
                // The native load gets null where the template path passes containers.
                adManager.loadNativeAd(adKey.sequence, requestTime, activity, null, callback, adKey.slotId, key2, key, adSlot);
            } else if (adKey.type == 5) {
                boolean isFullscreenBackup = ut.o0ooo0o(new byte[]{}, new byte[]{}).equals(adSlot)
                        || ut.o0ooo0o(new byte[]{}, new byte[]{}).equals(adSlot)
                        || ut.o0ooo0o(new byte[]{}, new byte[]{}).equals(adSlot);
                adManager.loadRewardAd(adKey.sequence, requestTime, activity, callback, adKey.slotId, key2, key, adSlot, canLoadReward, isFullscreenBackup);
            } else if (adManager.isAdEnabled()) {
                if (adKey.type == 4) {
                    // Full-screen video always gets false as the backup flag here, unlike the type
                    // 2 and type 5 paths.
                    adManager.loadFullScreenVideo(adKey.sequence, requestTime, activity, callback, adKey.slotId, key2, key, adSlot, canLoadReward, false);
                } else if (adKey.type == 10) {
                    adManager.loadSplashView(adKey.sequence, activity, callback, adKey.slotId, key);
                } else {
                    AdConfig.reportFailure(adManager, callback);
                }
            } else {
                AdConfig.reportFailure(adManager, callback);
            }
        } catch (Throwable throwable) {
            // Any error from parsing or loading reports failure. The event text is empty unless
            // isCacheReady is true; then it is the stack trace, or the raw reply for a
            // JSONException.
            AdConfig.reportFailure(adManager, callback);
            String errorMsg;
            if (adManager.isCacheReady()) {
                errorMsg = AppEnvUtils.getStackTraceString(throwable);
                if (throwable instanceof JSONException) {
                    errorMsg = result;
                }
            } else {
                errorMsg = "";
            }
            adManager.reportSimpleEvent(activity, "", adSlot, "", 3, errorMsg);
        }
    }
}
