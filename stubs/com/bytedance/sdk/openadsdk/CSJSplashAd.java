// Stand-in for the CSJ SDK's com.bytedance.sdk.openadsdk.CSJSplashAd: a plain splash view; showing it calls
// onSplashAdShow, then onSplashAdClose when its 5 s count-down ends; a click on the view calls onSplashAdClick.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class CSJSplashAd {
    public static final long COUNTDOWN_MS = 5000L;
    private final View view;
    private SplashAdListener listener;

    CSJSplashAd(Context context, AdSlot slot) {
        view = new FrameLayout(context);
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSplashAdClick(this);
            }
        });
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public void showSplashView(ViewGroup container) {
        container.addView(view);
        TTAdNative.main().post(() -> {
            if (listener != null) {
                listener.onSplashAdShow(this);
            }
        });
        TTAdNative.main().postDelayed(() -> {
            if (listener != null && view.getParent() != null) {
                listener.onSplashAdClose(this, 1);
            }
        }, COUNTDOWN_MS);
    }

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }
}
