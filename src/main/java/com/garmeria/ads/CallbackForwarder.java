/*
 * Relays ad events to the callback currently set on its owner, and adds event 6 after events 4 and
 * 5.
 */
package com.garmeria.ads;

import com.android.gs.mi.AdCallback;

public final class CallbackForwarder extends AdCallback {
    public final AdResponseHandler7 owner;

    public CallbackForwarder(AdResponseHandler7 owner) {
        super();
        this.owner = owner;
    }

    // Events 4 and 5 are followed by event 6.
    @Override
    public final void result(int event) {
        // Reads owner.callback on every event, so a callback replaced later is used. When it is
        // null, the event is dropped.
        AdCallback cb = owner.callback;
        if (cb != null) {
            cb.result(event);
            if (4 == event || 5 == event) {
                owner.callback.result(6);
            }
        }
    }
}
