/*
 * Handles the result of a native ad request for AdManager2. On success it replaces the current
 * banner with a NativeAdView2 bound to the first ad in the list and added to the given container.
 * On a load error it reports event code 3 and posts result 3 to the callback through the manager's
 * main handler. A Throwable while building the view is handled the same way.
 */
package com.garmeria.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.android.gs.mi.AdCallback;
import com.bytedance.adsdk.utils.ut;
import com.garmero.adview.NativeAdView2;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.util.List;

public final class NativeAdLoadListener implements AdLoadListener2 {
    public String lastTitle;
    public final AdManager2 loader;
    public final Activity activity;
    public final String placementId;
    public final AdCallback callback;
    public final ViewGroup container;

    public NativeAdLoadListener(AdManager2 manager, Activity activity, String placementId, AdCallback callback, ViewGroup container) {
        this.loader = manager;
        this.activity = activity;
        this.placementId = placementId;
        this.callback = callback;
        this.container = container;
    }

    @Override
    public final void onAdLoaded(String adKey, NativeAdListener adData) {
        try {
            // The old banner is destroyed before the list is checked, so it is cleared even when
            // the result holds no ads.
            this.loader.destroyBanner();
            List<NativeUnifiedADData> list = adData.ads;

            if (list != null && list.size() > 0) {
                // Only the first ad of the list is used.
                this.loader.nativeAd = list.get(0);
            }

            if (this.loader.nativeAd != null) {
                NativeAdView2 adView = new NativeAdView2(this.activity);
                adView.bind(this.loader.nativeAd, new ActionClickListener2(this));
                this.container.addView(adView);
                // Sizing runs after addView, once the view is attached to the container.
                AdManager2.resizeBanner(this.loader, this.activity, adView);
                this.loader.bannerAdHolder = adView;
                // lastTitle keeps the title of the ad most recently bound.
                this.lastTitle = this.loader.nativeAd.getTitle();
                this.loader.nativeAd.setNativeAdEventListener(new NativeAdListener3(this, adKey));
                List<View> clickableViews = adView.getClickableViews();

                // The view's clickable views are handed to bindAdToView so the SDK treats taps on
                // them as ad clicks; bindVideo follows the binding.
                this.loader.nativeAd.bindAdToView(this.activity, adView, null, clickableViews);
                adView.bindVideo();
            }
        } catch (Throwable e) {
            // e.getMessage() can be null and is passed as the detail as it is.
            this.loader.reportEvent(this.activity, this.placementId, "", ut.ooOoo(new byte[0], new byte[0]), 3, e.getMessage());
            ut.postResult(this.callback, 3, this.loader.mainHandler);
        }
    }

    @Override
    public final void onError(int code, String message) {
        // The detail joins the numeric code and the message with the ut.ooOoo value between them.
        this.loader.reportEvent(this.activity, this.placementId, "", ut.ooOoo(new byte[0], new byte[0]), 3, code + ut.ooOoo(new byte[0], new byte[0]) + message);
        ut.postResult(this.callback, 3, this.loader.mainHandler);
    }
}
