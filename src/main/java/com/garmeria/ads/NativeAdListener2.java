/*
 * Event listener for one shown template ad. It is tied to the NativeAdLoader session that
 * displayed the ad and to the placement the ad came from. Each event it reports is logged through
 * the session's AdManager2 and then posted to the game's callback on the holder's main handler.
 */
package com.garmeria.ads;

import com.bytedance.adsdk.utils.ut;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

/** Reports the events of a shown GDT template ad: exposure (1), click (4), render failure (3). */
public final class NativeAdListener2 {
    public final NativeAdLoader session;
    public final String posId;

    public NativeAdListener2(NativeAdLoader session, String posId) {
        this.session = session;
        this.posId = posId;
    }

    /**
     * Each event is reported twice with the same code: once to holder.reportEvent for the slot and
     * placement, and once as the result posted to the session callback.
     */
    private void report(int code) {
        session.holder.reportEvent(session.activity, session.slotId, posId, ut.ooOoo(new byte[]{}, new byte[]{}), code, "");
        ut.postResult(session.callback, code, session.holder.mainHandler);
    }

    public final void onADExposure(NativeExpressADView view) {
        report(1);
    }

    public final void onADClicked(NativeExpressADView view) {
        report(4);
    }

    public final void onRenderFail(NativeExpressADView view) {
        report(3);
    }

    /**
     * Render success and load failure report nothing here; load failures go through
     * NativeAdLoader.onError instead.
     */
    public final void onRenderSuccess(NativeExpressADView view) {
    }

    public final void onNoAD(AdError error) {
    }
}
