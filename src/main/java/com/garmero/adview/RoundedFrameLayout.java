/*
 * Draws its children into an offscreen bitmap and uses a cached alpha mask to cut away the corners
 * of that bitmap before drawing it onto the real canvas. The mask is opaque everywhere except a
 * rounded rectangle the size of the canvas. It is rebuilt only when the canvas size changes, while
 * the offscreen bitmap is allocated again on every draw.
 */
package com.garmero.adview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.widget.FrameLayout;

import com.garmeria.ads.DrawableFactory;

public final class RoundedFrameLayout extends FrameLayout {

    public final float cornerRadius;
    public final Paint layerPaint;
    public final Paint clearPaint;

    public Bitmap maskBitmap;

    public RoundedFrameLayout(Context context) {
        super(context);
        // The radius is fixed when the view is built and is reused for every mask this instance
        // creates.
        this.cornerRadius = DrawableFactory.dpToPx(context, 1, 15.0F);
        this.layerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        // The CLEAR transfer mode makes drawing with this paint erase destination pixels rather
        // than paint over them. This is how the mask removes the corner areas from the offscreen
        // layer.
        this.clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // ViewGroups skip draw() by default when they have no background. Clearing that flag makes
        // sure the override below is called.
        setWillNotDraw(false);
    }

    @Override
    public final void draw(Canvas canvas) {
        final int width = canvas.getWidth();
        final int height = canvas.getHeight();
        Bitmap layerBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas layerCanvas = new Canvas(layerBitmap);

        // Children and background are rendered into the offscreen layer first, so the corner
        // erasing affects them but not the real canvas.
        super.draw(layerCanvas);

        if (maskBitmap == null || maskBitmap.getWidth() != width || maskBitmap.getHeight() != height) {
            // Mask that is opaque only outside the rounded corners
            int maskWidth = canvas.getWidth();
            int maskHeight = canvas.getHeight();
            maskBitmap = Bitmap.createBitmap(maskWidth, maskHeight, Bitmap.Config.ALPHA_8);
            Canvas maskCanvas = new Canvas(maskBitmap);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(0xFFFFFFFF);
            maskCanvas.drawRect(0, 0, maskWidth, maskHeight, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            // The opaque fill is drawn first and a CLEAR round rectangle is drawn over it, so only
            // the four corner areas outside the rounded shape keep any alpha.
            maskCanvas.drawRoundRect(new RectF(0, 0, maskWidth, maskHeight), this.cornerRadius, this.cornerRadius, paint);
        }

        layerCanvas.drawBitmap(maskBitmap, 0, 0, clearPaint);
        canvas.drawBitmap(layerBitmap, 0, 0, this.layerPaint);
    }
}
