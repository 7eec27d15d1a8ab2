/*
 * Holds the state of one feed ad load: pending and received response counts, timeout and cancel
 * flags, the last error and the collected results, shared with a timeout task built around this
 * object. dispatchResult hands delivery to a FeedAdDispatcher.
 */
package com.garmeria.ads;

import com.xiaomi.ad.mediation.MMAdError;

import java.util.ArrayList;

public final class AdLoadState {
    public final AdManager5 host;
    public int adType;
    public FeedAdListenerBase adRequest;
    public boolean cancelled;
    public boolean hasWeights;
    public int receivedCount;
    public boolean timedOut;
    public MMAdError lastError;
    public final ArrayList<SlotKey> results;
    public int pendingCount;
    public final RetryFailureRunnable timeoutTask;

    public AdLoadState(AdManager5 adManager5) {
        this.host = adManager5;
        this.timedOut = false;
        this.pendingCount = 0;
        this.receivedCount = 0;
        this.cancelled = false;
        this.results = new ArrayList();
        this.hasWeights = false;
        this.timeoutTask = new RetryFailureRunnable(this);
    }

    public final void dispatchResult() {
        // Posting to the host's main handler runs the dispatcher on that handler's thread rather
        // than on the caller's.
        this.host.mainHandler.post(new FeedAdDispatcher(this));
    }
}
