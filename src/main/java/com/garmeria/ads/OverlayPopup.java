/*
 * PopupWindow shown on an activity's decor view with a given gravity; it holds an empty centered
 * frame that stays reachable through contentLayer. show builds the layout, registers lifecycle
 * callbacks and, for a positive duration, schedules dismissTask on the main-thread handler.
 * dismiss is overridden to do nothing, so the popup closes only through dismissPopup, which also
 * cancels the task and unregisters the callbacks. show works on the static current instance, so
 * current must be non-null before it is called.
 */
package com.garmeria.ads;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.bytedance.adsdk.utils.ut;

public final class OverlayPopup extends PopupWindow {

    /**
     * show configures and displays this static instance rather than the receiver, so it must be
     * set before show runs.
     */
    public static OverlayPopup current;

    public final Activity activity;
    public final int gravity;
    public final long durationMillis;
    // 通用的主线程 Handler 和定时任务
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Both helpers hold a reference to this popup instance.
     */
    public final TriggerTask dismissTask = new TriggerTask(this);
    // 生命周期监听
    public final LifecycleCallbacks lifecycleCallbacks = new LifecycleCallbacks(this);
    
    public FrameLayout contentLayer;
    
    public OverlayPopup(Activity activity, int gravity, long durationMillis) {
        super(activity);
        this.activity = activity;
        this.gravity = gravity;
        this.durationMillis = durationMillis;

        // Not focusable, so key focus stays with the activity window.
        setFocusable(false);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        
        // 设置默认透明背景
        setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    public final void dismiss() {
        // 显式禁止外部调用 super.dismiss()，除非是我们的销毁逻辑
    }
    
    public final void dismissPopup() {
        // The window closes first, and any failure while cancelling the task or unregistering the
        // callbacks is ignored.
        super.dismiss();
        try {
            handler.removeCallbacks(dismissTask);
            activity.getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        } catch (Throwable e) {
            // ignore
        }
    }

    public OverlayPopup show() {
        final Activity ctx = activity;
        // 由静态的 current 实例负责显示
        final OverlayPopup p = current;
        // The service name comes from ut.ooOoo and the result is cast to WindowManager.
        WindowManager wm = (WindowManager) ctx.getSystemService(ut.ooOoo(new byte[]{},new byte[]{}));
        
        // 计算最大宽度（取屏幕宽/高的较小值）
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        // maxSize is the shorter screen side; for example, 1080x2340 gives 1080, so the row fits
        // in either orientation.
        int maxSize = width > height ? height : width;

        LinearLayout rootLayout = new LinearLayout(ctx);
        rootLayout.setGravity(Gravity.CENTER);
        // The root view is attached before showing, and its children are added after the popup is
        // on screen.
        p.setContentView(rootLayout);
    
        // 显示 Popup
        p.showAtLocation(p.activity.getWindow().getDecorView(), p.gravity, 0, 0);
    
        p.activity.getApplication().registerActivityLifecycleCallbacks(p.lifecycleCallbacks);
        
        // A duration of zero or less schedules nothing, so the popup stays until dismissPopup is
        // called.
        if (p.durationMillis > 0) {
            p.handler.postDelayed(p.dismissTask, p.durationMillis);
        }
    
        LinearLayout outerLayout = new LinearLayout(ctx);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(maxSize, ViewGroup.LayoutParams.WRAP_CONTENT);
           
        outerLayout.setGravity(Gravity.CENTER);
        outerLayout.setOrientation(LinearLayout.HORIZONTAL);
        rootLayout.addView(outerLayout, lp);
    
        FrameLayout contentFrame = new FrameLayout(ctx);
        outerLayout.addView(contentFrame, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        
        // Stored on this instance so the empty frame can be filled after show returns.
        contentLayer = contentFrame;
 
        return this;
    }
    
}
