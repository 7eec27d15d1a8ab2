/*
 * Click listener that removes the held ad view from its parent ViewGroup, whichever view was
 * actually clicked.
 */
package com.garmeria.ads;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.garmero.adview.NativeAdView2;

public final class ViewRemovingClickListener implements View.OnClickListener {
    public final NativeAdView2 view;

    public ViewRemovingClickListener(NativeAdView2 nativeAdView2) {
        this.view = nativeAdView2;
    }

    @Override
    public final void onClick(View clickedView) {
        NativeAdView2 host = this.view;

        // A missing or non-ViewGroup parent means nothing happens, and any throwable from the
        // removal is swallowed so the click cannot crash.
        try {
            ViewParent parent = host.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(host);
            }
        } catch (Throwable ignored) {
        }

    }
}
