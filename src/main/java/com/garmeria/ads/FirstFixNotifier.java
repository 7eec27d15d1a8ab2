/*
 * Forwards a first-fix event to the transport's callback, but only if the transport's executor is
 * still the one this task was created with. Otherwise the event is dropped, so tasks queued before
 * the executor changed do nothing.
 */
package com.garmeria.ads;

import java.util.concurrent.Executor;

public final class FirstFixNotifier implements Runnable {
    public final LocationManagerCompat.PreRGnssStatusTransport transport;
    public final Executor executor;
    public final int fixIndex;

    public FirstFixNotifier(LocationManagerCompat.PreRGnssStatusTransport preRGnssStatusTransport, Executor executor, int n) {
        this.transport = preRGnssStatusTransport;
        this.executor = executor;
        this.fixIndex = n;
    }

    @Override
    public final void run() {
        if (this.transport.mExecutor == this.executor) {
            this.transport.mCallback.onFirstFix(this.fixIndex);
        }
    }
}
