package com.supersonic.wisdom.library.util;

import android.util.Log;

public class Logger {

    public static void logException(String tag, Throwable e) {
        Log.e(tag, String.valueOf(e.getMessage()), e);
    }
}
