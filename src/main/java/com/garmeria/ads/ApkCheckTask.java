/*
 * Runnable that launches the package if it is already installed, by posting an AppLauncher on
 * DownloadUtil's main handler. Otherwise it enqueues the URL with the system DownloadManager,
 * which shows a notification while downloading and on completion. In both cases it then removes
 * the package from DownloadUtil.pendingDownloads.
 */
package com.garmeria.ads;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;

// Opens the advertised app when it is installed already, else hands its APK to the system download manager;
// then clears its pending mark.
public final class ApkCheckTask implements Runnable {
    public final Context context;
    public final String url;
    public final String packageName;

    public ApkCheckTask(Context context, String url, String packageName, long expireTime) {
        // Keeps the application context, not the caller's, for the system-service lookup and the
        // launch.
        this.context = context.getApplicationContext();
        this.url = url;
        this.packageName = packageName;
    }

    @Override
    public final void run() {
        try {
            if (AppEnvUtils.isPackageInstalled(context, packageName)) {
                DownloadUtil.mainHandler.post(new AppLauncher(context, packageName));
            } else {
                DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                manager.enqueue(new DownloadManager.Request(Uri.parse(url))
                        .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED));
            }
        } catch (Throwable ignored) {
        }
        // Outside the try, so the pending mark is cleared even when launching or enqueueing
        // throws.
        synchronized (DownloadUtil.pendingDownloads) {
            DownloadUtil.pendingDownloads.remove(packageName);
        }
    }
}
