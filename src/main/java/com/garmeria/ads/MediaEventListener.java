package com.garmeria.ads;

import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.comm.util.AdError;

// Video events of a GDT native banner's MediaView; the banner needs none of them.
public final class MediaEventListener implements NativeADMediaListener {
    @Override
    public final void onVideoStart() {
    }

    @Override
    public final void onVideoCompleted() {
    }

    @Override
    public final void onVideoError(AdError error) {
    }
}
