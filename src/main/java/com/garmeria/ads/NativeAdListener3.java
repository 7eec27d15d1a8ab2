/*
 * Handles native ad events. Each error, exposure and click is reported through the holder's loader
 * with the ad id and the holder's activity. It then posts status 3, 1 or 4 to the holder's
 * callback on the loader's main handler. Status changes are ignored.
 */
package com.garmeria.ads;

import com.bytedance.adsdk.utils.ut;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.comm.util.AdError;

/**
 * 广点通自渲染广告事件监听
 */
public final class NativeAdListener3 implements NativeADEventListener {
    public final NativeAdLoadListener adHolder;
    public final String adId;

    public NativeAdListener3(NativeAdLoadListener holder, String id) {
        adHolder = holder;
        adId = id;
    }

    @Override
    public void onADError(AdError adError) {
        // Errors are reported with an empty title and event type 3, and the message is the numeric
        // error code followed by the SDK's error text.
        adHolder.loader.reportEvent(adHolder.activity, adId, "", ut.ooOoo(new byte[]{}, new byte[]{}),
                3, String.valueOf(adError.getErrorCode()) +
                        ut.ooOoo(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
        ut.postResult(adHolder.callback, 3, adHolder.loader.mainHandler);
    }

    @Override
    public void onADExposed() {
        adHolder.loader.reportEvent(adHolder.activity, adId, adHolder.lastTitle, ut.ooOoo(new byte[]{}, new byte[]{}),
                1, "");
        ut.postResult(adHolder.callback, 1, adHolder.loader.mainHandler);
    }

    @Override
    public void onADStatusChanged() {
    }

    @Override
    public void onADClicked() {
        adHolder.loader.reportEvent(adHolder.activity, adId, adHolder.lastTitle, ut.ooOoo(new byte[]{}, new byte[]{}),
                4, "");
        ut.postResult(adHolder.callback, 4, adHolder.loader.mainHandler);
        // On a click, after the report and the post, the last title is also passed to the loader's
        // loadTimeout record.
        adHolder.loader.loadTimeout.record(adHolder.lastTitle);
    }
}
