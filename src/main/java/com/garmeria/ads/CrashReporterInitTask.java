package com.garmeria.ads;

/** Marks the crash reporter ready once the main looper runs (AdFlags.initSdk posts it). */
public final class CrashReporterInitTask implements Runnable {
    public final CrashReporter reporter;

    public CrashReporterInitTask(CrashReporter reporter) {
        this.reporter = reporter;
    }

    @Override
    public final void run() {
        reporter.initialized = true;
    }
}
