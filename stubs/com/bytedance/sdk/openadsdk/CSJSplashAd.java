// Stand-in for the CSJ SDK's com.bytedance.sdk.openadsdk.CSJSplashAd: a plain splash view.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class CSJSplashAd {
    private final View view;

    CSJSplashAd(Context context) {
        // Empty here; the SDK's splash view holds the rendered ad.
        view = new FrameLayout(context);
    }

    public View getSplashView() {
        return view;
    }

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }
}
