/*
 * Closes an AdInfoView when clicked by hiding it and removing it from its parent ViewGroup. Then,
 * if the view holds an AdEventReporter, it tells the host to close the ad and posts result 2 to
 * the reporter's callback on the main handler.
 */
package com.garmeria.ads;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.garmero.adview.AdInfoView;
import com.bytedance.adsdk.utils.ut;

public final class CloseViewClickListener implements View.OnClickListener {
    public final AdInfoView view;

    public CloseViewClickListener(AdInfoView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        try {
            view.setVisibility(View.GONE);

            ViewParent parent = view.getParent();
            if (parent != null && (parent instanceof ViewGroup)) {
                ((ViewGroup) parent).removeView(view);
            }
        } catch (Throwable t) {
            ut.ooOoo(new byte[]{}, new byte[]{});
            Log.getStackTraceString(t);
        }

        // This runs even when hiding or removing the view failed.
        AdEventReporter cb = view.adData;
        if (cb != null) {
            cb.host.closeAd();
            cb.host.mainHandler.post(new CallbackResultRunnable(cb.callback, 2));
        }
    }
}
