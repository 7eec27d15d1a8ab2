/*
 * The loaded wrapper's raw ad is kept on the AdManager2 and shown right away; its events go to
 * InterstitialAdListener; a load error reports an event and posts result 3.
 */
package com.garmeria.ads;

import android.app.Activity;

import com.android.gs.mi.AdCallback;
import com.bytedance.adsdk.utils.ut;

/** Shows a loaded GDT interstitial (InterstitialAdListener reports its events), or reports the load error (3). */
public final class InterstitialAdListener2 implements AdLoadListener {
    public final Activity activity;
    public final AdCallback callback;
    public final AdManager2 adHolder;
    public final String slotId;

    public InterstitialAdListener2(Activity activity, AdCallback callback, AdManager2 adHolder, String slotId) {
        this.activity = activity;
        this.callback = callback;
        this.adHolder = adHolder;
        this.slotId = slotId;
    }

    @Override
    public final void onLoaded(String placementId, GdtInterstitialAdWrapper ad) {
        adHolder.interstitialAd = ad.ad;
        // Set before show, so events raised by showing reach the listener.
        ad.listener = new InterstitialAdListener(this, placementId);
        ad.ad.show();
    }

    @Override
    public final void onError(int code, String message) {
        // Code and message are joined with no separator, e.g. 5004 and "no fill" give "5004no
        // fill".
        adHolder.reportEvent(activity, slotId, "", ut.ooOoo(new byte[]{}, new byte[]{}), 3, code + message);
        // Posted through the holder's main handler, not called directly.
        ut.postResult(callback, 3, adHolder.mainHandler);
    }
}
