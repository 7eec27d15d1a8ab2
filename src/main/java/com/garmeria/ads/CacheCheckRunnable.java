/*
 * Routes an image load task to one of two engine executors, depending on whether its uri already
 * has a file in the disk cache.
 */
package com.garmeria.ads;

import java.io.File;

public class CacheCheckRunnable implements Runnable {
    public final ImageTaskEngine engine;
    public final LoadAndDisplayImageTask task;

    public CacheCheckRunnable(ImageTaskEngine engine, LoadAndDisplayImageTask task) {
        this.engine = engine;
        this.task = task;
    }

    @Override
    public void run() {
        final File image = engine.configuration.diskCache.resolveFile(task.uri);
        boolean isImageCachedOnDisk = image != null && image.exists();
        // refreshExecutors runs before either executor field is read.
        engine.refreshExecutors();
        if (isImageCachedOnDisk) {
            // Disk hits go to secondaryExecutor; everything else, including a null file, goes to
            // primaryExecutor.
            engine.secondaryExecutor.execute(task);
        } else {
            engine.primaryExecutor.execute(task);
        }
    }
}
