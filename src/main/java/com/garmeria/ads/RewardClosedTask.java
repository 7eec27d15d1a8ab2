/*
 * Runnable that tells the forwarder's handler a reward-video ad was closed, passing the ad along.
 */
package com.garmeria.ads;

import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

public final class RewardClosedTask implements Runnable {

    public final MMRewardVideoAd rewardAd;

    public final RewardVideoAdForwarder listener;

    public RewardClosedTask(RewardVideoAdForwarder listener, MMRewardVideoAd rewardAd) {
        this.listener = listener;
        this.rewardAd = rewardAd;
    }

    @Override
    public final void run() {
        // The forwarder and its handler must be non-null when the task runs.
        listener.handler.onAdClosed(rewardAd);
    }

}
