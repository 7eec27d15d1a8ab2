package com.garmeria.ads;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** One layer over the game (at a gravity of a parent, the window's decor view by default) that ads are put in. */
public final class OverlayManager {
    public static final OverlayManager INSTANCE = new OverlayManager();
    public FrameLayout overlay;

    public static OverlayManager getInstance() {
        return INSTANCE;
    }

    /** Replaces the layer by a new one in parent and returns it. */
    public final ViewGroup showOverlay(Activity activity, int gravity, ViewGroup parent) {
        removeOverlay();
        FrameLayout layer = new FrameLayout(activity);
        ViewGroup target = parent != null ? parent : (ViewGroup) activity.getWindow().getDecorView();
        target.addView(layer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
        overlay = layer;
        return layer;
    }

    public final void removeOverlay() {
        AdConfig.removeFromParent(overlay);
        overlay = null;
    }
}
