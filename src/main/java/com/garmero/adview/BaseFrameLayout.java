/*
 * Abstract frame layout base that only passes the context to its superclass and defines a constant
 * fixed at zero in a static initializer.
 */
package com.garmero.adview;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class BaseFrameLayout extends FrameLayout {
    public static final int NONE;

    protected BaseFrameLayout(Context context) {
        super(context);
    }

    static {
        NONE = 0;
    }
}
