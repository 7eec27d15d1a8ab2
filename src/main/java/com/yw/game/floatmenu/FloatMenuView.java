package com.yw.game.floatmenu;

import android.content.Context;
import android.widget.LinearLayout;

// The float menu opened from the logo; o0OooOo is the game's listener for its item clicks and its dismissal.
public class FloatMenuView extends LinearLayout {
    public interface o0OooOo {
        void dismiss();

        void onItemClick(int position, String title);
    }

    public FloatMenuView(Context context) {
        super(context);
    }
}
