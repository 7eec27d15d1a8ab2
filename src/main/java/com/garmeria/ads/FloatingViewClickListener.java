/*
 * On click, collapses an expanded floating window: the current view is taken off the window
 * manager and the floating view is added back with the saved layout parameters.
 */
package com.garmeria.ads;

import android.view.View;

public class FloatingViewClickListener implements View.OnClickListener {
    public final FloatingViewHolder holder;

    public FloatingViewClickListener(FloatingViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder.expanded) {
            try {
                holder.windowManager.removeViewImmediate(holder.currentView);
                holder.windowManager.addView(holder.floatingView, holder.layoutParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Cleared even when the swap throws, so a later click does nothing.
            holder.expanded = false;
        }
    }
}
