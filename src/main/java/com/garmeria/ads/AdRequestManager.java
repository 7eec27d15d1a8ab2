package com.garmeria.ads;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.garmero.adview.AdPopupView;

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
}
