package com.yw.game.floatmenu;

import android.content.Context;
import android.view.View;

import com.garmeria.ads.ResourceIds;

// The float menu's logo: animationValue is the running animation's value, animationEnded tells that it has
// ended; status is the state the logo shows (0 shown, 1/2 half-hidden at the left/right edge), drawn on the dark
// or the menu background.
public class DotImageView extends View {
    public float animationValue;
    public boolean animationEnded;
    public int status;
    public boolean drawDarkBg;
    public boolean drag;
    public float dragOffset;

    public DotImageView(Context context) {
        super(context);
        setDrawDarkBg(false);
    }

    public void setStatus(int status) {
        this.status = status;
        invalidate();
    }

    public void setDrawDarkBg(boolean drawDarkBg) {
        this.drawDarkBg = drawDarkBg;
        setBackgroundResource(drawDarkBg ? ResourceIds.yw_game_menu_black_bg : ResourceIds.yw_game_float_menu_bg);
    }

    public void setDrag(boolean drag, float offset, boolean animate) {
        this.drag = drag;
        this.dragOffset = offset;
        invalidate();
    }
}
