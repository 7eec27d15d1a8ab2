package com.garmeria.ads;

import android.os.Handler;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

import java.util.concurrent.Executor;

/**
 * The load-and-display task that DisplayTaskRunnable, CacheCheckRunnable and ut's stream copy work with
 * (universal-image-loader keeps its own task of this name package-private). Run, it hands the load to
 * universal-image-loader's ImageLoader; the copy loop reports its progress through it.
 */
public final class LoadAndDisplayImageTask implements Runnable, AdTaskListener {
    public final String uri;
    public final ImageAware imageAware;
    public final ImageLoadingProgressListener progressListener;
    public final boolean syncLoading;
    public final Handler handler;
    public final Executor engine;

    public LoadAndDisplayImageTask(String uri, ImageAware imageAware, ImageLoadingProgressListener progressListener,
                                   boolean syncLoading, Handler handler, Executor engine) {
        this.uri = uri;
        this.imageAware = imageAware;
        this.progressListener = progressListener;
        this.syncLoading = syncLoading;
        this.handler = handler;
        this.engine = engine;
    }

    @Override
    public void run() {
        ImageLoader.getInstance().displayImage(uri, imageAware, null, null, progressListener);
    }

    // The view the image was meant for is gone.
    public boolean isTaskNotActual() {
        return imageAware.isCollected();
    }

    public boolean isTaskInterrupted() {
        return Thread.interrupted();
    }

    // Runs r at once when sync, else on the handler, else on the engine's executor.
    public static void runTask(Runnable r, boolean sync, Handler handler, Executor engine) {
        if (sync) {
            r.run();
        } else if (handler == null) {
            engine.execute(r);
        } else {
            handler.post(r);
        }
    }
}
