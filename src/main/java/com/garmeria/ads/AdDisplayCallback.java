/*
 * Answers one splash load. On success it adds a full-size FrameLayout to the caller's container,
 * stores it as the AdManager2's secondary container, attaches a SplashAdListener4 for the slot and
 * shows the splash in that box. On error it reports event 3 with the code and message joined, then
 * posts result 3 to the callback on the manager's main handler.
 */
package com.garmeria.ads;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.gs.mi.AdCallback;
import com.bytedance.adsdk.utils.ut;

/** Shows a loaded GDT splash in a full-size box over the given container, or reports the load error (3). */
public final class AdDisplayCallback implements LoadCallback2 {
    public final AdManager2 adHolder;
    public final Activity activity;
    public final String posId;
    public final AdCallback adCallback;
    public final int sequence;
    public final ViewGroup container;

    public AdDisplayCallback(AdManager2 adHolder, Activity activity, String posId, AdCallback adCallback, int sequence,
                             ViewGroup container) {
        this.adHolder = adHolder;
        this.activity = activity;
        this.posId = posId;
        this.adCallback = adCallback;
        this.sequence = sequence;
        this.container = container;
    }

    @Override
    public final void onResult(String slotId, SplashAdAdapter ad) {
        FrameLayout box = new FrameLayout(activity);
        // Both -1 values are MATCH_PARENT, so the box covers the whole container.
        container.addView(box, new FrameLayout.LayoutParams(-1, -1));
        adHolder.secondaryContainer = box;
        ad.listener = new SplashAdListener4(this, slotId);
        ad.splashAd.showAd(box);
    }

    @Override
    public final void onError(int code, String message) {
        adHolder.reportEvent(activity, posId, "", ut.ooOoo(new byte[]{}, new byte[]{}), 3, code + message);
        ut.postResult(adCallback, 3, adHolder.mainHandler);
    }
}
