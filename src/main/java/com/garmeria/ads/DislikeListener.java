package com.garmeria.ads;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.adsdk.utils.ut;
import com.bytedance.sdk.openadsdk.TTAdDislike;

/**
 * 广告被关闭/不感兴趣后的回调。
 * 移除广告视图或关闭广告位。
 *
 * Callback after ad is closed/disliked.
 * Removes the ad view or closes the slot.
 */
public final class DislikeListener implements TTAdDislike.DislikeInteractionCallback {

    public final ExpressAdInteractionHandler host;
    public boolean dismissed;

    public DislikeListener(ExpressAdInteractionHandler host) {
        this.host = host;
        this.dismissed = false;
    }

    /** Called when dislike completed. */
    @Override
    public final void onSelected(int position, String value, boolean enforce) {
        // Remove the ad view, or close the slot when it is the only child
        if (!dismissed) {
            dismissed = true;
            ViewGroup container = host.slot.container;
            View adView = host.adView;
            if (container == null || adView == null || container.getChildCount() <= 1) {
                host.slot.adLoader.releaseNativeAds();
            } else {
                host.slot.container.removeView(host.adView);
            }
        }
        // Report the dislike event
        host.slot.callback.result(2);
        ExpressAdLoadListener ctx = host.slot;
        ctx.adLoader.reportEvent(ctx.activity, ctx.slotId, host.adId,
                ut.ooOoo(new byte[]{}, new byte[]{}), 2, "" + value);
    }

    @Override
    public final void onCancel() {
        if (dismissed) return;
        dismissed = true;
        ViewGroup container = host.slot.container;
        View adView = host.adView;
        if (container == null || adView == null || container.getChildCount() <= 1) {
            host.slot.adLoader.releaseNativeAds();
        } else {
            host.slot.container.removeView(host.adView);
        }
    }

    @Override
    public final void onShow() {
    }
}
