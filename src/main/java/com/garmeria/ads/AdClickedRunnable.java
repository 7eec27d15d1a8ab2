/*
 * Runnable that passes a click on the captured reward video ad to the forwarder's handler when it
 * runs, so the call can be posted.
 */
package com.garmeria.ads;

import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

public final class AdClickedRunnable implements Runnable {
    public final RewardVideoAdForwarder owner;
    public final MMRewardVideoAd ad;

    public AdClickedRunnable(RewardVideoAdForwarder owner, MMRewardVideoAd ad) {
        this.owner = owner;
        this.ad = ad;
    }

    @Override
    public final void run() {
        owner.handler.onAdClicked(ad);
    }
}
