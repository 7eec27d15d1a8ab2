package com.garmeria.ads;

import android.content.Context;
import android.widget.PopupWindow;

// Popup hosting a DraggableFrameLayout; x/y are its position.
public final class LifecycleBoundPopup extends PopupWindow {
    public int x;
    public int y;

    public LifecycleBoundPopup(Context context) {
        super(context);
    }
}
