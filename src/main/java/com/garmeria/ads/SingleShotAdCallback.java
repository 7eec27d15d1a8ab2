package com.garmeria.ads;

import com.android.gs.mi.AdCallback;

/** Hands on only the first result. */
public final class SingleShotAdCallback extends AdCallback {
    public final AdCallback delegate;
    public boolean done;

    public SingleShotAdCallback(AdCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public final synchronized void result(int code) {
        if (!done) {
            done = true;
            delegate.mExternalErrorCode = mExternalErrorCode;
            delegate.result(code);
        }
    }
}
