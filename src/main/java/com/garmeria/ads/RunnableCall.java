package com.garmeria.ads;

/**
 * Passes the stored string to the callback when run.
 */
public final class RunnableCall implements Runnable {
    public final StringCallback target;
    public final String name;

    public RunnableCall(StringCallback callback, String key) {
        target = callback;
        name = key;
    }

    @Override
    public void run() {
        target.onResult(name);
    }
}
