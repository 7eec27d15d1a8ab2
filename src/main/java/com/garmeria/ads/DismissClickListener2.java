/*
 * Click handler that releases the holder's ads and then reports code 2 to the holder's callback.
 */
package com.garmeria.ads;

import android.view.View;

public final class DismissClickListener2 implements View.OnClickListener {

    public final BannerAdHolder holder;

    public DismissClickListener2(BannerAdHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // Releases with true before reporting, so the callback sees code 2 after the ads are gone.
        holder.releaseAds(true);
        holder.config.reportError(holder.callback, 2);
    }
}
