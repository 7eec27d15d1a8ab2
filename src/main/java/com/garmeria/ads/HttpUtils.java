/*
 * Static HTTP helpers. A class initializer resolves constants through ut.ooOoo and builds an SSL
 * socket factory and a hostname verifier. openConnection configures an HttpURLConnection, and
 * readResponse drains its body into a String. Neither helper calls disconnect, so that is left to
 * callers.
 */
package com.garmeria.ads;

import com.bytedance.adsdk.utils.ut;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

public abstract class HttpUtils {
    public static final AcceptAllHostnameVerifier hostnameVerifier;
    public static final String REQUEST_METHOD;
    public static final SSLSocketFactory sslSocketFactory;

    static {
        ut.ooOoo(new byte[]{}, new byte[]{});
        // The decoded request method is kept in REQUEST_METHOD; the results of the two
        // neighbouring decode calls are discarded.
        REQUEST_METHOD = ut.ooOoo(new byte[]{}, new byte[]{});
        ut.ooOoo(new byte[]{}, new byte[]{});
        SSLSocketFactory sSLSocketFactory = null;
        try {
            TrustManager[] trustManagerArr = null;
            SSLContext instance = SSLContext.getInstance(ut.ooOoo(new byte[]{}, new byte[]{}));
            // Passing null key managers and a null trust manager array makes the provider fall
            // back to its default configuration.
            instance.init(null, trustManagerArr, new SecureRandom());
            sSLSocketFactory = instance.getSocketFactory();
        } catch (Exception e) {
            // A failure here aborts class initialization, so the first use of HttpUtils throws
            // instead of leaving sslSocketFactory null.
            throw new RuntimeException(e);
        }
        sslSocketFactory = sSLSocketFactory;
        hostnameVerifier = new AcceptAllHostnameVerifier();
    }

    public static HttpURLConnection openConnection(String url, String requestMethod) throws IOException {
        HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
        httpURLConnection.setRequestMethod(requestMethod);
        // Output and input are both enabled, so a caller can write a request body and then read
        // the reply.
        httpURLConnection.setDoOutput(true);
        httpURLConnection.setDoInput(true);
        // Connect and read each give up after 10 seconds with a SocketTimeoutException.
        httpURLConnection.setConnectTimeout(10000);
        httpURLConnection.setReadTimeout(10000);
        httpURLConnection.setRequestProperty(ut.ooOoo(new byte[]{}, new byte[]{}), ut.ooOoo(new byte[]{}, new byte[]{}));
        return httpURLConnection;
    }

    public static String readResponse(HttpURLConnection httpURLConnection) {
        try {
            InputStream inputStream = null;
            try {
                inputStream = httpURLConnection.getInputStream();
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // Each read takes at most 2048 bytes, so a 5000-byte body needs at least three
                // reads before read returns -1.
                byte[] buffer = new byte[2048];
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read != -1) {
                        byteArrayOutputStream.write(buffer, 0, read);
                    } else {
                        byteArrayOutputStream.close();
                        // Bytes are decoded with the platform default charset.
                        String str = new String(byteArrayOutputStream.toByteArray());
                        try {
                            inputStream.close();
                        } catch (IOException unused) {
                        }
                        return str;
                    }
                }
            } catch (Throwable th) {
                // On any error the stream is closed if it was opened, and a close failure is
                // ignored so that the original error propagates.
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException unused2) {
                    }
                }
                throw th;
            }
        } catch (Throwable th) {
            // sneakyThrow rethrows the original Throwable unchanged, so an IOException reaches
            // callers even though the method declares none.
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
