package com.garmeria.ads;

/** The splash loader's time limit: counts as a failed request and lets the loader answer. */
public final class TimeoutHandler implements Runnable {
    public final SplashAdLoader owner;

    public TimeoutHandler(SplashAdLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.timedOut = true;
        owner.onAdFailed(0, "");
    }
}
