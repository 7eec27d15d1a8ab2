/*
 * Runnable that passes one MMRewardVideoAd to owner.handler.onAdShown when it runs.
 */
package com.garmeria.ads;

import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

public final class ShowAdTask implements Runnable {

    public final MMRewardVideoAd ad;
    public final RewardVideoAdForwarder owner;
    
    public ShowAdTask(RewardVideoAdForwarder owner, MMRewardVideoAd ad) {
        this.owner = owner;
        this.ad = ad;
    }

    @Override
    public void run() {
        // owner.handler is read when the task runs, not when it is built.
        owner.handler.onAdShown(ad);
    }
}
