// Stand-in for the GDT SDK's com.qq.e.ads.nativ.widget.NativeAdContainer: a plain view that holds a native ad.
package com.qq.e.ads.nativ.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeAdContainer extends FrameLayout {
    public NativeAdContainer(Context context) {
        super(context);
    }
}
