/*
 * Runnable that, when run, reports error code 5 through the config reachable from the forwarder's
 * handler state, passing that state's callback.
 */
package com.garmeria.ads;

import com.android.gs.mi.AdCallback;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

public final class AdRunnable implements Runnable {
    public final RewardVideoAdForwarder owner;
    public final MMRewardVideoAd ad;

    public AdRunnable(RewardVideoAdForwarder forwarder, MMRewardVideoAd rewardAd) {
        this.owner = forwarder;
        this.ad = rewardAd;
    }

    @Override
    public final void run() {
        owner.handler.state.config.reportError(owner.handler.state.callback, 5);
    }
}
