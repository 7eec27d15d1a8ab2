/*
 * Tracks one interstitial load round: how many requests were sent and answered, whether it timed
 * out or completed, the loaded ads, the last error and the current ad.
 */
package com.garmeria.ads;

import com.xiaomi.ad.mediation.MMAdError;

import java.util.ArrayList;

public final class InterstitialLoadState {

    public final AdManager5 registry;

    public boolean timedOut;
    public int pendingCount;
    public int receivedCount;
    public boolean completed;
    public final ArrayList ads;
    public boolean hasWeights;

    public FullScreenAdListenerBase currentAd;

    public boolean isSplash;

    public MMAdError lastError;
    public final ErrorNotifyTask timeoutTask;

    public InterstitialLoadState(AdManager5 manager5) {
        this.registry = manager5;
        this.timedOut = false;
        this.pendingCount = 0;
        this.receivedCount = 0;
        this.completed = false;
        this.ads = new ArrayList();
        this.hasWeights = false;
        this.isSplash = false;
        this.timeoutTask = new ErrorNotifyTask(this);
    }

    /**
     * Posts a FullScreenLoadTask for this state to the manager's main handler, so the result is
     * handled on that handler's thread rather than on the caller's.
     */
    public final void dispatchLoadResult() {
        registry.mainHandler.post(new FullScreenLoadTask(this));
    }

}
