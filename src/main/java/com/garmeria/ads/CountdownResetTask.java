package com.garmeria.ads;

/** The full-screen video loader's time limit: resets the error, counts a request and lets the loader answer. */
public final class CountdownResetTask implements Runnable {
    public final FullScreenVideoLoader owner;

    public CountdownResetTask(FullScreenVideoLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.timedOut = true;
        owner.errorCode = 0;
        owner.errorMessage = "";
        owner.receivedCount++;
        owner.dispatchResult();
    }
}
