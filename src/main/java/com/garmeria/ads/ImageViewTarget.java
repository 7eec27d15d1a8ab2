/*
 * Wraps an ImageView held weakly so drawables can be set into it from the main thread without
 * keeping the view alive.
 */
package com.garmeria.ads;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public abstract class ImageViewTarget implements AdMarker4 {
    /**
     * Weak, so the view can be collected while this target still exists; every use must handle
     * get() returning null.
     */
    public Reference<View> viewRef;
    public boolean isReady;

    public ImageViewTarget(View view) {
        if (view == null) {
            throw new IllegalArgumentException("view must not be null");
        }
        viewRef = new WeakReference<>(view);
        isReady = true;
    }

    public boolean setDrawable(Drawable drawable) {
        // Views may only be changed on the main looper; on any other thread the call logs a
        // warning and returns false.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // The view is cast to ImageView, so a target built on any other view type throws here;
            // a collected view makes the call return false.
            View view = viewRef.get();
            if (view != null) {
                ((ImageView) view).setImageDrawable(drawable);

                if (drawable instanceof AnimationDrawable) {
                    ((AnimationDrawable) drawable).start();
                }
                return true;
            }
        } else {
            LogUtil.log(Log.WARN, null, "Can't set a drawable into view. You should call ImageLoader on UI thread for it.");
        }
        return false;
    }

    public int getViewHash() {
        View view = viewRef.get();
        // Falls back to this object's own hash once the view is collected, so the value can change
        // during the target's life.
        return view == null ? super.hashCode() : view.hashCode();
    }
}
