package com.garmeria.ads;

// Timeout of an AdLoadDispatcher: counts as one more answer and dispatches what has come in.
public final class LoadCountRunnable implements Runnable {
    public final AdLoadDispatcher owner;

    public LoadCountRunnable(AdLoadDispatcher owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.timedOut = true;
        int count = ++owner.receivedCount;
        if (count == owner.loadCount || owner.loadCount == 0 || owner.timedOut) {
            owner.dispatchNext();
        }
    }
}
