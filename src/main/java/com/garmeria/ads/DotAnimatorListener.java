/*
 * Updates a dot view's animation state when an animator stops. When the animation ends, the view
 * is marked finished, takes the stored status index and has its progress value reset to 0.
 */
package com.garmeria.ads;

import android.animation.Animator;

import com.yw.game.floatmenu.DotImageView;

public class DotAnimatorListener implements Animator.AnimatorListener{
    
    public final DotImageView view;
    public final int index;
    
    public DotAnimatorListener(DotImageView view, int index){
        this.view = view;
        this.index = index;
    }
    
    @Override
    public void onAnimationEnd(Animator animation) {
        view.animationEnded = true;
        view.setStatus(index);
        view.animationValue = 0f;
    }
    
    /**
     * Cancel only resets the progress value and, unlike end, does not mark the animation finished
     * or change the status.
     */
    @Override
    public void onAnimationCancel(Animator animation) {
        view.animationValue = 0f;
    }
    
    @Override
    public void onAnimationStart(Animator animation) {
    }
    
    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
