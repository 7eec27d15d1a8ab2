/*
 * Wraps a PopupWindow for an activity so that it takes no focus, sizes to its content over a
 * transparent background and keeps its own x and y. The constructor registers application-wide
 * lifecycle callbacks, and release() is the matching teardown that closes the window and
 * unregisters them.
 */
package com.garmeria.ads;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.widget.PopupWindow;

import com.garmero.adview.FeedAdView;

public final class AdPopupWindow2 extends PopupWindow {
    public final Activity activity;
    public final LifecycleCallbacks lifecycleCallbacks;
    public FeedAdView adHandle;
    public int y;
    public final SourceWrapper2 activityCallbacks;
    public int x;

    public AdPopupWindow2(Activity activity, int x, int y) {
        super(activity);
        this.activityCallbacks = new SourceWrapper2(this);
        this.lifecycleCallbacks = new LifecycleCallbacks(this);
        this.activity = activity;
        this.x = x;
        this.y = y;
        this.setFocusable(false);
        // -2 is WRAP_CONTENT, so the window takes its content's size in both directions.
        this.setWidth(-2);
        this.setHeight(-2);
        this.setBackgroundDrawable(new ColorDrawable(0));
        activity.getApplication().registerActivityLifecycleCallbacks(this.lifecycleCallbacks);
    }

    public final void release() {
        super.dismiss();

        try {
            // Failures while unregistering are swallowed, so release still completes after the
            // window has closed.
            this.activity.getApplication().unregisterActivityLifecycleCallbacks(this.lifecycleCallbacks);
        } catch (Throwable ignored) {
        }

    }

    // only release() really closes the window
    @Override
    public final void dismiss() {
    }
}
