// Stand-in for the CSJ SDK's com.bytedance.sdk.openadsdk.TTFullScreenVideoAd: showing it calls onAdShow,
// onVideoComplete and onAdClose, in that order, on the main looper.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import standin.MainLooper;

public class TTFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener listener;

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        FullScreenVideoAdInteractionListener l = listener;
        if (l == null) {
            return;
        }
        MainLooper.main().post(() -> {
            l.onAdShow();
            l.onVideoComplete();
            l.onAdClose();
        });
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }
}
