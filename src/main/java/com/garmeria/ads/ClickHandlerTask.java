package com.garmeria.ads;

import android.text.TextUtils;

import com.garmero.adview.AdBannerView;
import com.garmero.adview.BaseWebLayout;

// A click on the banner opens its click URL and reports the click.
public final class ClickHandlerTask implements Runnable {
    public final AdBannerView host;

    public ClickHandlerTask(AdBannerView host) {
        this.host = host;
    }

    @Override
    public final void run() {
        if (!TextUtils.isEmpty(host.clickUrl)) {
            BaseWebLayout.openWebPage(host.getContext(), host.clickUrl);
        }
        if (host.adInfo != null) {
            host.adInfo.onAdClick();
        }
    }
}
