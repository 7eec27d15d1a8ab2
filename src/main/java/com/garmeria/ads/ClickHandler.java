/*
 * Click listener that releases the ad manager's float views and feed ads, reports error 2 to the
 * host's ad callback, then reports an event with code 2 built from the host's position, title,
 * source and slot fields.
 */
package com.garmeria.ads;

import android.view.View;

import com.bytedance.adsdk.utils.ut;

public final class ClickHandler implements View.OnClickListener {
    public final FeedAdLoader3 host;

    public ClickHandler(FeedAdLoader3 host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        AdConfig manager = this.host.adManager;
        manager.releaseFloatViews();
        manager.releaseFeedAds();
        this.host.adManager.reportError(this.host.adCallback, 2);
        this.host.adManager.reportEvent(this.host.activity, this.host.positionId, this.host.adTitle, this.host.adSourceName, ut.ooOoo(new byte[]{}, new byte[]{}), this.host.slotId, 2, this.host.adSourceName);
    }
}
