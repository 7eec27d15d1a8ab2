package com.garmeria.ads;

import android.content.Context;

// Sends the GDT manager's pending event reports (StartupTask runs it when no activity is left started).
public final class ContextInitTask implements Runnable {
    public final AdManager2 manager;
    public final Context context;

    public ContextInitTask(AdManager2 manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public final void run() {
        AdManager2.flushPendingReports(manager, context);
    }
}
