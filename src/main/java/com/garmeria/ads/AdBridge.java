package com.garmeria.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.feedad.MMFeedAd;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

// Bridge to the mediation SDK's inner ad records (DSP info, view layers). The SDK stand-ins expose no inner
// records, so the look-ups find none and the view helpers leave the ad's own container as it is.
public final class AdBridge {
    public static Object getFeedAdView(MMFeedAd ad) {
        return null;
    }

    public static Object getTemplateAdInfo(MMTemplateAd ad) {
        return null;
    }

    public static Object getAdObject(MMFullScreenInterstitialAd ad) {
        return null;
    }

    public static String toSafeString(Object info) {
        return info == null ? "" : String.valueOf(info);
    }

    public static String getStringValue(Object info) {
        return "";
    }

    public static int getIntValue(Object info) {
        return -1;
    }

    public static String getBannerText(String posId) {
        return "";
    }

    public static View attachView(Activity activity, ViewGroup container, int gravity) {
        return container;
    }

    public static View addAdLayers(ViewGroup container, ViewGroup layer, int gravity, int visibility, int errorVisibility) {
        return container;
    }

    public static void notifyStatus(int status) {
    }

    public static void setViewFlags(ViewGroup container, boolean preload, boolean autoShow) {
    }

    public static void destroyFullScreenAd(MMFullScreenInterstitialAd ad) {
    }

    public static void showFullScreenAd(MMFullScreenInterstitialAd ad) {
    }

    public static void showFullScreenAdWithFlags(MMFullScreenInterstitialAd ad, boolean a, boolean b, boolean c) {
    }
}
