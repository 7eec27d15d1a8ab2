package com.yw.game.floatmenu;

import android.content.Context;
import android.view.View;

// Dot of the float menu's logo: ӿ is the running animation's value, ჶ tells that it has ended,
// O00O0OOO sets the state the dot shows next.
public class DotImageView extends View {
    public float ӿ;
    public boolean ჶ;
    public int status;

    public DotImageView(Context context) {
        super(context);
    }

    public void O00O0OOO(int status) {
        this.status = status;
        invalidate();
    }
}
