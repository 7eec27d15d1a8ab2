/*
 * Handles a self-rendered native ad load for one slot. It keeps the first loaded ad as the
 * AdManager2's nativeData and binds it into a new full-window NativeAdView on the decor view. It
 * then installs a NativeAdEventForwarder for the ad's events and registers the view's container
 * and clickable views with the ad. Empty results and load errors are logged as event 3 and posted
 * to the callback.
 */
package com.garmeria.ads;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.gs.mi.AdCallback;
import com.bytedance.adsdk.utils.ut;
import com.garmero.adview.NativeAdView;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.util.List;

/** Shows a loaded GDT native ad in a NativeAdView over the activity (NativeAdEventForwarder reports it), or the error. */
public final class NativeAdResultHandler implements AdLoadListener2 {
    public final AdManager2 slot;
    public final Activity activity;
    public final String slotId;
    public final AdCallback callback;
    public final int configuredValue;

    public NativeAdResultHandler(AdManager2 slot, Activity activity, String slotId, AdCallback callback, int configuredValue) {
        this.slot = slot;
        this.activity = activity;
        this.slotId = slotId;
        this.callback = callback;
        this.configuredValue = configuredValue;
    }

    @Override
    public final void onAdLoaded(String adKey, NativeAdListener adData) {
        // adData.ads is set by NativeAdListener.onADLoaded just before it calls this method.
        List<NativeUnifiedADData> list = adData.ads;
        if (list == null || list.isEmpty()) {
            onError(0, "");
            return;
        }
        NativeUnifiedADData data = list.get(0);
        slot.nativeData = data;
        NativeAdView view = new NativeAdView(activity);
        // The view is bound and attached first, because bindAdToView below needs the view's
        // container and clickable views.
        view.bind(data, null);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        data.setNativeAdEventListener(new NativeAdEventForwarder(this, slotId, adKey));
        data.bindAdToView(activity, view.getNativeAdContainer(), null, view.getClickableViews());
    }

    @Override
    public final void onError(int code, String message) {
        // Code and message run together, so code 0 with an empty message gives "0".
        slot.reportEvent(activity, slotId, "", ut.ooOoo(new byte[]{}, new byte[]{}), 3, code + message);
        ut.postResult(callback, 3, slot.mainHandler);
    }
}
