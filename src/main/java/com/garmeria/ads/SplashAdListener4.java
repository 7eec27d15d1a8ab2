/*
 * Handles splash ad events for one placement. Click, present and no-ad events are reported through
 * the holder's adHolder, and codes 4, 1 and 3 are posted to the callback on the main handler.
 * Dismissal removes the secondary container and posts code 2, and the remaining events are
 * ignored.
 */
package com.garmeria.ads;

import android.widget.FrameLayout;

import com.bytedance.adsdk.utils.ut;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

public final class SplashAdListener4 implements SplashADListener {

    public final AdDisplayCallback holder;
    public final String posId;

    public SplashAdListener4(AdDisplayCallback callback, String posId) {
        holder = callback;
        this.posId = posId;
    }

    @Override
    public final void onADClicked() {
        holder.adHolder.reportEvent(holder.activity, posId, "", ut.ooOoo(new byte[]{}, new byte[]{}), 4, "");
        ut.postResult(holder.adCallback, 4, holder.adHolder.mainHandler);
    }

    @Override
    public final void onADDismissed() {
        // The container is removed before code 2 is posted, so the callback sees it already
        // detached.
        FrameLayout parent = holder.adHolder.secondaryContainer;
        if (parent != null) {
            AdManager2.removeFromParent(parent);
        }
        ut.postResult(holder.adCallback, 2, holder.adHolder.mainHandler);
    }

    @Override
    public final void onADPresent() {
        holder.adHolder.reportEvent(holder.activity, posId, "", ut.ooOoo(new byte[]{}, new byte[]{}), 1, "");
        ut.postResult(holder.adCallback, 1, holder.adHolder.mainHandler);
    }

    @Override
    public final void onNoAD(AdError error) {
        String err = "";
        if (error != null) {
            err = error.getErrorMsg();
            int code = error.getErrorCode();
            // The SDK message is kept only for code 6000. Any other code is replaced by the string
            // that DrawableFactory.concatIntStr builds from the code.
            if (6000 != code) {
                err = DrawableFactory.concatIntStr(code, "");
            }
            // A null message, or a null error, leaves an empty string in the report.
            if (err == null) {
                err = "";
            }
        }
        holder.adHolder.reportEvent(holder.activity, posId, "", ut.ooOoo(new byte[]{}, new byte[]{}), 3, err);
        ut.postResult(holder.adCallback, 3, holder.adHolder.mainHandler);
    }

    /**
     * Exposure, load and countdown ticks produce no code or report.
     */
    @Override public final void onADExposure() {}
    @Override public final void onADLoaded(long expireTimestamp) {}
    @Override public final void onADTick(long millisUntilFinished) {}
}
