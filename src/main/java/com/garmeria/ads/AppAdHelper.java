package com.garmeria.ads;

import android.app.Activity;
import android.content.Context;

/** The banner scale value (dp) the ad sizes fall back to, and the app's install time. */
public final class AppAdHelper {
    public static int scaleValue;

    public static void updateScale(Activity activity, int value) {
        scaleValue = value;
    }

    public static int getScaleValue() {
        return scaleValue;
    }

    public static long getFirstInstallTime(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (Throwable e) {
            return 0L;
        }
    }
}
