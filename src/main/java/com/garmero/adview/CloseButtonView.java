/*
 * A small close-button view that fills a circle or a square in white and strokes a grey X across
 * it. The constructor fixes the colours and a 1dp stroke and reuses one Paint for both passes of
 * onDraw; setShape switches the background, and the X always runs between the padding edges.
 */
package com.garmero.adview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.garmeria.ads.DrawableFactory;

public final class CloseButtonView extends View {
    public final int strokeColor;
    public final int fillColor;
    public final int strokeWidth;
    public int shape;
    public final Paint paint;

    public CloseButtonView(Context context) {
        super(context);
        // A 1dp stroke, converted once at construction, so it stays the same if the density
        // changes later.
        this.strokeWidth = (int) DrawableFactory.dpToPx(context, 1, 1.0f);
        this.strokeColor = Color.GRAY;
        this.fillColor = Color.WHITE;
        this.shape = 0;

        this.paint = new Paint();
        this.paint.setAntiAlias(true);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();
        // The circle uses the shorter side, so on a 40x30 view it has radius 15 and stays inside
        // the view.
        int diameter = width > height ? height : width;

        this.paint.setColor(this.fillColor);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setAlpha(255);

        // Shape 0 draws a centred circle and 1 fills the whole view; any other value leaves only
        // the X.
        if (this.shape == 0) {
            canvas.drawCircle(width / 2, height / 2, diameter / 2, this.paint);
        } else if (this.shape == 1) {
            canvas.drawRect(0, 0, width, height, this.paint);
        }

        // The same Paint is switched from fill to stroke, so these settings have to follow the
        // background pass.
        this.paint.setColor(this.strokeColor);
        this.paint.setAlpha(255);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(this.strokeWidth);

        // The X is inset by the padding only, so with zero padding its ends reach the corners and
        // stick out past a circular background.
        canvas.drawLine(
                getPaddingLeft(),
                getPaddingTop(),
                width - getPaddingRight(),
                height - getPaddingBottom(),
                this.paint
        );
        canvas.drawLine(
                width - getPaddingRight(),
                getPaddingTop(),
                getPaddingLeft(),
                height - getPaddingBottom(),
                this.paint
        );
    }

    public void setShape(int shape) {
        this.shape = shape;
    }
}
