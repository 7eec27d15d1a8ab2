/*
 * Shared state for one reward-video load round: sent and answered counts, timeout and completion
 * flags, collected slot keys, the last error and the current template handler.
 */
package com.garmeria.ads;

import com.xiaomi.ad.mediation.MMAdError;

import java.util.ArrayList;

public final class RewardVideoLoadState {

    public boolean completed;
    public final LoadTimeoutTask timeoutTask;
    public boolean timedOut;
    public int pendingCount;
    public final AdManager5 registry;
    public int receivedCount;

    public MMAdError lastError;
    public final ArrayList<SlotKey> ads;

    public boolean hasWeights;

    public TemplateAdHandler currentAd;

    public RewardVideoLoadState(AdManager5 registry) {
        this.registry = registry;
        this.timedOut = false;
        this.pendingCount = 0;
        this.receivedCount = 0;
        this.completed = false;
        this.ads = new ArrayList();
        this.hasWeights = false;
        this.timeoutTask = new LoadTimeoutTask(this);
    }

    /**
     * Hands the outcome to the manager's main handler as a LoadTimeoutTask3 instead of running it
     * on the caller's thread.
     */
    public final void dispatchLoadResult() {
        this.registry.mainHandler.post(new LoadTimeoutTask3(this));
    }
}
