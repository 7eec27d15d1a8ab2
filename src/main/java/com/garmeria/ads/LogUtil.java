/*
 * Logging helpers that write under the image loader's tag. Debug messages are dropped unless the
 * shared volatile debugEnabled flag is set.
 */
package com.garmeria.ads;

import android.util.Log;

import com.nostra13.universalimageloader.core.ImageLoader;

public final class LogUtil {
    public static volatile boolean debugEnabled = false;


    public static void logError(Throwable e) {
        log(Log.ERROR, e, null);
    }

    public static void debug(String msg, Object... args) {
        if (debugEnabled) {
            log(Log.DEBUG, null, msg, args);
        }
    }

    public static void log(int priority, Throwable tr, String msg, Object... args) {
        // Formatting happens only when arguments are given, so a message containing a literal
        // percent sign and no arguments is logged as it is.
        if (args.length > 0) msg = String.format(msg, args);
        if (tr != null) {
            if (msg == null) msg = tr.getMessage();
            msg = String.format("", msg, Log.getStackTraceString(tr));
        }
        Log.println(priority, ImageLoader.TAG, msg);
    }
}
