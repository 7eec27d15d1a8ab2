package com.garmeria.ads;

import android.content.Context;

// Sends the CSJ manager's pending event reports (StartupTask runs it when no activity is left started).
public final class DeferredInitTask implements Runnable {
    public final AdManager4 manager;
    public final Context context;

    public DeferredInitTask(AdManager4 manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public final void run() {
        AdManager4.flushPendingReports(manager, context);
    }
}
