/*
 * Runnable that calls dismissInternal on the given popup when it runs.
 */
package com.garmeria.ads;

public final class CallbackTask implements Runnable {
    public final FloatingPopup target;

    public CallbackTask(FloatingPopup popup) {
        this.target = popup;
    }

    @Override
    public final void run() {
        this.target.dismissInternal();
    }
}
