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
        SSLSocketFactory sSLSocketFactory;
        try {
            TrustManager[] trustManagerArr = {new CertTrustManager()};
            SSLContext instance = SSLContext.getInstance(ut.ooOoo(new byte[]{}, new byte[]{}));
            instance.init(null, trustManagerArr, new SecureRandom());
            sSLSocketFactory = instance.getSocketFactory();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        trustAllSocketFactory = sSLSocketFactory;
        sharedStore = new AcceptAllHostnameVerifier();
        pendingList = new ArrayList();
    }

    public static String computeFileDigest(File file) {
        try {
            byte[] algorithmData = new byte[3];
            algorithmData[0] = -88;
            algorithmData[1] = 29;
            algorithmData[2] = 23;
            MessageDigest instance = MessageDigest.getInstance(ut.ooOoo(algorithmData, new byte[]{}));
            FileInputStream fileInputStream = new FileInputStream(file);
            byte[] bArr = new byte[8192];
            while (true) {
                int read = fileInputStream.read(bArr);
                if (read == -1) {
                    break;
                }
                instance.update(bArr, 0, read);
            }
            fileInputStream.close();
            byte[] digest = instance.digest();
            StringBuilder stringBuilder = new StringBuilder();
            for (byte b : digest) {
                stringBuilder.append(Integer.toString((b & 255) + 256, 16).substring(1));
            }
            return stringBuilder.toString().toUpperCase();
        } catch (Throwable th) {
            return "";
        }
    }
}
