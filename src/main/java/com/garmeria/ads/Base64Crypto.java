/*
 * Decodes a Base64 string and decrypts the bytes with Rc4Codec.rc4Crypt using Rc4Codec.KEY. The
 * result becomes a String in the platform default charset.
 */
package com.garmeria.ads;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.bytedance.adsdk.utils.ut;

public abstract class Base64Crypto {
    public static final int DEFAULT_MODE = 0;

    static {
        ut.ooOoo(new byte[0], new byte[0]);
    }

    // Base64-decodes the text and runs it through Rc4Codec with its key; returns "" on failure.
    public static String decrypt(String content) {
        String str;
        Exception e;
        try {
            str = "";
            // Empty or null input returns an empty string without calling the codec.
            if (TextUtils.isEmpty(content)) {
                return "";
            }
            String key = Rc4Codec.KEY;
            try {
                // Invalid Base64 makes Base64.decode throw IllegalArgumentException, which is
                // caught below.
                return new String(Rc4Codec.rc4Crypt(Base64.decode(content.getBytes(), Base64.NO_WRAP), Rc4Codec.KEY));
            } catch (Exception e2) {
                e = e2;
                int _failKey = AdConstants.NONE;
                // Every failure ends in an empty string. The stack trace text is built but neither
                // returned nor logged.
                if (TextUtils.isEmpty(e.getMessage())) {
                    return str;
                }
            }
        } catch (Exception innerEx) {
            int _failKey = AdConstants.NONE;
            if (!TextUtils.isEmpty(innerEx.getMessage())) {
                try {
                    Log.getStackTraceString(innerEx);
                } catch (Exception ignored) {
                }
            }
            return "";
        }
        try {
            Log.getStackTraceString(e);
        } catch (Exception ignored) {
        }
        return str;
    }
}
