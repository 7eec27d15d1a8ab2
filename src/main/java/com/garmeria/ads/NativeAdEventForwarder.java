/*
 * Forwards the events of one native ad to its owning NativeAdResultHandler. Each click, error or
 * exposure is reported through the owner's slot with the ad and position ids, then posted as a
 * result to the owner's callback on the slot's main handler. Status changes are ignored.
 */
package com.garmeria.ads;

import com.bytedance.adsdk.utils.ut;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.comm.util.AdError;

public final class NativeAdEventForwarder implements NativeADEventListener {
    public final NativeAdResultHandler owner;
    public final String adId;
    public final String posId;

    public NativeAdEventForwarder(NativeAdResultHandler owner, String adId, String posId) {
        this.owner = owner;
        this.adId = adId;
        this.posId = posId;
    }

    @Override
    public final void onADClicked() {
        NativeAdResultHandler h = owner;
        // Codes are 4 for click, 3 for error and 1 for exposure, both in the report and in the
        // posted result.
        h.slot.reportEvent(h.activity, adId, posId,
                ut.ooOoo(new byte[]{}, new byte[]{}),
                4, "");

        h = owner;
        ut.postResult(h.callback, 4, h.slot.mainHandler);
        // Only clicks record the position id on the slot's loadTimeout.
        h.slot.loadTimeout.record(posId);
    }

    @Override
    public final void onADError(AdError adError) {
        NativeAdResultHandler h = owner;
        // Errors are reported with an empty position id, and the error code and message are joined
        // by the string ut.ooOoo returns.
        h.slot.reportEvent(h.activity, adId, "",
                ut.ooOoo(new byte[]{}, new byte[]{}), 3,
                adError.getErrorCode() + ut.ooOoo(new byte[]{}, new byte[]{}) + adError.getErrorMsg());

        h = owner;
        ut.postResult(h.callback, 3, h.slot.mainHandler);
    }

    @Override
    public final void onADStatusChanged() {
    }

    @Override
    public final void onADExposed() {
        NativeAdResultHandler h = owner;
        h.slot.reportEvent(h.activity, adId, posId,
                ut.ooOoo(new byte[]{}, new byte[]{}),
                1, "");

        h = owner;
        ut.postResult(h.callback, 1, h.slot.mainHandler);
    }
}
