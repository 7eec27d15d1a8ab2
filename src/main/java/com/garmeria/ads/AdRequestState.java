package com.garmeria.ads;

import com.xiaomi.ad.mediation.MMAdError;

import java.util.ArrayList;

public final class AdRequestState {

    public final AdManager5 host;
    public boolean isLoaded;
    public final ArrayList<SlotKey> pendingCallbacks;
    public boolean isExpired;
    public int maxRetries;
    public boolean isCancelled;
    public RewardVideoListener3 adLoader;
    public MMAdError lastError;
    public final RetryErrorTask timeoutTask;
    public int retryCount;

    public AdRequestState(AdManager5 host) {
        this.host = host;
        isLoaded = false;
        retryCount = 0;
        maxRetries = 0;
        isExpired = false;
        pendingCallbacks = new ArrayList();
        isCancelled = false;
        timeoutTask = new RetryErrorTask(this);
    }

    public final void scheduleCallback() {
        host.mainHandler.post(
                new LoadTimeoutTask2(this));
    }
}
