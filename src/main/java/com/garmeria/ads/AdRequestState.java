/*
 * Holds the mutable bookkeeping for one ad request owned by an AdManager5. This covers the counts
 * of pending and received responses, the timeout and expiry flags, the last error and a list of
 * queued slot keys. scheduleCallback posts a LoadTimeoutTask2 built on this same state to the
 * host's main handler, so that task runs on the handler's thread.
 */
package com.garmeria.ads;

import com.xiaomi.ad.mediation.MMAdError;

import java.util.ArrayList;

public final class AdRequestState {

    public final AdManager5 host;
    public boolean timedOut;
    public final ArrayList<SlotKey> pendingCallbacks;
    public boolean isExpired;
    public int receivedCount;
    public boolean hasWeights;
    public RewardVideoListener3 adLoader;
    public MMAdError lastError;
    public final RetryErrorTask timeoutTask;
    public int pendingCount;

    public AdRequestState(AdManager5 host) {
        this.host = host;
        timedOut = false;
        pendingCount = 0;
        receivedCount = 0;
        isExpired = false;
        pendingCallbacks = new ArrayList();
        hasWeights = false;
        // The retry task is created once here, around this same state object.
        timeoutTask = new RetryErrorTask(this);
    }

    public final void scheduleCallback() {
        host.mainHandler.post(
                new LoadTimeoutTask2(this));
    }
}
