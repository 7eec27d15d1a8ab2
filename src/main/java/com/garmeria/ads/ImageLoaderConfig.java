/*
 * Immutable image-loader settings copied from a ConfigBuilder. The constructor takes each value
 * from the builder, then wraps the builder's downloader twice. baseDownloader refuses network
 * URIs, networkDownloader wraps network streams, and the raw downloader stays available as
 * downloader. It also writes the builder's sharedFlag into the static LogUtil.debugEnabled, so the
 * most recently built config sets that flag for all code reading it.
 */
package com.garmeria.ads;

import android.content.Context;
import android.content.res.Resources;

import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Executor;

public final class ImageLoaderConfig {

    public final Executor taskExecutor;
    public final Executor taskExecutorForCached;
    public final boolean denyNetwork;
    public final boolean writeLogs;

    public final int threadPoolSize;
    public final int threadPriority;
    public final QueueProcessingType processingType;

    public final FileResolver diskCache;
    public final BitmapCache memoryCache;
    public final DisplayImageOptions imageDecoder;
    public final ImageDownloader baseDownloader;
    public final ImageDownloader networkDownloader;
    public final ImageDownloader downloader;
    public final Resources resources;
    public final AdMarker3 displayer;

    public ImageLoaderConfig(ConfigBuilder builder) {
        // The resources come from the application context that ConfigBuilder's constructor stored.
        resources = builder.context.getResources();
        taskExecutor = builder.taskExecutor;
        taskExecutorForCached = builder.taskExecutorForCached;
        threadPoolSize = builder.threadPoolSize;
        threadPriority = builder.threadPriority;
        processingType = builder.processingType;
        diskCache = builder.diskCache;
        memoryCache = builder.memoryCache;
        imageDecoder = builder.imageDecoder;
        downloader = builder.downloader;
        displayer = builder.displayer;
        writeLogs = builder.writeLogs;
        denyNetwork = builder.denyNetwork;

        // Both wrappers are created even when downloader is null; a null delegate fails only when
        // getStream first reaches it.
        baseDownloader = new NetworkBlockingDownloader(downloader);
        networkDownloader = new StreamWrappingDownloader(downloader);

        LogUtil.debugEnabled = builder.sharedFlag;
    }

    /**
     * A mutable holder of defaults: 3 threads, priority NORM_PRIORITY - 2 (that is 3) and a FIFO
     * queue. Caches, executors and the downloader stay null until assigned.
     */
    public static class ConfigBuilder {
        public static final QueueProcessingType DEFAULT_TASK_PROCESSING_TYPE = QueueProcessingType.FIFO;

        public Context context;

        public ImageDownloader downloader = null;
        public FileResolver diskCache = null;
        public BitmapCache memoryCache = null;
        public StringTransform memoryCacheSizeCalc = null;
        public Executor taskExecutor = null;
        public Executor taskExecutorForCached = null;
        public boolean sharedFlag = false;

        public int threadPoolSize = 3;
        public int threadPriority = Thread.NORM_PRIORITY - 2;
        public QueueProcessingType processingType =
                DEFAULT_TASK_PROCESSING_TYPE;
        public long diskCacheSize = 0;
        public AdMarker3 displayer;
        public boolean denyCacheDisk = false;
        public DisplayImageOptions imageDecoder = null;
        public boolean writeLogs = false;
        public boolean denyNetwork = false;

        public ConfigBuilder(Context context) {
            // Keeps the application context rather than the one passed in, so a builder made from
            // an Activity does not hold on to that Activity.
            this.context = context.getApplicationContext();
        }
    }

    // Refuses HTTP and HTTPS URIs, passes everything else to the wrapped downloader.
    public static class NetworkBlockingDownloader implements ImageDownloader {

        public final ImageDownloader delegate;

        public NetworkBlockingDownloader(ImageDownloader delegate) {
            this.delegate = delegate;
        }

        @Override
        public InputStream getStream(String imageUri, Object extra)
                throws IOException {
            // HTTP and HTTPS URIs throw IllegalStateException before the delegate is called, so
            // this downloader never fetches over the network.
            switch (Scheme.ofUri(imageUri)) {
                case HTTP:
                case HTTPS:
                    throw new IllegalStateException();
                default:
                    return delegate.getStream(imageUri, extra);
            }
        }
    }

    // Wraps streams of HTTP and HTTPS URIs, returns other streams unchanged.
    public static class StreamWrappingDownloader implements ImageDownloader {

        public final ImageDownloader delegate;

        public StreamWrappingDownloader(ImageDownloader delegate) {
            this.delegate = delegate;
        }

        @Override
        public InputStream getStream(String imageUri, Object extra)
                throws IOException {
            // The delegate is called for every URI first. Only HTTP and HTTPS results are then
            // wrapped in a FullySkippingInputStream.
            InputStream result = delegate.getStream(imageUri, extra);
            switch (Scheme.ofUri(imageUri)) {
                case HTTP:
                case HTTPS:
                    return new FullySkippingInputStream(result);
                default:
                    return result;
            }
        }
    }
}
