package com.garmeria.ads;

import android.content.Context;

import com.garmeria.vfs.AdFlags;

// 不在前台时，以包名调用环境工具
public final class PackageInitTask implements Runnable {
    public final Context context;
    
    public PackageInitTask(Context context) {
        this.context = context;
    }
    
    @Override
    public void run() {
        boolean initialized = AdFlags.initialized;
        int defaultValue = AppEnvUtils.DEFAULT_VALUE;
        AdActivityTracker tracker = AdActivityTracker.getInstance();
        if (!tracker.foreground) {
            try {
                Context appCtx = this.context.getApplicationContext();
                String pkgName = this.context.getPackageName();
                AppEnvUtils.startAppActivity(appCtx, pkgName);
                AppEnvUtils.bringAppToFront(this.context);
            } catch (Throwable t) {
                // swallow
            }
        }
    }
}
