// Stand-in for the Xiaomi OneTrack SDK's logger com.xiaomi.onetrack.util.p (b = debug log).
package com.xiaomi.onetrack.util;

import android.util.Log;

public class p {
    public static void b(String tag, String message) {
        Log.d(tag, message);
    }
}
