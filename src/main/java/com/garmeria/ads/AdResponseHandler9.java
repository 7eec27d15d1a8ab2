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

    public AdResponseHandler9(AdManager2 ctx,
                              ResultForwardingCallback fallback,
                              Activity activity,
                              AdCallback adCallback,
                              RewardResultCallback tracker) {
        this.adContext = ctx;
        this.fallback = fallback;
        this.activity = activity;
        this.adCallback = adCallback;
        this.tracker = tracker;
    }

    @Override
    public final void onResult(String raw) {
        try {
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
            int enabled = o.optInt(ut.ooOoo(new byte[]{}, new byte[]{}),
                    adContext.enabled ? 1 : 0);
            adContext.enabled = enabled == 1;
            String pid = o.optString(ut.ooOoo(new byte[]{}, new byte[]{}));
            if (TextUtils.isEmpty(pid) && !TextUtils.isEmpty("")
                    && "".contains(ut.ooOoo(new byte[]{}, new byte[]{}))) {
                pid = "";
            }
            String finalPid = AdManager2.lookupMapping(adContext, ut.gdtAppId, pid);
            if (!TextUtils.isEmpty(finalPid)) cdn = finalPid;
            if (TextUtils.isEmpty(cdn)) cdn = "";

            adContext.interstitialCache.loadAds(cdn, "");
            SlotKey slot = adContext.interstitialCache.nextAd();
            if (code != 0 && slot != null) {
                AdManager2 ctx = adContext;
                String mediaId = ctx.interstitialCache.lastSource;
                if (slot.type == 3) {
                    Activity a = activity;
                    String slotId = slot.slotId;
                    int configured = ctx.getConfiguredValue(slot.type, slot.sequence);
                    AdCallback cb = adCallback;
                    AdLoader.getInstance().loadNativeAd(a, mediaId,
                            new NativeAdResultHandler(ctx, a, slotId, cb, configured));
                } else if (slot.type == 8) {
                    Activity a = activity;
                    String slotId = slot.slotId;
                    int configured = ctx.getConfiguredValue(slot.type, slot.sequence);
                    AdCallback cb = adCallback;
                    AdLoader.getInstance().loadExpressAd(a, mediaId,
                            new NativeAdLoader(ctx, a, slotId, cb, configured));
                } else if (slot.type == 2) {
                    Activity a = activity;
                    String slotId = slot.slotId;
                    RewardResultCallback rcb = tracker;
                    ctx.closeAds();
                    ctx.destroyAds();
                    AdLoader.getInstance().loadInterstitialAd(a, mediaId,
                            new InterstitialAdListener2(a, rcb, ctx, slotId));
                } else if (slot.type == 4) {
                    Activity a = activity;
                    String slotId = slot.slotId;
                    ResultForwardingCallback rcb = fallback;
                    AdLoader.getInstance().loadRewardVideoAd(a, mediaId,
                            new RewardVideoLoader(a, rcb, ctx, slotId));
                } else if (slot.type == 5) {
                    Activity a = activity;
                    String slotId = slot.slotId;
                    RewardResultCallback rcb = tracker;
                    ctx.closeAds();
                    ctx.destroyAds();
                    AdLoader.getInstance().loadInterstitialAd(a, mediaId,
                            new UnifiedInterstitialListener(a, rcb, ctx, slotId));
                } else {
                    adContext.mainHandler.post(new CallbackResultRunnable(fallback, 3));
                }
            } else {
                adContext.mainHandler.post(new CallbackResultRunnable(fallback, 3));
            }
        } catch (Throwable ignored) {
            adContext.mainHandler.post(new CallbackResultRunnable(fallback, 3));
        }
    }
}
