/*
 * Sets a bitmap on the ImageView held by an ImageViewTarget, but only on the main thread; any
 * other thread gets a level-5 log and the view is left unchanged.
 */
package com.garmeria.ads;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.util.Objects;

public final class ImageViewDisplayer {
    
    public void displayBitmap(Bitmap bmp, AdMarker4 imgMarker) {
        // The marker must be an ImageViewTarget: any other AdMarker4 fails this cast, and null
        // fails requireNonNull.
        ImageViewTarget target = (ImageViewTarget) imgMarker;
        Objects.requireNonNull(target);
        
        if (Looper.myLooper() == Looper.getMainLooper()) {
            View view = target.viewRef.get();
            // A cleared view reference is skipped without logging.
            if (view != null) {
               ((ImageView) view).setImageBitmap(bmp);
               return;
            }
           return;
        }
        LogUtil.log(5, null, "Can't set a bitmap into view. You should call ImageLoader on UI thread for it.");
    }
}
