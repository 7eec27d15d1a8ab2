package com.garmero.adview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import com.bytedance.adsdk.utils.ut;

public final class LoadingArrowView extends View {

    public final Paint strokePaint;
    public final Paint fillPaint;

    /**
     * 箭头类型：1 时多画一条斜线，2 时只画两条边
     */
    public final int type = 2;
    /**
     * 箭头线条宽度
     */
    public final float strokeWidth;
    /**
     * 箭头的两个短的线的长度
     */
    public float lineLength;
    /**
     * 画布平移时的水平偏移量
     */
    public float margin;
    /**
     * 画箭头的路线
     */
    public Path path;
    public int measuredWidth;
    public int measuredHeight;

    public LoadingArrowView(Context context) {
        super(context);
        float scale = context.getResources().getDisplayMetrics().density;
        strokeWidth = (int) (3 * scale + 0.5f);
        strokePaint = new Paint();
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
    }


    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);

        int width = 50;
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = 50;
        switch (widthSpecMode) {
            case MeasureSpec.AT_MOST:
                width = Math.min(width, widthSpecSize);
                break;
            case MeasureSpec.EXACTLY:
                width = widthSpecSize;
                break;
            case MeasureSpec.UNSPECIFIED:
                break;
        }
        switch (heightSpecMode) {
            case MeasureSpec.AT_MOST:
                height = Math.min(height, heightSpecSize);
                break;
            case MeasureSpec.EXACTLY:
                height = heightSpecSize;
                break;
            case MeasureSpec.UNSPECIFIED:
                break;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        measuredWidth = w;
        measuredHeight = h;
        float viewRadius = Math.min(w, h) / 2.0f;
        if (type == 1) {
            margin = viewRadius / 3f;
        } else if (type == 2) {
            margin = viewRadius / 4f;
        }
       
        lineLength = viewRadius * 0.63f;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int measuredWidth = getWidth();
        int measuredHeight = getHeight();
        int certWidth = this.measuredWidth;
        int certHeight = this.measuredHeight;

        final int NO_CLICK_COLOR = Color.parseColor(ut.ooOoo(new byte[]{}, new byte[]{}));
        
        fillPaint.setColor(NO_CLICK_COLOR);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAlpha(255);
      
        float btnCenterX = measuredWidth / 2;
        float btnCenterY = measuredHeight / 2;
        float radius = btnCenterX;
        if (measuredWidth > measuredHeight) {
            radius = btnCenterY;
        }
        canvas.drawCircle(btnCenterX, btnCenterY, radius, fillPaint);

       
        canvas.translate(certWidth / 1.3f - margin, certHeight / 2);
        //让画布顺时针旋转225度
        canvas.rotate(225);

        if (path == null) {
            path = new Path();
        }
        path.reset();
        //画箭头的一条线
        path.lineTo(0, -lineLength - strokeWidth / 2);
        //设置画笔移动位置，用于绘制下一条线
        path.moveTo(0, 0);
        //画箭头的一条线
        path.lineTo(lineLength, 0);
        //设置画笔移动位置，用于绘制下一条线
        if (type == 1) {
            path.moveTo(0, 0);
            //画箭头的一条线
            path.lineTo(lineLength, -lineLength);

        }
        //闭合曲线
        path.close();
        //绘制路径
        canvas.drawPath(path, strokePaint);
    }

}
