/*
 * Runnable that reports a click to the host of the given BannerAdListener when it runs.
 */
package com.garmeria.ads;

public final class AdClickRunnable2 implements Runnable {
    public final BannerAdListener owner;

    public AdClickRunnable2(BannerAdListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.host.onAdClicked();
    }
}
