/*
 * Makes a frame layout act as a drag handle for a popup. A touch that moves past the system touch
 * slop is taken from the children, and each later move shifts the popup held by the drag listener
 * by the same distance. onInterceptTouchEvent and onTouchEvent share downX and downY as the
 * reference point, and onTouchEvent moves that point forward after every step. The listener is
 * cast to SourceWrapper to reach its popup, so it must be of that type.
 */
package com.garmero.adview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.garmeria.ads.SourceWrapper;
import com.garmeria.ads.LifecycleBoundPopup;
import com.garmeria.ads.Marker2;

public final class DraggableFrameLayout extends FrameLayout {
	public Marker2 dragListener;
	public float downX;
	public float downY;
	public boolean moved = false;
	/**
	 * Distance in pixels, taken from ViewConfiguration, that a finger must travel before a touch
	 * counts as a drag.
	 */
	public final float touchSlop;
	
	public DraggableFrameLayout(Context context) {
		super(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}
	
	@Override
	public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
		float moveX;
		float moveY;
		int action = motionEvent.getActionMasked();
		switch (action) {
			case MotionEvent.ACTION_DOWN :
				
				this.downX = (int) motionEvent.getRawX();
				this.downY = (int) motionEvent.getRawY();
				break;
			case MotionEvent.ACTION_MOVE :
				moveX = motionEvent.getRawX();
				moveY = motionEvent.getRawY();
				// Either axis alone reaching the slop is enough: with a 24 px slop, a move of 30
				// px right and 2 px down is intercepted.
				if (Math.abs(moveX - downX) >= touchSlop || Math.abs(moveY - downY) >= touchSlop) {
					
					// 移动超过阈值时拦截事件，交由本布局处理拖动
					return true;
				}
				break;
		}
		return super.onInterceptTouchEvent(motionEvent);
	}
	
	public void setDragListener(Marker2 dragListener) {
		this.dragListener = dragListener;
	}
	
	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
	@Override
	public final boolean onTouchEvent(MotionEvent motionEvent) {
		int action = motionEvent.getActionMasked();
		switch (action) {
			default :
				break;
			case MotionEvent.ACTION_MOVE :
				float moveX = motionEvent.getRawX();
				float moveY = motionEvent.getRawY();
				float deltaX = moveX - downX;
				float deltaY = moveY - downY;
				if (Math.abs(deltaX) >= touchSlop || Math.abs(deltaY) >= touchSlop) {
					moved = true;
					// Resetting the reference point to this event makes the next delta relative to
					// it, so the popup follows the finger and does not jump by the total distance
					// since the press.
					downX = motionEvent.getRawX();
					downY = motionEvent.getRawY();
					if (dragListener != null) {
						// 按移动距离更新弹窗位置
						SourceWrapper sourceWrapper = (SourceWrapper)dragListener;
						LifecycleBoundPopup lifecycleBoundPopup = sourceWrapper.popup;
						lifecycleBoundPopup.x = (int) (lifecycleBoundPopup.x + deltaX);
						lifecycleBoundPopup.y = (int) (lifecycleBoundPopup.y + deltaY);
						lifecycleBoundPopup.update(lifecycleBoundPopup.x, lifecycleBoundPopup.y, -1, -1);
					}
				}
				break;
			case MotionEvent.ACTION_DOWN :
				// A new gesture clears moved, so a plain tap still falls through to the
				// superclass.
				moved = false;
				downX = (int) motionEvent.getRawX();
				downY = (int) motionEvent.getRawY();
				break;
		}
		// Once a drag has happened, every later event of that gesture, including the release, is
		// consumed here.
		if (moved) {
			return true;
		}
		return super.onTouchEvent(motionEvent);
	}
}
