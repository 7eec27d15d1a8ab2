/*
 * Wraps another AdCallback and passes each result on; a result of 1 is followed by a second call
 * with 6, and a null delegate drops every result.
 */
package com.garmeria.ads;

import com.android.gs.mi.AdCallback;

public final class ForwardingAdCallback4 extends AdCallback {
    public final AdCallback delegate;

    public ForwardingAdCallback4(AdCallback adCallback) {
        super();
        this.delegate = adCallback;
    }

    @Override
    public final void result(int result) {
        AdCallback adCallback = this.delegate;
        if (adCallback != null) {
            adCallback.result(result);
            if (1 == result) {
                this.delegate.result(6);
            }
        }
    }
}
