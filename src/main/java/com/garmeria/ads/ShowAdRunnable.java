package com.garmeria.ads;

public final class ShowAdRunnable implements Runnable {
    public final BannerAdListener owner;

    public ShowAdRunnable(BannerAdListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.host.onAdShow();
    }
}
