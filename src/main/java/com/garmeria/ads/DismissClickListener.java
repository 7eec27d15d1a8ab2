/*
 * Click handler that, while the holder is expanded, removes the holder's current view from its
 * window manager, adds the floating view back with the stored layout params and clears expanded.
 */
package com.garmeria.ads;

import android.view.View;

public class DismissClickListener implements View.OnClickListener {

    public final FloatingViewHolder owner;
    
    public DismissClickListener(FloatingViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // 仅在切换状态下处理点击
        FloatingViewHolder h = owner;
        // Clicks while the holder is not expanded do nothing.
        if (h.expanded) {
            try {
                h.windowManager.removeViewImmediate(h.currentView);
                
                // 移除当前视图后，加回另一个视图
                h.windowManager.addView(h.floatingView, h.layoutParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // expanded is cleared even when the swap threw, so the next click does nothing.
            h.expanded = false;
        }
    }
    
}
