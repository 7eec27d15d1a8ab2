/*
 * Adapts RewardVideoADListener events to two optional receivers. listener gets load and error
 * notices. callback gets exposure, click and error, and for reward, video completion and close,
 * codes 6, 5 and 2 go to ut.postResult with its owning RewardVideoLoader's AdCallback and the
 * loader's mainHandler. The fields are public and set elsewhere: RewardVideoLoader.onAdLoaded sets
 * callback, so events that arrive before it is set are dropped.
 */
package com.garmeria.ads;

import com.bytedance.adsdk.utils.ut;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

public final class GdtRewardVideoListener implements RewardVideoADListener {
  
    public String placementId;
    public RewardVideoAD ad;
    public GdtRewardListener callback;
    public AdLoadCallback listener;
    @Override
    public void onADLoad() {
        final AdLoadCallback l = listener;
        if (l != null) {
            String id = placementId;
            // Passes this object itself, so the receiver can reach the RewardVideoAD held in ad.
            l.onAdLoaded(id, this);
        }
    }

    @Override
    public void onVideoCached() {
    }

    @Override
    public void onADShow() {
    }

    @Override
    public void onADExpose() {
        final GdtRewardListener cb = callback;
        if (cb != null) {
            cb.onADExpose();
        }
    }

    @Override
    public void onReward(Map<String, Object> map) {
        final GdtRewardListener cb = callback;
        if (cb != null) {
            RewardVideoLoader loader = cb.owner;
            ut.postResult(loader.callback, 6, loader.loader.mainHandler);
        }
    }

    @Override
    public void onADClick() {
        final GdtRewardListener cb = callback;
        if (cb != null) {
            cb.onADClick();
        }
    }

    @Override
    public void onVideoComplete() {
        final GdtRewardListener cb = callback;
        if (cb != null) {
            RewardVideoLoader loader = cb.owner;
            ut.postResult(loader.callback, 5, loader.loader.mainHandler);
        }
    }

    @Override
    public void onADClose() {
        final GdtRewardListener cb = callback;
        if (cb != null) {
            RewardVideoLoader loader = cb.owner;
            ut.postResult(loader.callback, 2, loader.loader.mainHandler);
        }
    }

    @Override
    public void onError(AdError adError) {
        final GdtRewardListener cb = callback;
        if (cb != null) {
            cb.onError(adError);
        }
        final AdLoadCallback l = listener;
        if (l != null) {
            // Both receivers get the error, but listener sees only its code and message.
            l.onError(adError.getErrorCode(), adError.getErrorMsg());
        }
    }
}
