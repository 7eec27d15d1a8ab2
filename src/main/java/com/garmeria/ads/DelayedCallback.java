/*
 * Relays login events for a ReportRetryTask. Login prompts go straight to the owner's callback. A
 * failed result is retried by reposting the retry task on the SDK handler while the owner's retry
 * count is positive; otherwise the result is forwarded.
 */
package com.garmeria.ads;

public final class DelayedCallback implements MiLoginListener {
    public final ReportRetryTask owner;
    public final ReportRetryTask retryTask;

    public DelayedCallback(ReportRetryTask owner, ReportRetryTask task) {
        this.owner = owner;
        this.retryTask = task;
    }

    @Override // com.garmeria.ads.MiLoginListener
    public final void loginMi() {
        MiLoginListener miLoginListener = this.owner.callback;
        if (miLoginListener != null) {
            miLoginListener.loginMi();
        }
    }

    @Override // com.garmeria.ads.MiLoginListener
    public final void callback(boolean result, boolean isLogin, String appId, String uid, String sessionId, String configString) {
        // Retry later while attempts remain; otherwise reset the delay and forward the result.
        if (!result && this.owner.retryCount > 0) {
            // The 500 ms delay spaces out attempts, and returning here keeps the failure from
            // reaching the listener while a retry is pending.
            this.owner.sdk.handler.postDelayed(this.retryTask, 500);
            return;
        }
        // The SDK's retryDelay is cleared on the final outcome, whether success or exhausted
        // failure, before the result is forwarded.
        this.owner.sdk.retryDelay = 0;
        MiLoginListener miLoginListener = this.owner.callback;
        if (miLoginListener != null) {
            miLoginListener.callback(result, isLogin, appId, uid, sessionId, configString);
        }
    }
}
