package com.garmeria.ads;

import com.android.gs.mi.AdCallback;

/**
 * Forwards results to a delegate, passing 6 on only once and following a 2, 3 or 7
 * with a single 8 unless a 6 was already passed on.
 */
public final class CallbackGuard extends AdCallback {
    public final AdCallback delegate;
    public boolean finished = false;
    public boolean closed = false;

    public CallbackGuard(AdCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void result(int code) {
        try {
            AdCallback delegate = this.delegate;
            if (6 == code) {
                if (!this.finished) {
                    this.finished = true;
                    this.closed = true;
                    delegate.result(code);
                }
            } else {
                delegate.result(code);
            }

            if (3 == code || 2 == code || 7 == code) {
                if (!this.closed) {
                    this.finished = true;
                    this.closed = true;
                    this.delegate.result(8);
                }
            }
            return;
        } catch (Throwable ignored) {
            return;
        }
    }
}
