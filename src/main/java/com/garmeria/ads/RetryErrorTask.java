package com.garmeria.ads;

public final class RetryErrorTask implements Runnable {
    public RetryErrorTask(Object target) {
    }
    public final void run() {
    }
}
