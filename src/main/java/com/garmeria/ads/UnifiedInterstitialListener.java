package com.garmeria.ads;

import android.app.Activity;

import com.android.gs.mi.AdCallback;
import com.bytedance.adsdk.utils.ut;

/** Shows a loaded GDT interstitial (InterstitialListener reports its events), or reports the load error (3). */
public final class UnifiedInterstitialListener implements AdLoadListener {
    public final Activity activity;
    public final AdCallback callback;
    public final AdManager2 owner;
    public final String slotId;

    public UnifiedInterstitialListener(Activity activity, AdCallback callback, AdManager2 owner, String slotId) {
        this.activity = activity;
        this.callback = callback;
        this.owner = owner;
        this.slotId = slotId;
    }

    @Override
    public final void onLoaded(String placementId, GdtInterstitialAdWrapper ad) {
        owner.interstitialAd = ad.ad;
        ad.listener = new InterstitialListener(this, placementId);
        ad.ad.showFullScreenAD(activity);
    }

    @Override
    public final void onError(int code, String message) {
        owner.reportEvent(activity, slotId, "", ut.ooOoo(new byte[]{}, new byte[]{}), 3, code + message);
        ut.postResult(callback, 3, owner.mainHandler);
    }
}
