/*
 * Loading spinner that draws a ring of dots in which a short trail of lit dots moves around the
 * circle. onDraw works out how many dots fit for the current size, draws the trail ending at
 * animOffset, and starts a repeating ValueAnimator when needsRestart is set. Each animator tick
 * writes animOffset and invalidates, which runs onDraw again. onSizeChanged and
 * onDetachedFromWindow set needsRestart, so the animator is rebuilt for the new dot count or after
 * the view is reattached.
 */
package com.garmero.adview;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

public final class DotSpinnerView extends View implements ValueAnimator.AnimatorUpdateListener {
    public final int textSize = 14;
    /**
     * Dot radius in pixels, fixed at 5dp by the constructor.
     */
    public int dotRadius = 0;
    public float gapAngle = 0.0f;
    public ValueAnimator animator = null;
    /**
     * Starts false; the first onSizeChanged sets it, so no animator runs until the view has been
     * laid out.
     */
    public boolean needsRestart = false;
    /**
     * Index of the head dot of the trail, updated on every animator tick.
     */
    public int animOffset = 0;
    public int dotColor = -826356;
    /**
     * How many lit dots are drawn; onDraw may lower it for good when the ring is small.
     */
    public int trailLength = 9;
    public boolean fadeTrail = false;
    public TextPaint textPaint;

    public DotSpinnerView(Activity activity) {
        super(activity);
        TextPaint tp = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        tp.setAntiAlias(true);
        tp.setDither(true);
        tp.setColor(this.dotColor);
        tp.setStyle(Paint.Style.FILL);
        tp.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) this.textSize, getResources().getDisplayMetrics()));

        this.textPaint = tp;
        this.dotRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
        // Gap between neighbouring dots, in radians.
        this.gapAngle = 0.10471976f;
        setClickable(true);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // Only stores the value and asks for a redraw; all the drawing happens in onDraw.
        this.animOffset = (int) animation.getAnimatedValue();
        invalidate();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.animator != null) {
            this.animator.cancel();
        }
        this.animator = null;
        // The animator is dropped on detach so it doesn't keep ticking, and this flag makes the
        // next draw start a new one.
        this.needsRestart = true;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int w = getWidth();
        int h = getHeight();

        // A zero-sized view draws nothing and leaves needsRestart as it is, so the animator starts
        // on the first draw with a real size.
        if (w == 0 || h == 0) {
            return;
        }

        int cx = w / 2;
        int cy = h / 2;
        int radius = Math.min(cx, cy);

        if (radius == 0) {
            return;
        }

        int sc = canvas.save();
        canvas.translate(cx, cy);

        // The dot's angular width is 2·asin(dotRadius/radius); with a 320px view and 10px dots,
        // ratio 10/160 gives dotArc ≈ 0.125.
        float ratio = (float) this.dotRadius * 1.0f / radius;
        float dotArc = (float) (2.0d * Math.abs(Math.asin(ratio)));
        float singleDotSpan = this.gapAngle + dotArc;
        // Number of dots that fit on the circle; the leftover angle is spread evenly between them
        int dotCount = (int) (6.283185307179586d / singleDotSpan);
        // Worked example: a span of 0.1047 + 0.1251 = 0.2298 fits 27 dots, 27 × 0.2298 = 6.205,
        // and the 0.078 left over adds about 0.0029 rad to each gap.
        float re = (float) ((6.283185307179586d - singleDotSpan * dotCount) / dotCount);
        // The dot centres move inward by one dot radius, so the dots stay inside the view.
        radius -= this.dotRadius;

        // Lowers the trail for good: with 16 dots the limit is 8, so a trail of 9 becomes 5 and
        // stays 5 even if the view grows again.
        if (this.trailLength > dotCount / 2) {
            this.trailLength = dotCount / 3;
        }

        // Only the RGB of this colour is read, so the alpha set by the previous frame's last dot
        // has no effect.
        int color = this.textPaint.getColor();
        int endIndex = this.animOffset - this.trailLength;
        int start = this.animOffset;
        int idx = 0;

        while (start > endIndex) {
            // Negative indices wrap around, so with 27 dots a head at 2 and a trail of 9 draws
            // indices 2, 1, 0, 26, 25 and so on.
            int i = start < 0 ? dotCount + start : start;
            float angle = (dotArc / 2.0f) + (((float) (i - 1)) * (this.gapAngle + re + dotArc));
            int x = (int) (((double) radius) * Math.cos(angle));
            int y = (int) (((double) radius) * Math.sin(angle));
            int alpha = 255;

            if (this.fadeTrail) {
                // The alpha falls linearly along the trail: for a trail of 9 the head gets 255 and
                // the ninth dot (255 × 1/9) ≈ 28.
                alpha = (int) (1.0f * ((float) (this.trailLength - idx)) / ((float) this.trailLength) * 255.0f);
            }

            idx++;
            int rgb = alpha << 24;
            rgb |= Color.red(color) << 16;
            rgb |= Color.green(color) << 8;
            rgb |= Color.blue(color);

            this.textPaint.setColor(rgb);
            canvas.drawCircle((float) x, (float) y, (float) this.dotRadius, this.textPaint);
            start--;
        }

        canvas.restoreToCount(sc);

        // The animator is built here and not in onSizeChanged because the dot count is only known
        // after the geometry above.
        if (this.needsRestart) {
            this.needsRestart = false;

            if (this.animator != null) {
                this.animator.cancel();
            }

            // One value is given, so animOffset runs toward dotCount once every 800 ms with a
            // linear step, and restarts forever.
            ValueAnimator newAnimator = ValueAnimator.ofInt(dotCount).setDuration(800);
            newAnimator.setInterpolator(new LinearInterpolator());
            newAnimator.setRepeatCount(ValueAnimator.INFINITE);
            newAnimator.setRepeatMode(ValueAnimator.RESTART);

            newAnimator.addUpdateListener(this);
            this.animator = newAnimator;
            newAnimator.start();
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // When the size isn't fixed exactly, the view asks for 320px plus padding on that axis.
        int height = MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY ? getPaddingTop() + getPaddingBottom() + 320 : MeasureSpec.getSize(heightMeasureSpec);
        int width = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY ? getPaddingLeft() + getPaddingRight() + 320 : MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.needsRestart = true;
    }

    public void setColor(int color) {
        this.dotColor = color;
        if (this.textPaint == null) {
            TextPaint tp = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            tp.setAntiAlias(true);
            tp.setDither(true);
            tp.setColor(this.dotColor);
            tp.setStyle(Paint.Style.FILL);
            tp.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) this.textSize, getResources().getDisplayMetrics()));
            this.textPaint = tp;
        }
        this.textPaint.setColor(color);
    }

    public void setDecreseColor(boolean decrese) {
        this.fadeTrail = decrese;
    }
}
