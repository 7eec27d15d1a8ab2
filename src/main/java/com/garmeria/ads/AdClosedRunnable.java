package com.garmeria.ads;

import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

public final class AdClosedRunnable implements Runnable {
    public final RewardVideoAdForwarder wrapper;
    public final MMRewardVideoAd ad;

    public AdClosedRunnable(RewardVideoAdForwarder wrapper, MMRewardVideoAd mmRewardVideoAd) {
        this.wrapper = wrapper;
        this.ad = mmRewardVideoAd;
    }

    @Override
    public final void run() {
        this.wrapper.handler.onAdClosed(this.ad);
    }
}
