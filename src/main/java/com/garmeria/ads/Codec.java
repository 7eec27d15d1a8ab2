package com.garmeria.ads;

import com.bytedance.adsdk.utils.ut;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class Codec {

    static {
        ut.O000000O(new byte[]{}, new byte[]{});
    }
    public static final String KEY = ut.O000000O(new byte[]{}, new byte[]{});

    static {
        ut.O000000O(new byte[]{}, new byte[]{});
        ut.O000000O(new byte[]{}, new byte[]{});
    }
    public static final String HEX_ALPHABET = ut.O000000O(new byte[]{}, new byte[]{});

    public static String encryptToHex(byte[] data) {
        if (data == null) {
            return null;
        }
        String hex;
        try {
            byte[] encrypted = encrypt(data, KEY);
            if (encrypted == null) {
                hex = "";
            } else {
                StringBuffer stringBuffer = new StringBuffer(encrypted.length * 2);
                for (int i = 0; i < encrypted.length; i++) {
                    String alphabet = HEX_ALPHABET;
                    stringBuffer.append(alphabet.charAt((encrypted[i] >> 4) & 15));
                    stringBuffer.append(alphabet.charAt(encrypted[i] & 15));
                }
                hex = stringBuffer.toString();
            }
            return hex;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static byte[] encrypt(byte[] data, String key) {
        SecureRandom secureRandom = new SecureRandom();
        try {
            SecretKey secretKey = SecretKeyFactory.getInstance(ut.O000000O(new byte[]{}, new byte[]{})).generateSecret(new DESKeySpec(key.getBytes(ut.O000000O(new byte[]{}, new byte[]{}))));
            Cipher cipher = Cipher.getInstance(ut.O000000O(new byte[]{}, new byte[]{}));
            cipher.init(1, secretKey, secureRandom);
            return cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static byte[] decrypt(byte[] data, String key) {
        SecureRandom secureRandom = new SecureRandom();
        try {
            SecretKey secretKey = SecretKeyFactory.getInstance(ut.O000000O(new byte[]{}, new byte[]{})).generateSecret(new DESKeySpec(key.getBytes(ut.O000000O(new byte[]{}, new byte[]{}))));
            Cipher cipher = Cipher.getInstance(ut.O000000O(new byte[]{}, new byte[]{}));
            cipher.init(2, secretKey, secureRandom);
            return cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String decryptToString(byte[] data) {
        try {
            byte[] decrypted = decrypt(data, KEY);
            if (decrypted != null) {
                return new String(decrypted, ut.O000000O(new byte[]{}, new byte[]{}));
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
