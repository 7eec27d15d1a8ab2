package com.garmeria.ads;

import android.app.Activity;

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

    public InterstitialAdListener(InterstitialAdListener2 interstitialAdListener2, String str) {
        this.adContext = interstitialAdListener2;
        this.slotId = str;
    }

    @Override
    public final void onNoAD(AdError adError) {
        InterstitialAdListener2 interstitialAdListener2 = this.adContext;
        AdManager2 adManager2 = interstitialAdListener2.adHolder;
        Activity activity = interstitialAdListener2.activity;
        String str = this.slotId;
        adManager2.reportEvent(activity, str, "", ut.ooOoo(new byte[]{}, new byte[]{}), 3, adError.getErrorCode() + ut.ooOoo(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
        InterstitialAdListener2 interstitialAdListener22 = this.adContext;
        ut.postResult(interstitialAdListener22.callback, 3, interstitialAdListener22.adHolder.mainHandler);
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
        this.reportKey = ut.Ƞ(interstitialJson);
        this.reportValue = ut.ܡ(this.extras);
        InterstitialAdListener2 interstitialAdListener2 = this.adContext;
        interstitialAdListener2.adHolder.reportEvent(interstitialAdListener2.activity, this.slotId, this.reportKey, ut.ooOoo(new byte[]{}, new byte[]{}), 1, "");
        InterstitialAdListener2 interstitialAdListener22 = this.adContext;
        ut.postResult(interstitialAdListener22.callback, 1, interstitialAdListener22.adHolder.mainHandler);
    }

    @Override
    public final void onADClicked() {
        if (this.clickCount == 0) {
            InterstitialAdListener2 interstitialAdListener2 = this.adContext;
            interstitialAdListener2.adHolder.reportEvent(interstitialAdListener2.activity, this.slotId, this.reportKey, ut.ooOoo(new byte[]{}, new byte[]{}), 4, ut.Ǭ(this.extras));
            InterstitialAdListener2 interstitialAdListener22 = this.adContext;
            ut.postResult(interstitialAdListener22.callback, 4, interstitialAdListener22.adHolder.mainHandler);
        } else {
            InterstitialAdListener2 interstitialAdListener23 = this.adContext;
            interstitialAdListener23.adHolder.reportEvent(interstitialAdListener23.activity, this.slotId, this.reportKey, ut.ooOoo(new byte[]{}, new byte[]{}), 13, "");
        }
        this.clickCount++;
        this.adContext.adHolder.loadTimeout.record(this.reportKey);
        this.adContext.adHolder.clickTimeout.record(this.reportValue);
    }

    @Override
    public final void onADLeftApplication() {
    }

    @Override
    public final void onADClosed() {
        InterstitialAdListener2 interstitialAdListener2 = this.adContext;
        ut.postResult(interstitialAdListener2.callback, 2, interstitialAdListener2.adHolder.mainHandler);
    }

    @Override
    public final void onRenderSuccess() {
    }

    @Override
    public final void onRenderFail() {
        InterstitialAdListener2 interstitialAdListener2 = this.adContext;
        AdManager2 adManager2 = interstitialAdListener2.adHolder;
        Activity activity = interstitialAdListener2.activity;
        String str = this.slotId;
        adManager2.reportEvent(activity, str, "", ut.ooOoo(new byte[]{}, new byte[]{}), 3, "");
        InterstitialAdListener2 interstitialAdListener22 = this.adContext;
        ut.postResult(interstitialAdListener22.callback, 3, interstitialAdListener22.adHolder.mainHandler);
    }

    @Override
    public final void onVideoCached() {
    }
}
