package com.garmeria.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// Shared state of the APK downloads started from self-served ads: the keys of the pending ones.
public final class DownloadUtil {
    public static final Set<String> pendingDownloads = new HashSet<>();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
}
