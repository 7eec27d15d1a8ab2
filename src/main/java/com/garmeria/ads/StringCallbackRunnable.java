/*
 * Wraps a StringCallback and a value so the value can be delivered later through a Runnable; a
 * null callback makes run do nothing.
 */
package com.garmeria.ads;

public final class StringCallbackRunnable implements Runnable {
    public final StringCallback callback;
    public final String value;

    public StringCallbackRunnable(StringCallback callback, String value) {
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final void run() {
        StringCallback stringCallback = this.callback;
        if (stringCallback != null) {
            stringCallback.onResult(this.value);
        }
    }
}
