/*
 * Runnable that starts a package's launch activity. It does nothing when the package has no launch
 * intent, and any failure is swallowed.
 */
package com.garmeria.ads;

import android.content.Context;
import android.content.Intent;

// Opens the app that has just been installed.
public final class AppLauncher implements Runnable {
    public final Context context;
    public final String packageName;

    public AppLauncher(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
    }

    @Override
    public final void run() {
        try {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (intent != null) {
                // NEW_TASK is needed because the context may be an application context, and
                // starting an activity from a non-activity context requires it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (Throwable ignored) {
        }
    }
}
