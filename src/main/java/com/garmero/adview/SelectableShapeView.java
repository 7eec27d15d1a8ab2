/*
 * Draws a five-pointed star whose paint depends on the selected flag. When selected it is filled
 * with color; otherwise it uses noChooseColor in the style chosen by setNoChooseFill. onMeasure
 * stores the width and height in fields, and onDraw reads them for the star's size and vertical
 * centring, so drawing relies on a measure pass having run.
 */
package com.garmero.adview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.garmeria.ads.AdEventListener;

public final class SelectableShapeView extends View {
	public int width;
	public int height;
	public int radius;
	public final int defaultColor = Color.WHITE;
	public boolean selected;
	public int color = 0xFFFF9933;

	public int noChooseColor = 0xFFFF9933;
	public final Paint paint;

	/**
	 * Paint style for the unselected state; null until setNoChooseFill is called.
	 */
	public Paint.Style fillStyle;

	public SelectableShapeView(Context context) {
		super(context);
		
		// 创建画笔并设置抗锯齿
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStrokeWidth(5.0f);
		paint.setDither(true);

	}

	/**
	 * The AttributeSet is not read; the star color is reset to white.
	 */
	public void setAttributes(AttributeSet attributeSet) {
		
		// 设置五角形颜色
		color = defaultColor;

	}

	public void setColor(int color) {
		this.color = color;
	}

	public void setNoChooseColor(int color) {
		this.noChooseColor = color;
	}
	public void setNoChooseFill(boolean fill) {
		if (fill) {
			this.fillStyle = Paint.Style.FILL;
		}else {
			this.fillStyle = Paint.Style.STROKE;
		}
	}


	public void setClickCallBack(AdEventListener adEventListener) {
	}
	public void setIndex(int index) {

	
	}
	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// 根据选中状态设置画笔颜色

		if (selected) { //设置画笔为实心或空心
			Paint.Style style;
			if (selected) {
				style = Paint.Style.FILL;
			} else {
				style = Paint.Style.STROKE;
			}
			paint.setStyle(style);
			paint.setColor(color);

		} else {
			paint.setColor(noChooseColor);
			paint.setStyle(fillStyle);
		}
		// The star is sized from half the measured width: a width of 50 gives a radius of 25.
		radius = width/2;
		// 36° 与 18° 的弧度值
		double angle36 = 0.6283185307179586;
		double angle18 = 0.3141592653589793;

		// 计算五角星各顶点相对中心的偏移量
		double pentagonSide = (float) ((float) (Math.sin(angle36) * radius) / Math.cos(angle36));
		float outerX = (float) (Math.sin(angle18) * pentagonSide + pentagonSide);
		float offset1 = (float) (Math.sin(angle36) * pentagonSide);
		float offset2 = (float) (Math.sin(angle18) * pentagonSide);
		float offsetY = (float) (Math.cos(angle18) * pentagonSide);
		float offset = (float) (Math.cos(angle36) * pentagonSide);
		float middleY = offset1 + offsetY;
		// bottomY is the star's full height, about 45.2 px for radius 25.
		float bottomY = middleY + offsetY;

		// Calculate the coordinates of the vertices, centered vertically
		float y = (this.height - bottomY) / 2.0F;
		Path path = new Path();
		// The path starts at the top point, on the horizontal centre, and visits the ten outer and
		// inner corners in turn before closing back at the top.
		path.moveTo(radius, y);
		path.lineTo(radius - offset2, offsetY + y);
		path.lineTo(radius - outerX, offsetY + y);
		path.lineTo(radius - outerX + offset, middleY + y);
		path.lineTo(radius - outerX + offset - offset2, bottomY + y);
		path.lineTo(radius, offsetY + offsetY + y);
		path.lineTo(radius + offset, bottomY + y);
		path.lineTo(radius + offset - offset2, middleY + y);
		path.lineTo(this.width - (radius - outerX), offsetY + y);
		path.lineTo(radius + offset2, offsetY + y);
		path.lineTo(radius, y);
		canvas.drawPath(path, paint);
	}
	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// 获取宽度的测量模式和大小
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int mode = MeasureSpec.getMode(widthMeasureSpec);
		switch (mode) {
			case MeasureSpec.AT_MOST:
				
				// 当宽度设置为 wrap_content 时，设置宽度为50
				this.width = 50;
				break;
			case MeasureSpec.UNSPECIFIED:
				
				// 当宽度为未指定模式时，设置宽度参数
				this.width = width;
				break;
			case MeasureSpec.EXACTLY:
				this.width = width;
				break;
		}



		int height = MeasureSpec.getSize(heightMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		switch (heightMode) {
			case MeasureSpec.AT_MOST:
				// 当高度设置为 wrap_content 时，设置高度为50

				this.height = 50;
				break;
			case MeasureSpec.UNSPECIFIED:
				// 当高度为未指定模式时，设置高度参数

				this.height = height;
				break;
			case MeasureSpec.EXACTLY:
				this.height = height;
				break;
		}
		// These stored fields set the measured size and are also what onDraw reads for the star's
		// geometry.
		setMeasuredDimension(this.width, this.height);
	}

}
