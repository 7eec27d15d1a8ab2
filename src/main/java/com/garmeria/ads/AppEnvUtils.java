package com.garmeria.ads;

import android.content.Context;
import android.util.Log;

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

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            return packageName != null && !packageName.isEmpty()
                    && context.getPackageManager().getPackageInfo(packageName, 0) != null;
        } catch (Throwable t) {
            return false;
        }
    }
}
