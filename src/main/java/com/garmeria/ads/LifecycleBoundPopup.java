package com.garmeria.ads;

import android.content.Context;
import android.widget.PopupWindow;

// Popup hosting a DraggableFrameLayout; popupWidth/popupHeight are its x/y position.
public final class LifecycleBoundPopup extends PopupWindow {
    public int popupWidth;
    public int popupHeight;

    public LifecycleBoundPopup(Context context) {
        super(context);
    }
}
