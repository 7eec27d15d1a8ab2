/*
 * Copies each animated Integer into the owner's progress field and posts the owner's redraw task
 * to its UI handler, so the redraw runs on that handler's thread.
 */
package com.garmeria.ads;

import android.animation.ValueAnimator;

public class ProgressAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    public final FloatingViewHolder owner;

    public ProgressAnimationListener(FloatingViewHolder view) {
        this.owner = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.owner.progress = (Integer) valueAnimator.getAnimatedValue();
        this.owner.uiHandler.post(this.owner.redrawTask);
    }
}
