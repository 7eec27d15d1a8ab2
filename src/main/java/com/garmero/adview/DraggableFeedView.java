/*
 * Frame layout for a feed ad shown in a popup that lets the user drag the popup with a finger.
 * onInterceptTouchEvent takes over a gesture from the children once the finger passes the touch
 * slop. onTouchEvent then moves the popup held by the drag listener by the distance moved.
 * lastTouchX/Y hold the raw screen position and are shared by both handlers, so the popup can be
 * dragged from any child as well as from the view itself.
 */
package com.garmero.adview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.garmeria.ads.AdMarker2;
import com.garmeria.ads.AdPopupWindow;
import com.garmeria.ads.DrawableFactory;
import com.garmeria.ads.FeedAdInteractionForwarder;
import com.garmeria.ads.ListenerWrapper;
import com.bytedance.adsdk.utils.ut;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

public final class DraggableFeedView extends FrameLayout {
    public View.OnClickListener clickListener;
    public MMFeedAd mAdItemData;
    public boolean dragging = false;
    public float lastTouchX;
    public float lastTouchY;
    public FeedAdInteractionForwarder mAutoPlayVideoListener;
    public AdMarker2 dragListener;
    /**
     * The system's scaled touch slop in pixels; moves shorter than this are left to the children
     * and to normal clicks.
     */
    public final float touchSlop;

    public DraggableFeedView(Context context) {
        super(context);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Builds a rounded 5dp-radius background with a 1dp border, taking the fill and border colours
     * from strings parsed by Color.parseColor.
     */
    private GradientDrawable getDownloadViewGradientDrawable() {
        int strokeWidth = dpToPx(1.0f);
        int radius = dpToPx(5.0f);

        String strokeColorString = ut.ooOoo(new byte[]{}, new byte[]{});
        int strokeColor = Color.parseColor(strokeColorString);

        String fillColorString = ut.ooOoo(new byte[]{}, new byte[]{});
        int fillColor = Color.parseColor(fillColorString);

        GradientDrawable colorDrawable = DrawableFactory.createColorDrawable(fillColor);
        colorDrawable.setCornerRadius((float) radius);
        colorDrawable.setStroke(strokeWidth, strokeColor);

        return colorDrawable;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_MOVE) {
                float deltaX = ev.getRawX() - this.lastTouchX;
                float deltaY = ev.getRawY() - this.lastTouchY;
                // Returning true takes the rest of the gesture from the children, so a child's
                // click is cancelled once the finger moves past the slop.
                if (Math.abs(deltaX) >= this.touchSlop || Math.abs(deltaY) >= this.touchSlop) {
                    return true;
                }
            }
        } else {
            // Raw coordinates are used because the popup itself moves under the finger, so
            // view-local coordinates would change as it moves.
            this.lastTouchX = (int) ev.getRawX();
            this.lastTouchY = (int) ev.getRawY();
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_MOVE) {
                float deltaXRelative = ev.getRawX() - this.lastTouchX;
                float deltaYRelative = ev.getRawY() - this.lastTouchY;
                // The anchor moves only when the slop is passed, so the popup jumps in steps: with
                // a 16px slop, four 5px moves do nothing until the total of 20px moves it 20px at
                // once.
                if (Math.abs(deltaXRelative) >= this.touchSlop || Math.abs(deltaYRelative) >= this.touchSlop) {
                    this.dragging = true;
                    this.lastTouchX = ev.getRawX();
                    this.lastTouchY = ev.getRawY();

                    if (this.dragListener != null) {
                        // The listener must be a ListenerWrapper, or this cast throws; its
                        // delegate popup keeps the current position in x and y.
                        AdPopupWindow popup = ((ListenerWrapper) this.dragListener).delegate;

                        popup.x = (int) (popup.x + deltaXRelative);
                        popup.y = (int) (popup.y + deltaYRelative);

                        // Moves the popup by the drag distance, keeping its size
                        popup.update(popup.x, popup.y, -1, -1);
                    }
                }
            }
        } else {
            // The drag flag is cleared only on a new ACTION_DOWN, so the UP that ends a drag is
            // consumed as well and the drag does not also fire a click.
            this.dragging = false;
            this.lastTouchX = (int) ev.getRawX();
            this.lastTouchY = (int) ev.getRawY();
        }
        if (this.dragging) {
            return true;
        }
        return super.onTouchEvent(ev);
    }

    public void setDragListener(AdMarker2 listener) {
        this.dragListener = listener;
    }

    public final int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics());
    }
}
