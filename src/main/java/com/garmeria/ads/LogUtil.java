package com.garmeria.ads;

import android.util.Log;

public final class LogUtil {
    public static volatile boolean debugEnabled = false;


    public static void logError(Throwable e) {
        printLog(Log.ERROR, e, null);
    }

    public static void debug(String msg, Object... args) {
        if (debugEnabled) {
            printLog(Log.DEBUG, null, msg, args);
        }
    }

    public static void printLog(int priority, Throwable tr, String msg, Object... args) {
        if (args.length > 0) msg = String.format(msg, args);
        if (tr != null) {
            if (msg == null) msg = tr.getMessage();
            msg = String.format("", msg, Log.getStackTraceString(tr));
        }
        Log.println(priority, ImageLoader.TAG, msg);
    }
}
