package com.garmeria.ads;

/** The template-ad loader's time limit: resets the error, counts a request and lets the loader answer. */
public final class ResetStateTask implements Runnable {
    public final ExpressAdLoader owner;

    public ResetStateTask(ExpressAdLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.timedOut = true;
        owner.errorCode = 0;
        owner.errorMessage = "";
        owner.receivedCount++;
        owner.deliverAd();
    }
}
