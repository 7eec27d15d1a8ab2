/*
 * When the owning FloatingViewHolder's animation ends or is cancelled, this listener clamps the
 * horizontal position to the range 0 to maxOffset and snaps the view to an edge. It then clears
 * dragging, resets the menu view's drag state and starts slideBackAnimator. End and cancel run the
 * same steps, while start and repeat do nothing.
 */
package com.garmeria.ads;

import android.animation.Animator;

public class SlideBackAnimatorListener implements Animator.AnimatorListener {
  @Override
  public void onAnimationEnd(Animator animator) {
    if (this.owner.position.x < 0) {
      this.owner.position.x = 0;
    } else {
      // x is non-negative in this branch, so abs leaves it unchanged. Example: with maxOffset 300,
      // x 450 becomes 300, and x -20 was already set to 0 above.
      int absX = Math.abs(this.owner.position.x);
      if (absX > this.owner.maxOffset) {
        this.owner.position.x = this.owner.maxOffset;
      }
    }

    this.owner.snapToEdge();
    this.owner.dragging = false;
    this.owner.menuView.setDrag(false, 0.0F, true);
    this.owner.slideBackAnimator.start();
  }

  @Override
  public void onAnimationCancel(Animator animator) {
    // Applies the same clamp as onAnimationEnd, so a cancelled animation still leaves x between 0
    // and maxOffset.
    if (this.owner.position.x < 0) {
      this.owner.position.x = 0;
    } else {
      int absX = Math.abs(this.owner.position.x);
      if (absX > this.owner.maxOffset) {
        this.owner.position.x = this.owner.maxOffset;
      }
    }

    this.owner.snapToEdge();
    this.owner.dragging = false;
    this.owner.menuView.setDrag(false, 0.0F, true);
    this.owner.slideBackAnimator.start();
  }

  @Override
  public void onAnimationStart(Animator animator) {
  }

  @Override
  public void onAnimationRepeat(Animator animator) {
  }

  public SlideBackAnimatorListener(FloatingViewHolder owner) {
    this.owner = owner;
  }

  public final FloatingViewHolder owner;
}
