package com.garmeria.ads;

import com.mi.mobilead.activity.PortraitSplashActivity;

/** The splash's 15 s timer: closes the splash. */
public final class SplashJumpTask implements Runnable {
    public final PortraitSplashActivity activity;

    public SplashJumpTask(PortraitSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.finishSplash();
    }
}
