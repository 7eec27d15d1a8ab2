/*
 * Wraps the callback held by an AdResultCallback2 and forwards every event to it, adding event 6
 * right after event 4 or 5.
 */
package com.garmeria.ads;

import com.android.gs.mi.AdCallback;

public final class AdCallbackForwarder extends AdCallback {
    public final AdResultCallback2 outer;

    public AdCallbackForwarder(AdResultCallback2 host) {
        this.outer = host;
    }

    @Override
    public void result(int event) {
        AdCallback handler = outer.callback;
        if (handler != null) {
            handler.result(event);
            // The extra 6 goes through outer.callback, read again after the first call, not
            // through the local copy.
            if (4 == event || 5 == event) {
                outer.callback.result(6);
            }
        }
    }
}
