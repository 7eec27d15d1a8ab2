/*
 * Click listener for a banner's close control. It detaches the banner from its parent, then posts
 * a CallbackResultRunnable with code 2 to the reporter host's handler.
 */
package com.garmeria.ads;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.garmero.adview.AdBannerView;

// Removes the banner and reports its close (code 2).
public final class CloseClickListener implements View.OnClickListener {
    public final AdBannerView view;

    public CloseClickListener(AdBannerView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
        AdEventReporter reporter = view.adInfo;
        if (reporter != null) {
            // Posted rather than called directly; nothing is reported when the banner has no
            // reporter.
            reporter.host.handler.post(new CallbackResultRunnable(reporter.callback, 2));
        }
    }
}
