/*
 * The constructor ties the holder to the activity's window manager and screen width and hooks the
 * animator's update listener; snapToEdge only sets the animator's range, and redraw copies
 * progress into both the position and the window layout. The logo slides by changing
 * layoutParams.x, not by moving the view inside a layout.
 */
package com.garmeria.ads;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.yw.game.floatmenu.DotImageView;
import com.yw.game.floatmenu.FloatMenuView;

// State of the floating logo menu (com.yw.game.floatmenu) its listeners share: the logo (menuView) floats in its
// own window; currentView is the menu shown in its place while expanded; slideBackAnimator slides the logo to the
// edge snapToEdge() picks (mode 0 left, 1 right), ProgressAnimationListener moving the window through redrawTask.
public class FloatingViewHolder {
    public final WindowManager windowManager;
    /**
     * Not focusable, so key input keeps going to the window behind; translucent format allows a
     * transparent background.
     */
    public final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.TYPE_APPLICATION, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT);
    public final DotImageView menuView;
    public final FloatMenuView.o0OooOo floatMenu;
    /**
     * Starts with an empty range; snapToEdge sets the real start and end before it is run.
     */
    public final ValueAnimator slideBackAnimator = ValueAnimator.ofInt(0, 0);
    /**
     * Main looper, since window updates in redraw must happen on the UI thread.
     */
    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    public final Runnable redrawTask = this::redraw;
    public final Point position = new Point();
    /**
     * Screen width in pixels, read once at construction.
     */
    public final int maxOffset;
    public final View floatingView;
    public View currentView;
    public CountDownTimer countDownTimer;
    public boolean expanded;
    public boolean dragging;
    public boolean cancelled;
    public boolean stopped;
    public int mode;
    public int progress;

    public FloatingViewHolder(Activity activity, FloatMenuView.o0OooOo floatMenu) {
        this.windowManager = activity.getWindowManager();
        this.floatMenu = floatMenu;
        // floatingView and menuView are the same DotImageView.
        this.floatingView = this.menuView = new DotImageView(activity);
        this.maxOffset = activity.getResources().getDisplayMetrics().widthPixels;
        // Top-left gravity makes layoutParams.x the distance from the screen's left edge.
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        slideBackAnimator.addUpdateListener(new ProgressAnimationListener(this));
    }

    public void snapToEdge() {
        // Example with width 1080: x 400 gives 800 < 1080, left (0); x 540 gives 1080, not less,
        // so right, sliding to 1080.
        mode = position.x * 2 < maxOffset ? 0 : 1;
        slideBackAnimator.setIntValues(position.x, mode == 0 ? 0 : maxOffset);
    }

    void redraw() {
        // Writing position.x too means the next snapToEdge starts from where the logo is.
        layoutParams.x = position.x = progress;
        // WindowManager.updateViewLayout throws for a view not attached, so a detached logo is
        // skipped.
        if (floatingView.getParent() != null) {
            windowManager.updateViewLayout(floatingView, layoutParams);
        }
    }
}
