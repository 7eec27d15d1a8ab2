/*
 * Runs a single check for an InstallStatusReceiver. The receiver is unregistered first. If its
 * package is now installed, status 10 is reported once per package in the shared static set. When
 * the package name is empty or the package is absent, the show time recorded for the receiver's
 * ids is cleared. Any exception ends the task silently.
 */
package com.garmeria.ads;

import android.text.TextUtils;

import com.garmero.adview.InstallStatusReceiver;

/**
 * Unregisters the receiver, then reports a newly installed package once;
 * otherwise hands the receiver's ids to the shared config.
 */
public final class InstallCheckTask implements Runnable {
    public final InstallStatusReceiver host;

    public InstallCheckTask(InstallStatusReceiver host) {
        this.host = host;
    }

    @Override
    public final void run() {
        try {
            InstallStatusReceiver receiver = host;
            // If unregistering throws, the catch block skips both the report and the clearing.
            receiver.appContext.unregisterReceiver(receiver);
            if (!TextUtils.isEmpty(receiver.packageName)) {
                if (AppEnvUtils.isPackageInstalled(host.appContext, host.packageName)) {
                    // Because the set is static, another receiver for the same package does not
                    // report 10 a second time.
                    if (!InstallStatusReceiver.installedPackages.contains(host.packageName)) {
                        host.reportStatus(10);
                        InstallStatusReceiver.installedPackages.add(host.packageName);
                    }
                    return;
                }
            }
            // Reached only when the package name is empty or the package is not installed.
            AdConfig config = AdSettings.defaultInstance;
            config.clearShowTime(host.appContext, host.posId, host.adId, host.packageName);
        } catch (Throwable ignored) {
        }
    }
}
