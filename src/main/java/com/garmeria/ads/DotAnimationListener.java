/*
 * Copies each animation frame's value into the dot view and asks it to redraw.
 */
package com.garmeria.ads;

import android.animation.ValueAnimator;

import com.yw.game.floatmenu.DotImageView;

public class DotAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    public final DotImageView view;

    public DotAnimationListener(DotImageView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Assumes the animator produces Float values; any other type throws ClassCastException
        // here.
        view.animationValue = (Float) animation.getAnimatedValue();
        view.invalidate();
    }
}
