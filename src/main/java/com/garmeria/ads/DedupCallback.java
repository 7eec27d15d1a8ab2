/*
 * AdCallback wrapper that passes each distinct result code to its delegate once, dropping repeats,
 * and clears AdFlags.lastSplashTime on every result.
 */
package com.garmeria.ads;

import com.android.gs.mi.AdCallback;
import com.garmeria.vfs.AdFlags;

import java.util.ArrayList;

public final class DedupCallback extends AdCallback {

    public final AdCallback delegate;

    public final ArrayList reportedCodes = new ArrayList();

    public DedupCallback(AdCallback delegate) {
        super();
        this.delegate = delegate;
    }

    @Override
    public final void result(int code) {
        // The reset comes before the duplicate check, so even a repeated code clears it.
        AdFlags.lastSplashTime = 0L;

        // Check, add and forward happen under one lock, so two threads reporting the same code
        // forward it once.
        synchronized (reportedCodes) {
            if (reportedCodes.contains(code)) {
                return;
            }
            reportedCodes.add(code);

            delegate.result(code);
        }
    }

}
