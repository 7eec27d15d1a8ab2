// Stand-in for the GDT SDK's com.qq.e.ads.nativ.MediaView: a plain view that holds a native ad's video.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }
}
