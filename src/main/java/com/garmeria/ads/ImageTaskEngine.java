package com.garmeria.ads;

import com.bytedance.adsdk.utils.ut;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

// Runs image tasks on the configuration's executors; CacheCheckRunnable sends a task whose image is on disk
// to the secondary one.
public final class ImageTaskEngine {
    public final ImageLoaderConfig configuration;
    public Executor primaryExecutor;
    public Executor secondaryExecutor;

    public ImageTaskEngine(ImageLoaderConfig configuration) {
        this.configuration = configuration;
        this.primaryExecutor = configuration.taskExecutor;
        this.secondaryExecutor = configuration.taskExecutorForCached;
    }

    // Makes a new executor in place of a missing or shut-down one.
    public void refreshExecutors() {
        primaryExecutor = refresh(primaryExecutor);
        secondaryExecutor = refresh(secondaryExecutor);
    }

    public Executor refresh(Executor executor) {
        if (executor == null || executor instanceof ExecutorService && ((ExecutorService) executor).isShutdown()) {
            return ut.createExecutor(configuration.threadPoolSize, configuration.threadPriority, configuration.processingType);
        }
        return executor;
    }
}
