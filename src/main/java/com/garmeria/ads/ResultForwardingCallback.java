/*
 * Wraps a delegate callback, posting each result to the owner's main handler, and adds follow-up
 * events after some of them.
 */
package com.garmeria.ads;

import com.android.gs.mi.AdCallback;

// Forwards every event on the main handler; events 6 and 8 reach the delegate at most once.
public final class ResultForwardingCallback extends AdCallback {
    public final AdManager2 owner;
    public final AdCallback delegate;
    /**
     * Set once event 6 has been posted, whether sent directly or produced from event 4.
     */
    public boolean completed = false;
    /**
     * Set together with completed, or when event 8 is posted, which stops any later event 8.
     */
    public boolean errorSent = false;

    public ResultForwardingCallback(AdManager2 owner, AdCallback delegate) {
        super();
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public final void result(int event) {
        try {
            AdCallback cb = delegate;
            if (6 == event) {
                if (!completed) {
                    completed = true;
                    errorSent = true;
                    owner.mainHandler.post(new CallbackResultRunnable(cb, event));
                }
            } else {
                owner.mainHandler.post(new CallbackResultRunnable(cb, event));
            }
            // Example: event 4 posts 4 and then, if nothing completed yet, a single 6; a later
            // event 6 is then dropped.
            if (4 == event && !completed) {
                completed = true;
                errorSent = true;
                owner.mainHandler.post(new CallbackResultRunnable(delegate, 6));
                return;
            }
            // Example: event 3 before any completion posts 3 and then 8. After 4 or 6 has
            // completed, no 8 follows.
            if ((3 == event || 2 == event || 7 == event) && !errorSent) {
                errorSent = true;
                owner.mainHandler.post(new CallbackResultRunnable(delegate, 8));
            }
        } catch (Throwable ignored) {
        }
    }
}
