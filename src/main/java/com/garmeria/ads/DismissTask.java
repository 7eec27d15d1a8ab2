/*
 * Runnable that calls onAdDismissed on the host of the given BannerAdListener.
 */
package com.garmeria.ads;

public final class DismissTask implements Runnable {
    public final BannerAdListener owner;

    public DismissTask(BannerAdListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.host.onAdDismissed();
    }
}
