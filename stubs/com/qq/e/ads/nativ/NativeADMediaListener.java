// Stand-in for the GDT SDK's com.qq.e.ads.nativ.NativeADMediaListener (video events of a native ad).
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

public interface NativeADMediaListener {
    void onVideoStart();

    void onVideoCompleted();

    void onVideoError(AdError error);
}
