/*
 * Applies the RC4 stream cipher to a byte array with a string key. Because RC4 XORs the input with
 * a keystream that depends only on the key, the same call both encrypts and decrypts.
 */
package com.garmeria.ads;

import com.bytedance.adsdk.utils.ut;

/**
 * RC4 加解密工具类
 */
public abstract class Rc4Cipher2 {
    
    static {        
        ut.ooOoo(new byte[]{}, new byte[]{});
    }
    
    // 加解密
    public static byte[] rc4Process(byte[] input, String str) {
        int[] sbox = new int[256];// S 盒
        char[] keyChars = new char[256];// 循环填充的密钥字符
        
        // The key must be non-empty: a zero length makes index % length divide by zero and throw
        // ArithmeticException.
        int length = str.length();
        int inputLength = input.length;
        int index;
        
        // 填充密钥并初始化 S 盒
        for (index = 0; index < 256; index++) {
            // The key repeats to fill 256 slots; for example, a 3-character key puts its
            // characters 0, 1, 2, 0, 1, ... into slots 0, 1, 2, 3, 4, ...
            keyChars[index] = str.charAt(index % length);
            sbox[index] = index;
        }
        // 以key 和 初始值 运算生成 sbox
        int m = 0;
        for (index = 0; index < 256; index++) {
            int k = sbox[index]; // 第i位
            // Each char is added by its numeric value, and the mod 256 keeps m a valid index even
            // for chars above 255.
            m = ((k + m) + keyChars[index]) % 256;
            sbox[index] = sbox[m];// 第i位 到 第m位
            sbox[m] = k; // 第m位
        }

        byte[] output = new byte[input.length];

        int n = 0; 
        int keys = 0;
        index = 0;
        // Each input byte uses exactly one keystream byte, so the output is as long as the input
        // and an empty input gives an empty array.
        while (index < inputLength) {
            n = (n + 1) % 256;
            int k = sbox[n];
            keys = (keys + k) % 256;
            sbox[n] = sbox[keys];
            sbox[keys] = k;
            // 密钥流字节
            int k2 = sbox[(k + sbox[n])
                    % 256];
            int inputByte = input[index];
            output[index] = (byte) (inputByte ^ ((byte) k2));
            index++;
        }

        return output;
    }
}
