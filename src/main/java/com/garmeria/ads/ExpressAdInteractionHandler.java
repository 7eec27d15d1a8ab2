package com.garmeria.ads;

import android.view.View;

/** A shown CSJ template ad of a load (slot): its view and ad id, for DislikeListener. */
public final class ExpressAdInteractionHandler {
    public final ExpressAdLoadListener slot;
    public final View adView;
    public final String adId;

    public ExpressAdInteractionHandler(ExpressAdLoadListener slot, View adView, String adId) {
        this.slot = slot;
        this.adView = adView;
        this.adId = adId;
    }
}
