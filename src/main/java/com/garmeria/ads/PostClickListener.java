/*
 * Click handler for an AdPopupView. It does no work on the click itself and instead posts an
 * AdClickRunnable for the popup to the popup's main handler.
 */
package com.garmeria.ads;

import android.view.View;

import com.garmero.adview.AdPopupView;

public final class PostClickListener implements View.OnClickListener {
    public final AdPopupView host;

    public PostClickListener(AdPopupView host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        host.mainHandler.post(new AdClickRunnable(host));
    }
}
