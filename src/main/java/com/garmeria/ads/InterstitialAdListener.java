/*
 * Turns interstitial ad events into reports through adHolder.reportEvent, and result codes posted
 * to adContext.callback on adHolder's main handler. Failures (no ad or render failure) report and
 * post 3, exposure 1, the first click 4, and close posts 2. onADExposure fills extras, reportKey
 * and reportValue, which the click reports then reuse. A click before exposure therefore sends an
 * empty reportKey and a null extras.
 */
package com.garmeria.ads;

import com.bytedance.adsdk.utils.ut;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

public final class InterstitialAdListener implements UnifiedInterstitialADListener {
    public final InterstitialAdListener2 adContext;
    public JSONObject extras;
    public final String slotId;
    public String reportKey = "";
    public String reportValue = "";
    public int clickCount = 0;

    public InterstitialAdListener(InterstitialAdListener2 adContext, String slotId) {
        this.adContext = adContext;
        this.slotId = slotId;
    }

    @Override
    public final void onNoAD(AdError adError) {
        // The error detail joins the SDK error code and message around a separator.
        this.adContext.adHolder.reportEvent(this.adContext.activity, this.slotId, "", ut.ooOoo(new byte[]{}, new byte[]{}), 3, adError.getErrorCode() + ut.ooOoo(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
        ut.postResult(this.adContext.callback, 3, this.adContext.adHolder.mainHandler);
    }

    @Override
    public final void onADReceive() {
    }

    @Override
    public final void onADOpened() {
    }

    @Override
    public final void onADExposure() {
        JSONObject interstitialJson = ut.getInterstitialExtraInfo(this.adContext.adHolder.interstitialAd);
        this.extras = interstitialJson;
        // reportKey and reportValue are derived from the exposure extras and kept for the click
        // handler.
        this.reportKey = ut.Ƞ(interstitialJson);
        this.reportValue = ut.ܡ(this.extras);
        this.adContext.adHolder.reportEvent(this.adContext.activity, this.slotId, this.reportKey, ut.ooOoo(new byte[]{}, new byte[]{}), 1, "");
        ut.postResult(this.adContext.callback, 1, this.adContext.adHolder.mainHandler);
    }

    @Override
    public final void onADClicked() {
        // Only the first click reports code 4 and notifies the callback. Later clicks report 13
        // and post nothing. clickCount is never reset.
        if (this.clickCount == 0) {
            this.adContext.adHolder.reportEvent(this.adContext.activity, this.slotId, this.reportKey, ut.ooOoo(new byte[]{}, new byte[]{}), 4, ut.Ǭ(this.extras));
            ut.postResult(this.adContext.callback, 4, this.adContext.adHolder.mainHandler);
        } else {
            this.adContext.adHolder.reportEvent(this.adContext.activity, this.slotId, this.reportKey, ut.ooOoo(new byte[]{}, new byte[]{}), 13, "");
        }
        this.clickCount++;
        // Every click, first or not, records reportKey and reportValue in the two timeout
        // trackers.
        this.adContext.adHolder.loadTimeout.record(this.reportKey);
        this.adContext.adHolder.clickTimeout.record(this.reportValue);
    }

    @Override
    public final void onADLeftApplication() {
    }

    @Override
    public final void onADClosed() {
        ut.postResult(this.adContext.callback, 2, this.adContext.adHolder.mainHandler);
    }

    @Override
    public final void onRenderSuccess() {
    }

    @Override
    public final void onRenderFail() {
        this.adContext.adHolder.reportEvent(this.adContext.activity, this.slotId, "", ut.ooOoo(new byte[]{}, new byte[]{}), 3, "");
        ut.postResult(this.adContext.callback, 3, this.adContext.adHolder.mainHandler);
    }

    @Override
    public final void onVideoCached() {
    }
}
