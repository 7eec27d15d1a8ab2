/*
 * Static helpers for facts about the app and device: stack traces as text, the app label,
 * launching an app, bringing this app's task forward, and package-installed checks. The label and
 * install lookups catch any Throwable and return an empty string or false instead.
 */
package com.garmeria.ads;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import java.util.List;

/** Facts about the app and the device the ad code asks for. */
public final class AppEnvUtils {
    public static final int DEFAULT_VALUE = 0;
    public static boolean flag;
    public static int status;

    public static String getStackTraceString(Throwable t) {
        return Log.getStackTraceString(t);
    }

    public static String getAppLabel(Context context) {
        try {
            return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
        } catch (Throwable t) {
            return "";
        }
    }

    public static void startAppActivity(Context context, String packageName) {
        // Runs the launcher synchronously on the calling thread, not posted to a handler.
        new AppLauncher(context, packageName).run();
    }

    /** Moves the app's own task to the front. */
    public static void bringAppToFront(Context context) {
        List<ActivityManager.AppTask> tasks = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getAppTasks();
        // The task list can be empty, for example when the app has no task; then nothing moves.
        if (!tasks.isEmpty()) {
            tasks.get(0).moveToFront();
        }
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            // A null or empty name returns false without a lookup. For an unknown package,
            // getPackageInfo throws NameNotFoundException, which the catch turns into false.
            return packageName != null && !packageName.isEmpty()
                    && context.getPackageManager().getPackageInfo(packageName, 0) != null;
        } catch (Throwable t) {
            return false;
        }
    }
}
