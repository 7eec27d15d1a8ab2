/*
 * Runnable that carries a reward-video ad error, with the ad it concerns, to the forwarder's
 * handler, so the error callback runs on whatever thread executes the task.
 */
package com.garmeria.ads;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

public final class AdErrorTask implements Runnable {

    public final RewardVideoAdForwarder listener;

    public final MMRewardVideoAd rewardAd;

    public final MMAdError error;

    public AdErrorTask(RewardVideoAdForwarder listener, MMRewardVideoAd rewardAd, MMAdError error) {
        this.listener = listener;
        this.rewardAd = rewardAd;
        this.error = error;
    }

    @Override
    public final void run() {
        // The forwarder and its handler must be non-null when the task runs.
        listener.handler.onAdError(rewardAd, error);
    }

}
