/*
 * Concrete frame layout with no behaviour beyond its FrameLayout superclass.
 */
package com.garmero.adview;

import android.content.Context;
import android.widget.FrameLayout;

public final class PlaceholderFrameLayout extends FrameLayout {
    public PlaceholderFrameLayout(Context context) {
        super(context);
    }
}
