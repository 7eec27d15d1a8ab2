/*
 * Relays float menu view events to the owning FloatingViewHolder. On dismiss it enables the dark
 * background, dismisses the float menu and starts the slide-back animator. Item clicks pass
 * straight through to the float menu.
 */
package com.garmeria.ads;

import com.yw.game.floatmenu.FloatMenuView;

public class FloatMenuListener implements FloatMenuView.o0OooOo {
  @Override
  public void dismiss() {
    this.owner.menuView.setDrawDarkBg(true);
    this.owner.floatMenu.dismiss();
    this.owner.slideBackAnimator.start();
  }

  @Override
  public void onItemClick(int position, String title) {
    this.owner.floatMenu.onItemClick(position, title);
  }

  public FloatMenuListener(FloatingViewHolder owner) {
    this.owner = owner;
  }

  public final FloatingViewHolder owner;
}
