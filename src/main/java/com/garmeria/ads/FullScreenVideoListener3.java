/*
 * A load stores the ad on the controller, derives its show and click extras and ad id from the
 * ad's JSON through ut helpers, attaches FullScreenVideoListener2 with this object, and shows it
 * at once. A load error reports an event and then result 3.
 */
package com.garmeria.ads;

import android.app.Activity;

import com.android.gs.mi.AdCallback;
import com.bytedance.adsdk.utils.ut;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

/** One CSJ interstitial (second full-screen video) request of AdManager4: shows the ad it gets, or reports 3. */
public final class FullScreenVideoListener3 extends FullScreenVideoListenerBase {
    public final AdManager4 controller;
    public final Activity activity;
    public final AdCallback callback;
    /**
     * Stay empty until an ad loads.
     */
    public String adId = "";
    public String extraShow = "";
    public String extraClick = "";
    public boolean barClicked, delayedInitDone, reported;

    public FullScreenVideoListener3(AdManager4 controller, Activity activity, AdCallback callback) {
        this.controller = controller;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onError(int code, String message) {
        // The event text is the error code when nonzero, otherwise the SDK's message.
        controller.reportEvent(activity, codeId, "", ut.ooOoo(new byte[]{}, new byte[]{}), 3,
                code != 0 ? DrawableFactory.concatIntStr(code, "") : message);
        callback.result(3);
    }

    @Override
    public final void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
        // Stored before the null check, so a null load clears the controller's previous second ad.
        controller.fullScreenAdSecond = ad;
        if (ad == null) {
            // A null ad goes through controller.notifyCallback, while onError calls
            // callback.result directly.
            controller.notifyCallback(callback, 3);
            return;
        }
        // Set before the listener is attached and the ad shown, so they are in place when its
        // events arrive.
        extraClick = ut.getFullScreenVideoAdJson(ad);
        extraShow = ut.य(extraClick);
        adId = ut.oOO0oO0O(extraClick);
        ad.setFullScreenVideoAdInteractionListener(new FullScreenVideoListener2(this));
        ad.showFullScreenVideoAd(activity);
    }

    /**
     * Caching needs no handling: the ad is shown as soon as it loads.
     */
    @Override
    public final void onFullScreenVideoCached() {
    }

    @Override
    public final void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
    }
}
