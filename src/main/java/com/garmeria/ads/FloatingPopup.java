/*
 * Shows a view in a transparent, non-focusable, wrap-content PopupWindow centred over an
 * activity's decor view, and closes it only through dismissInternal. show registers lifecycle
 * callbacks and, for a positive timeout, posts a delayed main-thread task; dismissInternal removes
 * both. The static sLastPopup tracks the most recently shown popup so dismissCurrent can close it
 * from anywhere.
 */
package com.garmeria.ads;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.garmero.adview.BaseWebLayout;

public final class FloatingPopup extends PopupWindow {
    /**
     * Set by show and cleared only by dismissCurrent; calling dismissInternal directly leaves it
     * pointing at this popup.
     */
    public static FloatingPopup sLastPopup = null;

    public final Activity activity;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final CallbackTask timeoutRunnable = new CallbackTask(this);
    public final int gravity;
    public final long timeoutMillis;
    public final FrameLayout container;
    public final LifecycleCallbacks lifecycleCallbacks = new LifecycleCallbacks(this);

    public FloatingPopup(Activity activity, long timeout) {
        super(activity);
        this.activity = activity;
        gravity = Gravity.CENTER;
        timeoutMillis = timeout;

        setFocusable(false);
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With clipping off the popup may extend past the screen edges.
        setClippingEnabled(false);

        container = new FrameLayout(activity);
        container.setBackgroundColor(Color.TRANSPARENT);
        container.setLayoutParams(new FrameLayout.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT));

        setContentView(container);
    }

    /**
     * 用于外部关闭
     */
    public static void dismissCurrent() {
        if (sLastPopup != null) {
            sLastPopup.dismissInternal();
            sLastPopup = null;
        }
    }

    /**
     * 内部关闭，清理所有资源
     */
    public final void dismissInternal() {
        // The superclass dismiss is called directly because this class's own dismiss override does
        // nothing.
        super.dismiss();
        try {
            handler.removeCallbacks(timeoutRunnable);
            activity.getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        } catch (Throwable ignored) {
        }
    }

    // 忽略普通的 dismiss，只能通过 dismissInternal 关闭
    @Override
    public final void dismiss() {

    }

    public final void show(BaseWebLayout view) {

        // addView throws IllegalStateException if the view already has a parent, so the view must
        // be detached before show.
        container.addView(view);
        container.setBackgroundColor(Color.TRANSPARENT);

        // 显示 PopupWindow（靠中心对齐）
        View decorView = activity.getWindow().getDecorView();
        showAtLocation(decorView, gravity, 0, 0);
        sLastPopup = this;

        // 注册 Activity 生命周期监听
        activity.getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);

        // 启动自动关闭倒计时
        if (timeoutMillis > 0) {
            // A zero or negative timeout leaves the popup open until dismissCurrent or
            // dismissInternal is called.
            handler.postDelayed(timeoutRunnable, timeoutMillis);
        }
    }
}
