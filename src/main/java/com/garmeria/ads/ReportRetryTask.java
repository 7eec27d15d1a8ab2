package com.garmeria.ads;

import android.app.Activity;

/** Asks for the remote config for the login listener; DelayedCallback runs it again (500 ms later) while tries remain. */
public final class ReportRetryTask implements Runnable {
    public final AdConfig sdk;
    public final Activity activity;
    public final MiLoginListener callback;
    public int retryCount = 3;

    public ReportRetryTask(AdConfig sdk, Activity activity, MiLoginListener callback) {
        this.sdk = sdk;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void run() {
        boolean retry = retryCount < 3;
        retryCount--;
        sdk.retryDelay += retry ? 500 : 0;
        sdk.fetchConfig(activity, retry, new DelayedCallback(this, this));
    }
}
