/*
 * Click listener that detaches its stored NativeAdView from its parent; the clicked view passed to
 * onClick is not used.
 */
package com.garmeria.ads;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.garmero.adview.NativeAdView;

public final class ViewRemover implements View.OnClickListener {
    public final NativeAdView adView;

    public ViewRemover(final NativeAdView adView) {
        this.adView = adView;
    }

    @Override
    public final void onClick(final View v) {
        final NativeAdView view = this.adView;
        try {
            ViewParent parent = view.getParent();
            // A missing parent or one that is not a ViewGroup leaves the view in place, and errors
            // are swallowed, so clicks after removal do nothing.
            if (parent != null && parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
        } catch (Throwable ignored) {
        }
    }
}
