/*
 * Handles the result of a template-ad load for one slot. On success it tears down the ads the
 * AdManager2 holder showed before and keeps the first view as the holder's current express ad. It
 * then attaches a NativeAdListener2 as the ad's delegate, adds the view to the window's decor view
 * and renders it. An empty result or a load error is reported to the holder and posted to the
 * callback as code 3.
 */
package com.garmeria.ads;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.gs.mi.AdCallback;
import com.bytedance.adsdk.utils.ut;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.List;

/** Shows a loaded GDT template ad centred over the activity (NativeAdListener2 reports its events), or the error. */
public final class NativeAdLoader implements RewardLoadListener {
    public final AdManager2 holder;
    public final Activity activity;
    public final String slotId;
    public final AdCallback callback;
    public final int configuredValue;

    public NativeAdLoader(AdManager2 holder, Activity activity, String slotId, AdCallback callback, int configuredValue) {
        this.holder = holder;
        this.activity = activity;
        this.slotId = slotId;
        this.callback = callback;
        this.configuredValue = configuredValue;
    }

    @Override
    public final void onLoaded(String placementId, NativeAdLoadListener4 ad) {
        List views = ad.adViews;
        // A null or empty list counts as a failure with code 0 and an empty message.
        if (views == null || views.isEmpty()) {
            onError(0, "");
            return;
        }
        // The previous ads are destroyed before expressAdView is overwritten with the new view.
        holder.destroyAds();
        NativeExpressADView view = (NativeExpressADView) views.get(0);
        holder.expressAdView = view;
        // The delegate is in place before render() is called, since render is the step that leads
        // to the render and exposure events.
        ad.delegate = new NativeAdListener2(this, placementId);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(view,
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        view.render();
    }

    @Override
    public final void onError(int code, String message) {
        // Code and message are joined with no separator; for example, code 5 with message "x"
        // gives "5x".
        holder.reportEvent(activity, slotId, "", ut.ooOoo(new byte[]{}, new byte[]{}), 3, code + message);
        ut.postResult(callback, 3, holder.mainHandler);
    }
}
