// Stand-in for the CSJ SDK's com.bytedance.sdk.openadsdk.TTRewardVideoAd: showing it calls onAdShow,
// onVideoComplete, onRewardVerify, onRewardArrived and onAdClose, in that order, on the main looper.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

import standin.MainLooper;

public class TTRewardVideoAd {
    private RewardAdInteractionListener listener;

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The activity is ignored in this stub: nothing is shown and only the callbacks run, while the
     * CSJ SDK opens its video player.
     */
    public void showRewardVideoAd(Activity activity) {
        RewardAdInteractionListener l = listener;
        if (l == null) {
            return;
        }
        MainLooper.main().post(() -> {
            l.onAdShow();
            l.onVideoComplete();
            l.onRewardVerify(true, 1, "", 0, "");
            l.onRewardArrived(true, 0, new Bundle());
            l.onAdClose();
        });
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean verify, int amount, String name, int code, String msg);

        void onRewardArrived(boolean valid, int type, Bundle extra);

        void onSkippedVideo();
    }
}
