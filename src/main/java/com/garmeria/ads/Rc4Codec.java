package com.garmeria.ads;

import android.util.Base64;

/** RC4 with the request key, and its Base64 form for request parameters (Base64Crypto.decrypt reads answers). */
public final class Rc4Codec {
    /** The request key; it is a hidden string, "" at run time. */
    public static final String KEY = "";

    public static byte[] rc4Crypt(byte[] data, String key) {
        return Rc4Cipher.transform(data, key);
    }

    public static String encryptToBase64(String text) {
        return Base64.encodeToString(rc4Crypt(text.getBytes(), KEY), Base64.NO_WRAP);
    }
}
