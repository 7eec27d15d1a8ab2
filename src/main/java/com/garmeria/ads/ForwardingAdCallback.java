package com.garmeria.ads;

import com.android.gs.mi.AdCallback;

/** Hands each result (and its external error code) on to the game's callback. */
public final class ForwardingAdCallback extends AdCallback {
    public final AdCallback delegate;

    public ForwardingAdCallback(AdCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void result(int code) {
        delegate.mExternalErrorCode = mExternalErrorCode;
        delegate.result(code);
    }
}
