/*
 * Abstract PopupWindow base carrying one static constant fixed at zero.
 */
package com.garmeria.ads;

import android.widget.PopupWindow;

public abstract class BasePopupWindow2 extends PopupWindow {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }
}
