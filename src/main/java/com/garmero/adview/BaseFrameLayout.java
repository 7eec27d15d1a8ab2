package com.garmero.adview;

import android.widget.FrameLayout;

public abstract class BaseFrameLayout extends FrameLayout {
    public static final int NONE;

    protected BaseFrameLayout() {
        super(null);
    }

    static {
        NONE = 0;
    }
}
