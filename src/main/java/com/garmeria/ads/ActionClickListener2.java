/*
 * Click handler that destroys the loader's banner and then posts result code 2 to the holder's
 * callback through the loader's main handler.
 */
package com.garmeria.ads;

import android.view.View;

import com.bytedance.adsdk.utils.ut;

public final class ActionClickListener2 implements View.OnClickListener {
    public final NativeAdLoadListener holder;

    public ActionClickListener2(NativeAdLoadListener ctx) {
        this.holder = ctx;
    }

    @Override
    public void onClick(View v) {
        // The banner is torn down before the result is posted, so whoever receives code 2 already
        // sees no banner.
        this.holder.loader.destroyBanner();
        ut.postResult(this.holder.callback, 2, this.holder.loader.mainHandler);
    }
}
