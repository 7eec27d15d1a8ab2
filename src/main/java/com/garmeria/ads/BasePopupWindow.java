/*
 * Abstract PopupWindow base whose DEFAULT_FLAGS constant is set to 0 in a static initializer.
 */
package com.garmeria.ads;

import android.widget.PopupWindow;

public abstract class BasePopupWindow extends PopupWindow {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }
}
