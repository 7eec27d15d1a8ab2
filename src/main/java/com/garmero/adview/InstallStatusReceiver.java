/*
 * Per-ad broadcast receiver that follows the download and install of one package and reports each
 * stage once. register builds it and subscribes it to two actions: a download-status broadcast
 * whose extras are mapped to report codes, and a package broadcast matched by data scheme. Both
 * the matching package broadcast and download status 4 end in unregister, which may schedule an
 * AppLauncher, reports code 10 once per package per process, and cancels the two-minute timeout
 * task. The static lists are shared by every receiver in the process.
 */
package com.garmero.adview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.garmeria.ads.AdBridge;
import com.garmeria.ads.AdConfig;
import com.garmeria.ads.AdSettings;
import com.garmeria.ads.AppLauncher;
import com.garmeria.ads.InstallCheckTask;
import com.bytedance.adsdk.utils.ut;

import java.util.ArrayList;

public final class InstallStatusReceiver extends BroadcastReceiver {
    public final Context appContext;
    public final String packageName;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final String adId;
    public final String traceId;
    public final String posId;
    public final String slotId;
    /**
     * Holds boxed Integer status codes, guarded by its own lock, so one receiver reports each code
     * at most once.
     */
    public final ArrayList reportedCodes = new ArrayList();
    public boolean showDelayed = false;
    /**
     * Set by status 1 and by status 5 with progress -2; cleared by the failure-type statuses.
     */
    public boolean paused = false;
    public final InstallCheckTask timeoutTask = new InstallCheckTask(this);
    /**
     * Process-wide record of packages already reported as installed, so a second receiver for the
     * same package does not report code 10 again.
     */
    public static final ArrayList installedPackages = new ArrayList();
    /**
     * Process-wide record of packages that have already had status 2, so code 14 goes out only
     * once per package across receivers.
     */
    public static final ArrayList pendingPackages = new ArrayList();

    public InstallStatusReceiver(Context context, String posId, String slotId, String packageName, String adId, String traceId, boolean showDelayed) {
        this.appContext = context.getApplicationContext();
        this.packageName = packageName != null ? packageName : "";
        this.adId = adId;
        this.traceId = traceId;
        this.posId = posId;
        this.slotId = slotId;
        this.showDelayed = showDelayed;
        // The timeout is armed from construction and is removed only by unregister.
        this.handler.postDelayed(this.timeoutTask, 120000);
    }

    public static void register(Context context, String posId, String slotId, String packageName, String adId, String traceId, boolean showDelayed) {
        try {
            Context appCtx = context.getApplicationContext();
            InstallStatusReceiver receiver = new InstallStatusReceiver(appCtx, posId, slotId, packageName, adId, traceId, showDelayed);

            IntentFilter installFilter = new IntentFilter();
            installFilter.addAction(ut.ooOoo(new byte[]{}, new byte[]{}));
            // The same receiver instance is registered under two filters, and the single
            // unregisterReceiver call in unregister removes both.
            appCtx.registerReceiver(receiver, installFilter);

            IntentFilter packageFilter = new IntentFilter();
            packageFilter.addAction(ut.ooOoo(new byte[]{}, new byte[]{}));
            packageFilter.addDataScheme(ut.ooOoo(new byte[]{}, new byte[]{}));
            appCtx.registerReceiver(receiver, packageFilter);
        } catch (Throwable ignored) {
        }
    }

    // Reports each status code at most once per receiver
    public final void reportStatus(int status) {
        synchronized (this.reportedCodes) {
            if (!this.reportedCodes.contains(status)) {
                String extra = "";
                this.reportedCodes.add(status);

                if (14 == status) {
                    // Code 14 carries the banner text for this position as its extra; every other
                    // code carries the package name.
                    extra = AdBridge.getBannerText(this.posId);
                } else {
                    extra = this.packageName;
                }

                AdSettings.defaultInstance.reportEvent(this.appContext, this.posId, this.adId, this.packageName, this.slotId, this.traceId, status, extra);
            }
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent != null) {
            try {
                String action = intent.getAction();
                if (!TextUtils.isEmpty(action)) {
                    if (TextUtils.equals(ut.ooOoo(new byte[]{}, new byte[]{}), action)) {
                        if (intent.getData() != null) {
                            // Of the data URI, only the part after the scheme is compared with the
                            // tracked package name; broadcasts for other packages are ignored.
                            String packageName = intent.getData().getSchemeSpecificPart();
                            if (!TextUtils.isEmpty(packageName) && packageName.equals(this.packageName)) {
                                unregister();
                                return;
                            }
                        }
                    } else if (ut.ooOoo(new byte[]{}, new byte[]{}).equals(action)) {
                        String packageName = intent.getStringExtra(ut.ooOoo(new byte[]{}, new byte[]{}));
                        if (this.packageName.equals(packageName)) {
                            // Missing extras read as Integer.MIN_VALUE, which matches no case, so
                            // such a broadcast does nothing.
                            int downloadStatus = intent.getIntExtra(ut.ooOoo(new byte[]{}, new byte[]{}), Integer.MIN_VALUE);
                            intent.getIntExtra(ut.ooOoo(new byte[]{}, new byte[]{}), Integer.MIN_VALUE);
                            int progress = intent.getIntExtra(ut.ooOoo(new byte[]{}, new byte[]{}), Integer.MIN_VALUE);

                            switch (downloadStatus) {
                                // Statuses -8, -4, -3 and -2 all end tracking the same way: they
                                // report a code (14000, 14003, 10003 and 14003), clear paused and
                                // clear the stored show time.
                                case -8:
                                    reportStatus(14000);
                                    this.paused = false;
                                    AdSettings.defaultInstance.clearShowTime(context, this.posId, this.adId, this.packageName);
                                    break;
                                case -4:
                                    reportStatus(14003);
                                    this.paused = false;
                                    AdSettings.defaultInstance.clearShowTime(context, this.posId, this.adId, this.packageName);
                                    break;
                                case -3:
                                    reportStatus(10003);
                                    this.paused = false;
                                    AdSettings.defaultInstance.clearShowTime(context, this.posId, this.adId, this.packageName);
                                    break;
                                case -2:
                                    reportStatus(14003);
                                    this.paused = false;
                                    AdSettings.defaultInstance.clearShowTime(context, this.posId, this.adId, this.packageName);
                                    break;
                                case 1:
                                    reportStatus(14001);
                                    this.paused = true;
                                    break;
                                case 2:
                                    if (!pendingPackages.contains(this.packageName)) {
                                        pendingPackages.add(this.packageName);
                                        reportStatus(14);
                                    }
                                    break;
                                case 3:
                                    reportStatus(10001);
                                    break;
                                case 4:
                                    unregister();
                                    break;
                                case 5:
                                    // Status 5 with progress -3 is handled like -8 (report 14000,
                                    // clear); progress -2 only marks the download paused, and any
                                    // other progress is ignored.
                                    if (progress != -3) {
                                        if (progress == -2 && !this.paused) {
                                            this.paused = true;
                                        }
                                    } else {
                                        reportStatus(14000);
                                        this.paused = false;
                                        AdSettings.defaultInstance.clearShowTime(context, this.posId, this.adId, this.packageName);
                                    }
                                    break;
                            }
                        }
                    }
                }
            } catch (Throwable ignored) {
            }
        }
    }

    public final void unregister() {
        // With showDelayed set, an AppLauncher for the package is posted on the config's main
        // handler; a negative configured delay falls back to 1000 ms.
        if (this.showDelayed) {
            AdConfig mgr = AdSettings.defaultInstance;
            Context appCtx = this.appContext;
            String pkgName = this.packageName;

            Handler handler = mgr.mainHandler;
            AppLauncher launcher = new AppLauncher(appCtx, pkgName);

            int delay = mgr.splashDelayMs;
            if (delay < 0) {
                delay = 1000;
            }

            handler.postDelayed(launcher, (long) delay);
        }

        if (!installedPackages.contains(this.packageName)) {
            reportStatus(10);
            installedPackages.add(this.packageName);
        }

        // Removes both registrations; the timeout callback is removed after this, so it cannot run
        // once the receiver is gone.
        this.appContext.unregisterReceiver(this);
        this.handler.removeCallbacks(this.timeoutTask);
    }
}
