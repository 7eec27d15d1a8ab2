/*
 * Wraps a banner ad action listener and re-posts each of its four callbacks onto the default
 * AdSettings main handler as a small runnable, so the events run on that handler's thread. Each
 * runnable is given this wrapper, through which it reaches the host listener.
 */
package com.garmeria.ads;

import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;

public final class BannerAdListener implements MMBannerAd.AdBannerActionListener {
    public final MMBannerAd.AdBannerActionListener host;

    
    public BannerAdListener(MMBannerAd.AdBannerActionListener host) {
        this.host = host;
    }


    @Override
    public final void onAdClicked() {
        AdSettings.defaultInstance.mainHandler.post(new AdClickRunnable2(this));
    }

    @Override
    public final void onAdDismissed() {
        AdSettings.defaultInstance.mainHandler.post(new DismissTask(this));
    }

    @Override
    public final void onAdRenderFail(int code, String message) {
        AdSettings.defaultInstance.mainHandler.post(new AdRenderFailRunnable(this, code, message));
    }

    @Override
    public final void onAdShow() {
        AdSettings.defaultInstance.mainHandler.post(new ShowAdRunnable(this));
    }
}
