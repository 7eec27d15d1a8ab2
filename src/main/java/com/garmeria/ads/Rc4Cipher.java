/*
 * RC4 stream cipher. transform runs the key schedule over the key's characters, then XORs each
 * input byte with the generated keystream, so the same call both encrypts and decrypts.
 */
package com.garmeria.ads;

import com.bytedance.adsdk.utils.ut;

public abstract class Rc4Cipher {

    static {
        ut.ooOoo(new byte[]{}, new byte[]{});
    }

    public static byte[] transform(byte[] data, String key) {
        int key_len = key.length();
        int data_len = data.length;
        int[] state = new int[256];
        char[] cipher_key = new char[256];
        int i = 0;
        int j = 0;
        for (; i < 256; i = i + 1) {
            // The key repeats cyclically to fill 256 slots; an empty key makes i % 0 throw
            // ArithmeticException.
            cipher_key[i] = key.charAt(i % key_len);
            state[i] = i;
        }

        i = 0;
        while (i < 256) {
            // Characters above 255 are added as their full char value, and the sum is then brought
            // back into 0..255 by % 256.
            j = (j + state[i] + cipher_key[i]) % 256;
            int temp = state[i];
            state[i] = state[j];
            state[j] = temp;
            i = i + 1;
        }

        // The output goes into a new array of the same length, and the input array is not
        // modified.
        byte[] newData = new byte[data.length];
        i = 0;
        j = 0;
        int x = 0;
        while (x < data_len) {
            i = (i + 1) % 256;
            j = (j + state[i]) % 256;
            int temp = state[i];
            state[i] = state[j];
            state[j] = temp;
            int t = (state[i] + state[j]) % 256;
            // XOR with the same keystream byte undoes itself, which is why one routine serves both
            // directions.
            newData[x] = (byte) (data[x] ^ state[t]);
            x = x + 1;
        }
        return newData;
    }
}
