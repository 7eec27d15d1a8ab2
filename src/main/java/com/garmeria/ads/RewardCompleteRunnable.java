/*
 * Carries one reward event, the ad and its reward, as a task. When run, it hands both to
 * onAdReward on the handler of the RewardVideoAdForwarder it was made for.
 */
package com.garmeria.ads;

import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

public final class RewardCompleteRunnable implements Runnable {
    public final RewardVideoAdForwarder owner;
    public final MMRewardVideoAd ad;
    public final MMAdReward reward;

    public RewardCompleteRunnable(RewardVideoAdForwarder owner, MMRewardVideoAd ad, MMAdReward reward) {
        this.owner = owner;
        this.ad = ad;
        this.reward = reward;
    }

    @Override
    public final void run() {
        owner.handler.onAdReward(ad, reward);
    }
}
