/*
 * A popup window that closes only through release(): dismiss() is overridden to do nothing. The
 * constructor registers lifecycle callbacks on the Application, and release() unregisters them.
 * The window sizes to its content, has a transparent background and does not take focus.
 */
package com.garmeria.ads;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.widget.PopupWindow;

import com.garmero.adview.DraggableFeedView;

// PopupWindow hosting a DraggableFeedView at TOP|LEFT (x, y).
public final class AdPopupWindow extends PopupWindow {
    public final Activity activity;
    public final LifecycleCallbacks lifecycleCallbacks;
    public final ListenerWrapper positionHelper;
    public DraggableFeedView dialogHolder;
    public int x;
    public int y;

    public AdPopupWindow(Activity activity, int x, int y) {
        super(activity);
        this.positionHelper = new ListenerWrapper(this);
        this.lifecycleCallbacks = new LifecycleCallbacks(this);
        this.activity = activity;
        this.x = x;
        this.y = y;
        this.setFocusable(false);
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so width and height follow the hosted view.
        this.setWidth(-2);
        this.setHeight(-2);
        this.setBackgroundDrawable(new ColorDrawable(0));
        // Registered on the Application, not the activity, so the callbacks stay registered until
        // release() removes them.
        activity.getApplication().registerActivityLifecycleCallbacks(this.lifecycleCallbacks);
    }

    public final void release() {
        // Calls the superclass directly because this class's own dismiss() is a no-op.
        super.dismiss();
        try {
            this.activity.getApplication().unregisterActivityLifecycleCallbacks(this.lifecycleCallbacks);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Does nothing, so outside dismiss() calls leave the window showing.
     */
    @Override
    public final void dismiss() {
    }
}
