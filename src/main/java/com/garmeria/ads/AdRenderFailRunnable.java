/*
 * Holds a banner render failure's code and message so they can be passed later, when run, to the
 * target listener host's onAdRenderFail.
 */
package com.garmeria.ads;

public final class AdRenderFailRunnable implements Runnable {
    public final BannerAdListener target;
    public final int code;
    public final String message;

    public AdRenderFailRunnable(BannerAdListener target, int code, String message) {
        this.target = target;
        this.code = code;
        this.message = message;
    }

    @Override
    public final void run() {
        this.target.host.onAdRenderFail(this.code, this.message);
    }
}
