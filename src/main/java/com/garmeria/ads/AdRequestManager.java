package com.garmeria.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.android.gs.mi.AdCallback;
import com.garmero.adview.AdBannerView;
import com.garmero.adview.AdPopupView;

import org.json.JSONException;
import org.json.JSONObject;

// Holder of the layer's own ad (an AdPopupView, no network SDK): AdEventReporter/AdClickListener4 and the views
// post their results on its handler; a close or a click takes the shown ad down.
public final class AdRequestManager {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Handler handler = mainHandler;
    public AdPopupView bannerView;

    public static void removeFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public final void closeAd() {
        removeFromParent(bannerView);
        bannerView = null;
    }

    public final void handleAdClick() {
        closeAd();
    }

    // RewardLoadResponseHandler: the ad (JSON) of the config answer, as an AdBannerView in the container.
    public final void showBanner(Activity activity, String ad, String source, ViewGroup container, AdCallback callback)
            throws JSONException {
        AdBannerView view = new AdBannerView(activity);
        view.bindData(new JSONObject(ad), new AdEventReporter(this, activity, "", "", source, callback));
        container.addView(view);
    }

    // RewardResponseHandler: the ad (JSON) of the config answer, as an AdPopupView in a FloatingPopup (its close
    // button takes both down: AdCloseClickListener).
    public final void loadAd(Activity activity, AdCallback callback, String ad, String source) throws JSONException {
        AdPopupView view = new AdPopupView(activity);
        view.bind(new JSONObject(ad), new AdEventReporter(this, activity, "", "", source, callback),
                new AdClickListener4(this, callback));
        bannerView = view;
        new FloatingPopup(activity, 0).show(view);
    }
}
