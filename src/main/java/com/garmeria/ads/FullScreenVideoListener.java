/*
 * Relays a full-screen video ad's callbacks to its FullScreenVideoLoader2 owner. Each event
 * reports through the owner's loader and passes a result code to the owner's adCallback: 1 for
 * show, 4 for click, 5 for completion and 2 for close. The owner's clicked, delayedInitDone and
 * showResultReported flags keep the click's extra work to once per owner.
 */
package com.garmeria.ads;

import android.app.Activity;
import android.text.TextUtils;

import com.android.gs.mi.AdCallback;
import com.bytedance.adsdk.utils.ut;
import com.garmeria.vfs.AdFlags;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

public final class FullScreenVideoListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    public final FullScreenVideoLoader2 owner;

    public FullScreenVideoListener(FullScreenVideoLoader2 loader) {
        this.owner = loader;
    }

    @Override
    public final void onAdShow() {
        this.owner.loader.reportEvent(this.owner.activity, this.owner.codeId, this.owner.sdkPosId, ut.ooOoo(new byte[0], new byte[0]), 1, this.owner.adSource);
        this.owner.adCallback.result(1);
        // Both the SDK position id and the ad source are recorded in the loader's throttle at show
        // time.
        this.owner.loader.throttle.record(this.owner.sdkPosId);
        this.owner.loader.throttle.record(this.owner.adSource);
    }

    @Override
    public final void onAdVideoBarClick() {
        if (!this.owner.clicked) {
            this.owner.clicked = true;
            // The click report passes adWeight where the show report passes adSource.
            this.owner.loader.reportEvent(this.owner.activity, this.owner.codeId, this.owner.sdkPosId, ut.ooOoo(new byte[0], new byte[0]), 4, this.owner.adWeight);
            this.owner.adCallback.result(4);
            boolean debug = AdFlags.initialized;
            String tag = AdConfig.TAG;
            AdConfig adConfig = AdSettings.defaultInstance;
            // Settings here come from AdSettings.defaultInstance, not from the owner's loader.
            if (adConfig.isAdEnabled()) {
                // delayedInitDone is set before the delay check, so with a postDelay of 2000 ms or
                // less delayed init is never tried again for this owner.
                if (!this.owner.delayedInitDone) {
                    this.owner.delayedInitDone = true;
                    Activity activity = this.owner.activity;

                    int delay = adConfig.postDelay;
                    if (delay > 2000) {
                        adConfig.postDelayedInit(activity, delay);
                    }
                }
                // An empty adSource leaves the flag clear, but the outer clicked guard still stops
                // later attempts.
                if (!this.owner.showResultReported && !TextUtils.isEmpty(this.owner.adSource)) {
                    this.owner.showResultReported = true;
                    adConfig.reportShowResult(this.owner.activity, this.owner.codeId, ut.ooOoo(new byte[0], new byte[0]), this.owner.adSource, this.owner.sdkPosId, ut.ooOoo(new byte[0], new byte[0]));
                }
            }
        }
    }

    /**
     * A skip sends no result code to adCallback.
     */
    @Override
    public final void onSkippedVideo() {
    }

    @Override
    public final void onVideoComplete() {
        this.owner.loader.reportEvent(this.owner.activity, this.owner.codeId, this.owner.sdkPosId, ut.ooOoo(new byte[0], new byte[0]), 5, "");
        this.owner.adCallback.result(5);
    }

    @Override
    public final void onAdClose() {
        AdCallback adCallback = this.owner.adCallback;
        // Only close checks adCallback for null; the other callbacks call it directly.
        if (adCallback != null) {
            adCallback.result(2);
        }
    }
}
