/*
 * Holds process-wide helpers that the static block builds once: a single-thread executor, an SSL
 * socket factory initialised with a CertTrustManager, an AcceptAllHostnameVerifier and an empty
 * list. computeFileDigest streams a file through a MessageDigest in 8192-byte chunks and returns
 * the hash as uppercase hex.
 */
package com.garmeria.ads;

import com.bytedance.adsdk.utils.ut;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

public final class SslFileHelper {

    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    public static final SSLSocketFactory trustAllSocketFactory;
    public static final AcceptAllHostnameVerifier sharedStore;
    public static final ArrayList pendingList;

    public String label;

    static {
        SSLSocketFactory socketFactory;
        try {
            TrustManager[] trustManagers = {new CertTrustManager()};
            SSLContext sslContext = SSLContext.getInstance(ut.ooOoo(new byte[]{}, new byte[]{}));
            sslContext.init(null, trustManagers, new SecureRandom());
            socketFactory = sslContext.getSocketFactory();
        } catch (Exception e) {
            // Any setup failure is rethrown unchecked, so class initialisation fails: the first
            // use raises ExceptionInInitializerError and later uses raise NoClassDefFoundError.
            throw new RuntimeException(e);
        }
        trustAllSocketFactory = socketFactory;
        sharedStore = new AcceptAllHostnameVerifier();
        pendingList = new ArrayList();
    }

    public static String computeFileDigest(File file) {
        try {
            byte[] algorithmData = new byte[3];
            algorithmData[0] = -88;
            algorithmData[1] = 29;
            algorithmData[2] = 23;
            // The algorithm name is decoded from a byte table on each call; an unknown algorithm
            // or an unreadable file makes the method return an empty string.
            MessageDigest messageDigest = MessageDigest.getInstance(ut.ooOoo(algorithmData, new byte[]{}));
            FileInputStream fileInputStream = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            while (true) {
                int read = fileInputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                messageDigest.update(buffer, 0, read);
            }
            fileInputStream.close();
            byte[] digest = messageDigest.digest();
            StringBuilder stringBuilder = new StringBuilder();
            for (byte b : digest) {
                // Adding 256 forces three hex digits and substring(1) keeps the last two, so byte
                // 0x0A becomes 10a and then 0a, which keeps its leading zero.
                stringBuilder.append(Integer.toString((b & 255) + 256, 16).substring(1));
            }
            return stringBuilder.toString().toUpperCase();
        } catch (Throwable ignored) {
            return "";
        }
    }
}
