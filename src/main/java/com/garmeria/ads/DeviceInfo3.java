package com.garmeria.ads;

import android.content.Context;

/** The app's launch figures sent with every request (DeviceInfo2 fills and reads them), and that device info. */
public final class DeviceInfo3 {
    public static long installTime;
    public static long firstLaunchTime;
    public static int launchCount;

    public static DeviceInfo2 get(Context context, boolean full) {
        return DeviceInfo2.create(context);
    }

    // counts this process's launch once
    public static synchronized void recordLaunch(Context context) {
        if (launchCount == 0) {
            launchCount = 1;
            firstLaunchTime = System.currentTimeMillis();
        }
    }
}
