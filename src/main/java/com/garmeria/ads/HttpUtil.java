package com.garmeria.ads;

import com.bytedance.adsdk.utils.ut;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public class HttpUtil {
    public final static String requestMethod;
    public static String configValue;
    public static final SSLSocketFactory trustSocketFactory;
    public static final SystemHostnameVerifier hostnameVerifier;
    
    static {
        ut.O000000O(new byte[]{}, new byte[]{});
        requestMethod = ut.O000000O(new byte[]{}, new byte[]{});
        configValue = ut.O000000O(new byte[]{}, new byte[]{});
        SSLSocketFactory socketFactory;
        try {
            TrustManager[] trustManagers = new TrustManager[]{new TrustAllManager()};
            String protocol = ut.O000000O(new byte[]{}, new byte[]{});
            SSLContext sslContext = SSLContext.getInstance(protocol);
            sslContext.init(null, trustManagers, new SecureRandom());
            socketFactory = sslContext.getSocketFactory();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        trustSocketFactory = socketFactory;
        hostnameVerifier = new SystemHostnameVerifier();
    }
    
    //发送请求体并读取响应；首次连接失败时改用自定义证书校验重连
    public static String post(String urlStr, String content) {
        String result = null;
        String targetUrl = resolveUrl(urlStr, null);
        HttpURLConnection conn = null;
        DataOutputStream dos;
        try {
            conn = openConnection(targetUrl, requestMethod, null);
            try {
                conn.connect();
            } catch (Throwable e) {
                conn.disconnect();
                targetUrl = resolveUrl(urlStr, null);
                conn = openConnection(targetUrl, requestMethod, null);
                if (conn instanceof HttpsURLConnection) {
                    ((HttpsURLConnection) conn).setSSLSocketFactory(trustSocketFactory);
                    ((HttpsURLConnection) conn).setHostnameVerifier(hostnameVerifier);
                }
                conn.connect();
            }
            dos = new DataOutputStream(conn.getOutputStream());
            dos.write(content.getBytes(StandardCharsets.UTF_8));
            dos.flush();
            dos.close();
            result = readResponse(conn);
        } catch (IOException e) {
            throw sneakyThrow(e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return result;
    }
    
    //获取HTTP请求连接
    public static HttpURLConnection openConnection(String urlString, String method,
                                                    Map<String, String> headers) throws IOException {
        URL url = new URL(urlString);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setRequestMethod(method);
        conn.setDoOutput(true);
        conn.setDoInput(true);
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        conn.setRequestProperty(ut.O000000O(new byte[]{}, new byte[]{}),
                ut.O000000O(new byte[]{}, new byte[]{}));
        return conn;
    }
    
    //原样返回URL
    public static String resolveUrl(String url, Map<String, String> headerParams) {
        String domain = url;
        return domain;
    }
    
    public static String readResponse(HttpURLConnection conn) {
        String result = null;
        InputStream in = null;
        ByteArrayOutputStream baos;
        try {
            in = conn.getInputStream();
            baos = new ByteArrayOutputStream();
            int read;
            byte[] b = new byte[2048];
            while ((read = in.read(b)) != -1) {
                baos.write(b, 0, read);
            }
            baos.close();
            result = new String(baos.toByteArray());
        } catch (IOException e) {
            throw sneakyThrow(e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
        return result;
    }
    
    // 不声明受检异常而原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
    
    public static class SystemHostnameVerifier implements HostnameVerifier {
        @Override
        public boolean verify(String str, SSLSession session) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(str, session);
        }
    }
    
    public static class TrustAllManager implements X509TrustManager {
        @Override
        public void checkClientTrusted(X509Certificate[] chain,
                                       String authType) {
            // not implemented
        }
        
        @Override
        public void checkServerTrusted(X509Certificate[] chain,
                                       String authType) throws CertificateException {
            try {
                ValueHolder verifyResult = CertificateVerifier.verifyChain(chain, authType);
                boolean isTrusted = (verifyResult.code == 0 && verifyResult.enabled);
                if (!isTrusted) {
                    throw new CertificateException();
                }
            } catch (Exception e) {
                throw new CertificateException(e);
            }
        }
        
        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }
}
