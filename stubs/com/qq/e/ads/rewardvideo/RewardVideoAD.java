// Stand-in for the GDT SDK's com.qq.e.ads.rewardvideo.RewardVideoAD: loadAD() answers onADLoad and onVideoCached
// for its pos id (onError for an empty one); showAD() calls onADShow, onADExpose, onVideoComplete, onReward and
// onADClose, in that order, on the main looper.
package com.qq.e.ads.rewardvideo;

import android.content.Context;

import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

import standin.MainLooper;

public class RewardVideoAD {
    private final String posId;
    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        MainLooper.answer(posId, () -> listener.onError(new AdError(4001, "empty pos id")), () -> {
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public void showAD() {
        MainLooper.main().post(() -> {
            listener.onADShow();
            listener.onADExpose();
            listener.onVideoComplete();
            Map<String, Object> reward = new HashMap<>();
            reward.put("transId", posId);
            listener.onReward(reward);
            listener.onADClose();
        });
    }
}
