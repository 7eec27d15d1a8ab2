package com.garmeria.ads;

import android.view.View;

/** The close button of a CSJ template ad: removes the ad and its button and reports the close (2). */
public final class DismissClickListener3 implements View.OnClickListener {
    public final ExpressAdListener owner;

    public DismissClickListener3(ExpressAdListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        AdManager4.removeFromParent(v);
        owner.manager.releaseNativeAds();
        owner.callback.result(2);
    }
}
