/*
 * Click listener that, on every click, posts a CallbackResultRunnable carrying the stored callback
 * and the value 1000000 onto the owning manager's main-thread handler.
 */
package com.garmeria.ads;

import android.view.View;

import com.android.gs.mi.AdCallback;

public final class AdClickListener4 implements View.OnClickListener {
    public final AdRequestManager owner;

    public AdClickListener4(AdRequestManager manager, AdCallback adCallback) {
        this.owner = manager;
        this.callback = adCallback;
    }

    public final AdCallback callback;

    @Override
    public final void onClick(View v) {
        owner.mainHandler.post(new CallbackResultRunnable(callback, 1000000));
    }
}
