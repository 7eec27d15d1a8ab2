/*
 * Handles the text response of an ad configuration request and starts the matching ad load through
 * AdConfig. The response is parsed as JSON for a status code, an optional splash timeout, a few
 * ids and a message id. A source id is chosen, a cache is picked by ad type and filled, and the
 * cache's next SlotKey decides by its type which loader method runs. Each failure path ends in
 * reportError(slot, 3): empty text, a zero code or no next key, an unsupported type, disabled ads
 * or a thrown error. Some of these paths also report an event.
 */
package com.garmeria.ads;

import android.app.Activity;
import android.text.TextUtils;

import com.android.gs.mi.AdCallback;
import com.bytedance.adsdk.utils.ut;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdResponseHandler6 implements StringCallback {
    public final String adType;
    public final Activity activity;
    public final String defaultPlacement;
    public final AdCallback callback;
    public final SingleShotAdCallback sdkListener;
    public final CallbackGuard slot;
    public final long startTime;
    public final AdConfig loader;

    /**
     * Captures everything needed to start the load once the response arrives.
     */
    public AdResponseHandler6(AdConfig loader, CallbackGuard slot, Activity activity, String adType, String defaultPlacement, long startTime, SingleShotAdCallback sdkListener, AdCallback callback) {
        this.loader = loader;
        this.slot = slot;
        this.activity = activity;
        this.adType = adType;
        this.defaultPlacement = defaultPlacement;
        this.startTime = startTime;
        this.sdkListener = sdkListener;
        this.callback = callback;
    }

    @Override
    public final void onResult(String response) {
        try {
            if (TextUtils.isEmpty(response)) {
                loader.reportError(slot, 3);
                // The event message is a fixed text followed by the response.
                loader.reportEvent(activity, "", "", "", adType, "", 3, ut.ooOoo(new byte[0], new byte[0]) + response);
                return;
            }
            JSONObject json = new JSONObject(response);
            int code = json.optInt(ut.ooOoo(new byte[0], new byte[0]));
            int splashTimeout = json.optInt(ut.ooOoo(new byte[0], new byte[0]));
            String sdk = json.optString(ut.ooOoo(new byte[0], new byte[0]));
            String messageId = json.optString(ut.ooOoo(new byte[0], new byte[0]));
            TextUtils.isEmpty(json.optString(ut.ooOoo(new byte[0], new byte[0])));
            String appid = json.optString(ut.ooOoo(new byte[0], new byte[0]));
            // slotId falls back to defaultPlacement when appid is empty; otherwise it keeps the
            // first id, which appid then replaces as the source. For example, sdk A with appid B
            // gives slotId A and source B. The same sdk A with no appid gives slotId
            // defaultPlacement and source A.
            String slotId = TextUtils.isEmpty(appid) ? defaultPlacement : sdk;
            if (!TextUtils.isEmpty(appid)) {
                sdk = appid;
            }
            if (TextUtils.isEmpty(sdk)) {
                sdk = defaultPlacement;
            }
            // Only a positive timeout replaces the loader's current splashTimeout.
            if (splashTimeout > 0) {
                try {
                    loader.splashTimeout = splashTimeout;
                } catch (Throwable throwable) {
                }
            }
            // Two specific ad types get their own caches; every other type uses defaultCache.
            AdCache selectCache = loader.defaultCache;
            if (ut.ooOoo(new byte[0], new byte[0]).equals(adType)) {
                selectCache = loader.firstCache;
            } else if (ut.ooOoo(new byte[0], new byte[0]).equals(adType)) {
                selectCache = loader.secondCache;
            }
            if (!TextUtils.isEmpty(sdk)) {
                selectCache.loadAds(sdk, adType);
            } else if (ut.ooOoo(new byte[0], new byte[0]).equals(adType)) {
                selectCache = loader.defaultCache;
            }
            // When ads are disabled, entries of types 2, 8, 3, 5 and 6 are removed. A cache left
            // empty is then loaded again using slotId.
            if (!loader.isAdEnabled()) {
                selectCache.removeTypes(2);
                selectCache.removeTypes(8);
                selectCache.removeTypes(3);
                selectCache.removeTypes(5);
                selectCache.removeTypes(6);
                if (selectCache.getAllAds().size() <= 0) {
                    selectCache.loadAds(slotId, adType);
                }
            }
            SlotKey slotAd = selectCache.nextAd();
            // A zero code or an empty cache skips loading and falls through to the error report
            // below.
            if (code != 0 && slotAd != null) {
                // enable is true only for one ad type, and only when checkAdLimit passes for kind
                // 4 with limitKey.
                boolean enable = (ut.ooOoo(new byte[0], new byte[0]).equals(adType) && loader.checkAdLimit(4, loader.limitKey, true));
                String source = selectCache.lastSource;
                // Type 4 keys load a full-screen video even when isAdEnabled is false, before the
                // switch is reached.
                if (slotAd.type == 4) {
                    loader.loadFullScreenVideo(slotAd.sequence, startTime, activity, slot, slotAd.slotId, source, messageId, adType, enable, ut.ooOoo(new byte[0], new byte[0]).equals(adType));
                } else if (loader.isAdEnabled()) {
                    switch (slotAd.type) {
                        case 2:
                            loader.loadVideoWithCheck(slotAd.sequence, startTime, activity, sdkListener, slotAd.slotId, source, messageId, adType, enable, false);
                            break;
                        case 3:
                            // Type 3 loads a splash ad only when retries is -1; any other value
                            // loads a video ad instead.
                            if (loader.isAdEnabled() && slotAd.retries == -1) {
                                loader.loadSplashAd(activity, slotAd.slotId, source, callback, messageId, slotAd.sequence, startTime, adType);
                            } else {
                                loader.loadVideoAd(activity, slotAd.slotId, source, callback, messageId, slotAd.sequence, startTime, adType);
                            }
                            break;
                        case 4:
                        case 7:
                        case 9:
                        // Types 7, 9 and any unlisted type are reported as failures.
                        default:
                            loader.reportError(slot, 3);
                            break;
                        case 5:
                            loader.loadRewardAd(slotAd.sequence, startTime, activity, slot, slotAd.slotId, source, messageId, adType, enable, false);
                            break;
                        case 6:
                            loader.loadSplashAd(activity, slotAd.slotId, source, callback, messageId, slotAd.sequence, startTime, adType);
                            break;
                        case 8:
                            loader.loadNativeAd(slotAd.sequence, startTime, activity, null, callback, slotAd.slotId, source, messageId, adType);
                            break;
                        case 10:
                            loader.loadSplashView(slotAd.sequence, activity, callback, slotAd.slotId, messageId);
                            break;
                    }
                } else {
                    loader.reportError(slot, 3);
                }
                return;
            }
            loader.reportError(slot, 3);
            // An event is sent only when the server gave a non-zero code, which here means the
            // cache had no next ad.
            if (code != 0) {
                loader.reportEvent(activity, "", "", "", ut.ooOoo(new byte[0], new byte[0]), messageId, 3, ut.ooOoo(new byte[0], new byte[0]));
            }
        } catch (Throwable error) {
            loader.reportError(slot, 3);
            String message = "";
            // Detail is attached only when showErrorDetail is set: the raw response for a JSON
            // parse error, otherwise the stack trace.
            if (loader.showErrorDetail) {
                String traceString = AppEnvUtils.getStackTraceString(error);
                message = error instanceof JSONException ? response : traceString;
            }
            loader.reportEvent(activity, "", "", "", ut.ooOoo(new byte[0], new byte[0]), "", 3, message);
        }
    }
}
