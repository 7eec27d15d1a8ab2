/*
 * Holds a zero default code and a static helper that skips throwables with empty messages and
 * otherwise builds their stack trace string, swallowing any exception from that step.
 */
package com.garmeria.ads;

import android.text.TextUtils;
import android.util.Log;

import com.bytedance.adsdk.utils.ut;

public class ErrorLog {
    public static final int DEFAULT_CODE;

    static {
        DEFAULT_CODE = 0;
        ut.O000000O(new byte[]{}, new byte[]{});
    }

    public static void logError(Throwable e) {
        if(TextUtils.isEmpty(e.getMessage())){
            return;
        }

        try{
            Log.getStackTraceString(e);
        }catch(Exception ignored){

        }
    }
}
