/*
 * Click listener that detaches the given FeedAdView from its parent. It does nothing when the view
 * has no parent or the parent is not a ViewGroup.
 */
package com.garmeria.ads;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.garmero.adview.FeedAdView;

public final class RemoveViewOnClickListener implements View.OnClickListener {
    public final FeedAdView view;

    public RemoveViewOnClickListener(FeedAdView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        this.view.getClass();
        // Any error during removal is swallowed, so a click never throws out of the listener.
        try {
            ViewParent parent = this.view.getParent();
            if (parent != null && (parent instanceof ViewGroup)) {
                ((ViewGroup) parent).removeView(this.view);
            }
        } catch (Throwable e) {
        }
    }
}
