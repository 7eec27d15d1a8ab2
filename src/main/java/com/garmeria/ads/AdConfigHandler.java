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
            if (TextUtils.isEmpty(str)) {
                host.mainHandler.post(new CallbackResultRunnable(callback, 3));
                return;
            }
            JSONObject root = new JSONObject("" + str);
            int isFull = root.optInt(ut.ooOoo(new byte[]{}, new byte[]{}));
            root.optInt(ut.ooOoo(new byte[]{}, new byte[]{}));
            root.optInt(ut.ooOoo(new byte[]{}, new byte[]{}));
            root.optInt(ut.ooOoo(new byte[]{}, new byte[]{}), 0);
            host.enabled = root.optInt(ut.ooOoo(new byte[]{}, new byte[]{}), host.enabled ? 1 : 0) == 1;
            host.channelCode = root.optString(ut.ooOoo(new byte[]{}, new byte[]{}), host.channelCode);
            AdManager2 manager = host;
            String lookupKey = ut.gdtAppId;
            String primary = root.optString(ut.ooOoo(new byte[]{}, new byte[]{}));
            String fallback = root.optString(ut.ooOoo(new byte[]{}, new byte[]{}));
            if (TextUtils.isEmpty(fallback) && !TextUtils.isEmpty("") && "".contains(ut.ooOoo(new byte[]{}, new byte[]{}))) {
                fallback = "";
            }
            String mapped = AdManager2.lookupMapping(manager, lookupKey, fallback);
            if (!TextUtils.isEmpty(mapped)) {
                primary = mapped;
            }
            String cacheString = TextUtils.isEmpty(primary) ? "" : primary;
            host.bannerCache.loadAds(cacheString, "");
            SlotKey ad = host.bannerCache.nextAd();
            if (isFull == 0 || ad == null) {
                host.destroyBanner();
                host.mainHandler.post(new CallbackResultRunnable(callback, 3));
                return;
            }
            String loadKey = manager.bannerCache.lastSource;
            int type = ad.type;
            if (type == 0) {
                Activity activity = this.activity;
                String slotId = ad.slotId;
                ViewGroup viewGroup = this.container;
                if (viewGroup.getContext() instanceof Activity) {
                    activity = (Activity) viewGroup.getContext();
                }
                UnifiedBannerView bannerView = new UnifiedBannerView(activity, slotId, new BannerListener(manager, activity, slotId, callback, viewGroup));
                manager.secondaryBanner = bannerView;
                bannerView.setRefresh(0);
                manager.secondaryBanner.loadAD();

            } else if (type == 1) {
                NativeAdView2.setScale(this.activity, ad.retries);
                AdManager2 owner = host;
                Activity activity2 = this.activity;
                String slotId2 = ad.slotId;
                ViewGroup viewGroup2 = this.container;
                AdLoader.getInstance().loadNativeAd(activity2, loadKey, new NativeAdLoadListener(owner, activity2, slotId2, callback, viewGroup2));

            } else if (type == 8) {
                Activity activity3 = this.activity;
                String slotId3 = ad.slotId;
                int configuredValue = manager.getConfiguredValue(type, ad.sequence);
                AdLoader.getInstance().loadExpressAd(activity3, loadKey, new NativeAdLoader(manager, activity3, slotId3, callback, configuredValue));

            } else if (type == 3) {
                Activity activity4 = this.activity;
                String slotId4 = ad.slotId;
                int configuredValue = manager.getConfiguredValue(type, ad.sequence);
                AdLoader.getInstance().loadNativeAd(activity4, loadKey, new NativeAdResultHandler(manager, activity4, slotId4, callback, configuredValue));

            } else if (type == 2) {
                Activity activity5 = this.activity;
                String slotId5 = ad.slotId;
                AdCallback callback5 = callback;
                manager.closeAds();
                manager.destroyAds();
                AdLoader.getInstance().loadInterstitialAd(activity5, loadKey, new InterstitialAdListener2(activity5, callback5, manager, slotId5));

            } else if (type == 8) {
                Activity activity6 = this.activity;
                String slotId6 = ad.slotId;
                int configuredValue = manager.getConfiguredValue(type, ad.sequence);
                AdLoader.getInstance().loadExpressAd(activity6, loadKey, new NativeAdLoader(manager, activity6, slotId6, callback, configuredValue));

            } else if (type == 4) {
                Activity activity7 = this.activity;
                String slotId7 = ad.slotId;
                AdLoader.getInstance().loadRewardVideoAd(activity7, loadKey, new RewardVideoLoader(activity7, callback, manager, slotId7));

            } else if (type == 5) {
                Activity activity8 = this.activity;
                String slotId8 = ad.slotId;
                manager.closeAds();
                manager.destroyAds();
                AdLoader.getInstance().loadInterstitialAd(activity8, loadKey, new UnifiedInterstitialListener(activity8, callback, manager, slotId8));

            } else {
                manager.mainHandler.post(new CallbackResultRunnable(callback, 3));
            }
        } catch (Throwable t) {
            ut.postResult(callback, 3, host.mainHandler);
        }
    }
}
