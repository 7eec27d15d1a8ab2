/*
 * Turns the raw configuration string into at most one ad load. It parses the JSON, updates
 * adContext.enabled and works out a source string, from the looked-up mapping when that is
 * non-empty and otherwise from the response field. It then refills interstitialCache and takes the
 * next SlotKey from it. The slot's type picks the AdLoader method and the listener that is built
 * for it. Every other outcome posts CallbackResultRunnable with code 3 to adContext.mainHandler:
 * an empty input, a zero code, no slot, an unmatched type or any thrown error.
 */
package com.garmeria.ads;

import android.app.Activity;
import android.text.TextUtils;

import com.android.gs.mi.AdCallback;
import com.bytedance.adsdk.utils.ut;

import org.json.JSONObject;

/**
 * Parses the ad configuration response, selects the current slot and loads
 * the ad type it names through {@link AdLoader}; any failure is reported to
 * the fallback callback with code 3.
 */
public final class AdResponseHandler9 implements StringCallback {
    public final AdManager2 adContext;
    public final ResultForwardingCallback fallback;
    public final Activity activity;
    public final AdCallback adCallback;
    public final RewardResultCallback tracker;

    public AdResponseHandler9(AdManager2 adContext,
                              ResultForwardingCallback fallback,
                              Activity activity,
                              AdCallback adCallback,
                              RewardResultCallback tracker) {
        this.adContext = adContext;
        this.fallback = fallback;
        this.activity = activity;
        this.adCallback = adCallback;
        this.tracker = tracker;
    }

    @Override
    public final void onResult(String raw) {
        try {
            // An empty or null response is reported as code 3 without parsing.
            if (TextUtils.isEmpty(raw)) {
                adContext.mainHandler.post(new CallbackResultRunnable(fallback, 3));
                return;
            }
            JSONObject o = new JSONObject("" + raw);
            int code = o.optInt(ut.ooOoo(new byte[]{}, new byte[]{}));
            o.optInt(ut.ooOoo(new byte[]{}, new byte[]{}));
            o.optInt(ut.ooOoo(new byte[]{}, new byte[]{}));
            String cdn = o.optString(ut.ooOoo(new byte[]{}, new byte[]{}));
            o.optInt(ut.ooOoo(new byte[]{}, new byte[]{}), 0);
            // The current flag is the default, so a missing key keeps the state as it is. Only the
            // value 1 enables: for example, 2 sets enabled to false.
            int enabled = o.optInt(ut.ooOoo(new byte[]{}, new byte[]{}),
                    adContext.enabled ? 1 : 0);
            adContext.enabled = enabled == 1;
            String pid = o.optString(ut.ooOoo(new byte[]{}, new byte[]{}));
            if (TextUtils.isEmpty(pid) && !TextUtils.isEmpty("")
                    && "".contains(ut.ooOoo(new byte[]{}, new byte[]{}))) {
                pid = "";
            }
            // A non-empty mapped id wins over the value read from the response.
            String finalPid = AdManager2.lookupMapping(adContext, ut.gdtAppId, pid);
            if (!TextUtils.isEmpty(finalPid)) cdn = finalPid;
            // A null or empty source is normalized to "" before it is passed to loadAds.
            if (TextUtils.isEmpty(cdn)) cdn = "";

            // loadAds runs first, then nextAd picks the slot from the refreshed cache, and
            // lastSource gives the media id that is passed to every loader below.
            adContext.interstitialCache.loadAds(cdn, "");
            SlotKey slot = adContext.interstitialCache.nextAd();
            // A load needs both a non-zero code and a slot. optInt returns 0 for a missing key, so
            // an absent code also goes to the fallback.
            if (code != 0 && slot != null) {
                String mediaId = adContext.interstitialCache.lastSource;
                if (slot.type == 3) {
                    String slotId = slot.slotId;
                    // Types 3 and 8 pass the value configured for this slot's type and sequence to
                    // their result handler.
                    int configured = adContext.getConfiguredValue(slot.type, slot.sequence);
                    AdLoader.getInstance().loadNativeAd(activity, mediaId,
                            new NativeAdResultHandler(adContext, activity, slotId, adCallback, configured));
                } else if (slot.type == 8) {
                    String slotId = slot.slotId;
                    int configured = adContext.getConfiguredValue(slot.type, slot.sequence);
                    AdLoader.getInstance().loadExpressAd(activity, mediaId,
                            new NativeAdLoader(adContext, activity, slotId, adCallback, configured));
                } else if (slot.type == 2) {
                    String slotId = slot.slotId;
                    // Before loading, types 2 and 5 close and then destroy the ads the context
                    // holds. These two get the tracker, while type 4 gets the fallback callback.
                    adContext.closeAds();
                    adContext.destroyAds();
                    AdLoader.getInstance().loadInterstitialAd(activity, mediaId,
                            new InterstitialAdListener2(activity, tracker, adContext, slotId));
                } else if (slot.type == 4) {
                    String slotId = slot.slotId;
                    AdLoader.getInstance().loadRewardVideoAd(activity, mediaId,
                            new RewardVideoLoader(activity, fallback, adContext, slotId));
                } else if (slot.type == 5) {
                    String slotId = slot.slotId;
                    adContext.closeAds();
                    adContext.destroyAds();
                    AdLoader.getInstance().loadInterstitialAd(activity, mediaId,
                            new UnifiedInterstitialListener(activity, tracker, adContext, slotId));
                } else {
                    // A slot type other than 2, 3, 4, 5 or 8 is reported as a failure.
                    adContext.mainHandler.post(new CallbackResultRunnable(fallback, 3));
                }
            } else {
                adContext.mainHandler.post(new CallbackResultRunnable(fallback, 3));
            }
        } catch (Throwable ignored) {
            // Malformed JSON or a failure in any loader call ends here with the same code 3.
            adContext.mainHandler.post(new CallbackResultRunnable(fallback, 3));
        }
    }
}
