/*
 * Parses a configuration string as JSON, updates the host AdManager2's enabled flag and channel
 * code, then takes the next slot from the host's banner cache to decide which kind of ad to load.
 * The slot's type picks the loader: a UnifiedBannerView for type 0, or an AdLoader native,
 * express, interstitial or reward-video load for the other handled types, each with a listener
 * bound to the same callback. Each failure path, whether an empty string, a zero flag, no slot, an
 * unhandled type or a thrown error, reports result code 3 to the callback through the host's main
 * handler.
 */
package com.garmeria.ads;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.android.gs.mi.AdCallback;
import com.bytedance.adsdk.utils.ut;
import com.garmero.adview.NativeAdView2;
import com.qq.e.ads.banner2.UnifiedBannerView;

import org.json.JSONObject;

public final class AdConfigHandler implements StringCallback {
    public final AdManager2 host;
    public final AdCallback callback;
    public final Activity activity;
    public final ViewGroup container;

    public AdConfigHandler(AdManager2 host, AdCallback callback, Activity activity, ViewGroup container) {
        this.host = host;
        this.callback = callback;
        this.activity = activity;
        this.container = container;
    }

    @Override
    public final void onResult(String str) {
        try {
            // A null or empty result skips parsing and reports code 3 at once.
            if (TextUtils.isEmpty(str)) {
                host.mainHandler.post(new CallbackResultRunnable(callback, 3));
                return;
            }
            JSONObject root = new JSONObject("" + str);
            int isFull = root.optInt(ut.ooOoo(new byte[]{}, new byte[]{}));
            root.optInt(ut.ooOoo(new byte[]{}, new byte[]{}));
            root.optInt(ut.ooOoo(new byte[]{}, new byte[]{}));
            root.optInt(ut.ooOoo(new byte[]{}, new byte[]{}), 0);
            // The current flag is passed as the default, so a missing key keeps it unchanged; only
            // a stored 1 enables it, so a stored 2 disables it just like 0.
            host.enabled = root.optInt(ut.ooOoo(new byte[]{}, new byte[]{}), host.enabled ? 1 : 0) == 1;
            // Like the enabled flag, channelCode keeps its current value when the key is missing.
            host.channelCode = root.optString(ut.ooOoo(new byte[]{}, new byte[]{}), host.channelCode);
            AdManager2 manager = host;
            String lookupKey = ut.gdtAppId;
            String primary = root.optString(ut.ooOoo(new byte[]{}, new byte[]{}));
            String fallback = root.optString(ut.ooOoo(new byte[]{}, new byte[]{}));
            if (TextUtils.isEmpty(fallback) && !TextUtils.isEmpty("") && "".contains(ut.ooOoo(new byte[]{}, new byte[]{}))) {
                fallback = "";
            }
            // A non-empty mapping result replaces the primary string read from the JSON; otherwise
            // that string stands.
            String mapped = AdManager2.lookupMapping(manager, lookupKey, fallback);
            if (!TextUtils.isEmpty(mapped)) {
                primary = mapped;
            }
            // loadAds receives an empty string rather than null when neither source supplied a
            // value.
            String cacheString = TextUtils.isEmpty(primary) ? "" : primary;
            host.bannerCache.loadAds(cacheString, "");
            SlotKey ad = host.bannerCache.nextAd();
            // optInt returns 0 for a missing key, so an absent flag also tears down the current
            // banner and reports failure, as does a cache with no slot to serve.
            if (isFull == 0 || ad == null) {
                host.destroyBanner();
                host.mainHandler.post(new CallbackResultRunnable(callback, 3));
                return;
            }
            // Read once after loadAds and passed as the load key to every AdLoader call below.
            String loadKey = manager.bannerCache.lastSource;
            int type = ad.type;
            if (type == 0) {
                Activity activity = this.activity;
                String slotId = ad.slotId;
                ViewGroup viewGroup = this.container;
                // The banner is built on the container's own Activity when its context is one,
                // otherwise on the activity given to this handler.
                if (viewGroup.getContext() instanceof Activity) {
                    activity = (Activity) viewGroup.getContext();
                }
                UnifiedBannerView bannerView = new UnifiedBannerView(activity, slotId, new BannerListener(manager, activity, slotId, callback, viewGroup));
                // The view is stored on the manager first and loadAD is then called through that
                // field.
                manager.secondaryBanner = bannerView;
                bannerView.setRefresh(0);
                manager.secondaryBanner.loadAD();

            } else if (type == 1) {
                // The slot's retries value is applied as the native view scale before the native
                // load begins.
                NativeAdView2.setScale(this.activity, ad.retries);
                String slotId = ad.slotId;
                AdLoader.getInstance().loadNativeAd(activity, loadKey, new NativeAdLoadListener(host, activity, slotId, callback, container));

            } else if (type == 8) {
                String slotId = ad.slotId;
                // The listener receives a value looked up from the slot's type and sequence.
                int configuredValue = manager.getConfiguredValue(type, ad.sequence);
                AdLoader.getInstance().loadExpressAd(activity, loadKey, new NativeAdLoader(manager, activity, slotId, callback, configuredValue));

            } else if (type == 3) {
                String slotId = ad.slotId;
                int configuredValue = manager.getConfiguredValue(type, ad.sequence);
                AdLoader.getInstance().loadNativeAd(activity, loadKey, new NativeAdResultHandler(manager, activity, slotId, callback, configuredValue));

            } else if (type == 2) {
                String slotId = ad.slotId;
                // Interstitial types 2 and 5 close and then destroy the manager's current ads
                // before loading a new one.
                manager.closeAds();
                manager.destroyAds();
                AdLoader.getInstance().loadInterstitialAd(activity, loadKey, new InterstitialAdListener2(activity, callback, manager, slotId));

            } else if (type == 8) {
                String slotId = ad.slotId;
                int configuredValue = manager.getConfiguredValue(type, ad.sequence);
                AdLoader.getInstance().loadExpressAd(activity, loadKey, new NativeAdLoader(manager, activity, slotId, callback, configuredValue));

            } else if (type == 4) {
                String slotId = ad.slotId;
                AdLoader.getInstance().loadRewardVideoAd(activity, loadKey, new RewardVideoLoader(activity, callback, manager, slotId));

            } else if (type == 5) {
                String slotId = ad.slotId;
                manager.closeAds();
                manager.destroyAds();
                AdLoader.getInstance().loadInterstitialAd(activity, loadKey, new UnifiedInterstitialListener(activity, callback, manager, slotId));

            } else {
                // Any other type has no loader and reports code 3.
                manager.mainHandler.post(new CallbackResultRunnable(callback, 3));
            }
        } catch (Throwable t) {
            // Any thrown error, including malformed JSON, is reported as code 3 through
            // ut.postResult on the main handler.
            ut.postResult(callback, 3, host.mainHandler);
        }
    }
}
