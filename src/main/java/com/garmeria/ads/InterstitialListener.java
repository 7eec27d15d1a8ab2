/*
 * Receives GDT unified interstitial callbacks for one slot. Each callback is turned into an event
 * report through the owning listener's manager and, for most callbacks, a result code posted to
 * the caller's AdCallback on the manager's main handler. onADExposure reads the ad's extra info
 * and caches an ad id and token. Later click reports and both timeout recorders reuse those cached
 * values.
 */
package com.garmeria.ads;

import android.app.Activity;

import com.bytedance.adsdk.utils.ut;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

/**
 * GDT 插屏广告监听器。
 * 将 GDT 回调转为事件上报和 AdCallback 结果。
 *
 * GDT interstitial ad listener.
 * Maps GDT callbacks to event reports and AdCallback results.
 */
public final class InterstitialListener implements UnifiedInterstitialADListener {

    public final UnifiedInterstitialListener owner;
    public final String slotId;
    /**
     * Stays empty until onADExposure fills it, so a click before exposure reports and records an
     * empty id.
     */
    public String adId;
    public String token;
    public JSONObject extras;
    /**
     * Only the first click posts result 4 to the callback; later clicks are reported with code 13
     * and post nothing.
     */
    public int clickCount;

    public InterstitialListener(UnifiedInterstitialListener parent, String slotId) {
        this.owner = parent;
        this.slotId = slotId;
        this.adId = "";
        this.token = "";
        this.clickCount = 0;
    }

    @Override
    public final void onNoAD(AdError error) {
        String emptyKey = AdManager2.EMPTY_KEY;
        // Reports code 3 with an empty ad id and the SDK error code joined to its message, then
        // posts result 3.
        owner.owner.reportEvent(owner.activity, slotId, "", ut.ooOoo(new byte[]{}, new byte[]{}), 3, error.getErrorCode() + ut.ooOoo(new byte[]{}, new byte[]{}) + error.getErrorMsg());
        ut.postResult(owner.callback, 3, owner.owner.mainHandler);
    }

    @Override
    public final void onVideoCached() {
        // No-op
    }

    /** Called when the ad is exposed. */
    @Override
    public final void onADExposure() {
        // The extras are kept on the field so the first-click report can pass them to ut.Ǭ.
        adId = ut.Ƞ(extras = ut.getInterstitialExtraInfo(owner.owner.interstitialAd));
        token = ut.ܡ(extras);
        owner.owner.reportEvent(owner.activity, slotId, adId, ut.ooOoo(new byte[]{}, new byte[]{}), 1, "");
        ut.postResult(owner.callback, 1, owner.owner.mainHandler);
    }

    @Override
    public final void onADLeftApplication() {
        // No-op
    }

    /** Called when the ad is clicked. */
    @Override
    public final void onADClicked() {
        if (clickCount == 0) {
            owner.owner.reportEvent(owner.activity, slotId, adId, ut.ooOoo(new byte[]{}, new byte[]{}), 4, ut.Ǭ(extras));
            ut.postResult(owner.callback, 4, owner.owner.mainHandler);
        } else {
            String emptyKey = AdManager2.EMPTY_KEY;
            owner.owner.reportEvent(owner.activity, slotId, adId, ut.ooOoo(new byte[]{}, new byte[]{}), 13, "");
        }
        clickCount++;
        // Both recorders are fed on every click, not only the first one.
        owner.owner.loadTimeout.record(adId);
        owner.owner.clickTimeout.record(token);
    }

    /** Called when the ad is closed. */
    @Override
    public final void onADClosed() {
        // A close posts result 2 and makes no event report.
        ut.postResult(owner.callback, 2, owner.owner.mainHandler);
    }

    @Override
    public final void onRenderSuccess() {
        // No-op
    }

    @Override
    public final void onRenderFail() {
        String emptyKey = AdManager2.EMPTY_KEY;
        // A render failure is reported like onNoAD, but with empty detail.
        owner.owner.reportEvent(owner.activity, slotId, "", ut.ooOoo(new byte[]{}, new byte[]{}), 3, "");
        ut.postResult(owner.callback, 3, owner.owner.mainHandler);
    }

    @Override
    public final void onADReceive() {
        // No-op
    }

    @Override
    public final void onADOpened() {
        // No-op
    }
}
