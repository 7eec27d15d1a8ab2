/*
 * Turns a click on an ad banner view into a ClickHandlerTask for that banner, posted to the
 * banner's mainHandler so the click work runs later on that handler's thread instead of inside
 * onClick.
 */
package com.garmeria.ads;

import android.view.View;

import com.garmero.adview.AdBannerView;

public final class AdBannerClickListener implements View.OnClickListener {
    public final AdBannerView host;

    public AdBannerClickListener(AdBannerView adBannerView) {
        this.host = adBannerView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        this.host.mainHandler.post(new ClickHandlerTask(this.host));
    }
}
