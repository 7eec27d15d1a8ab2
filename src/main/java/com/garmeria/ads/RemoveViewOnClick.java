/*
 * A click listener that detaches the DraggableFeedView it was built with from its parent
 * ViewGroup, whichever view was clicked.
 */
package com.garmeria.ads;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.garmero.adview.DraggableFeedView;

public final class RemoveViewOnClick implements View.OnClickListener {

    public final DraggableFeedView targetView;

    public RemoveViewOnClick(DraggableFeedView targetView) {
        this.targetView = targetView;
    }

    @Override
    public final void onClick(View v) {
        // Any Throwable thrown during removal is swallowed, so a failed removal leaves the view
        // where it was.
        try {
            DraggableFeedView view = targetView;
            ViewParent parent = view.getParent();
            // A view with no parent, or with a parent that is not a ViewGroup, is left alone.
            if (parent != null && (parent instanceof ViewGroup)) {
                ((ViewGroup) parent).removeView(view);
            }
        } catch (Throwable ignored) {
        }

    }
}
