/*
 * Validates a server certificate chain with the default TrustManagerFactory. The first
 * X509TrustManager found decides: success returns a holder with true and the chain as a list, and
 * a CertificateException returns -1. With no X509 manager the result is also -1, and other
 * exceptions propagate to the caller.
 */
package com.garmeria.ads;

import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Arrays;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

// Checks a server's certificate chain against the platform's trust store: code 0 and enabled when trusted.
public final class CertificateVerifier {
    public static ValueHolder verifyChain(X509Certificate[] chain, String authType) throws Exception {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore initialises the factory with the platform's default trust store.
        factory.init((KeyStore) null);
        for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                try {
                    ((X509TrustManager) manager).checkServerTrusted(chain, authType);
                    return new ValueHolder(true, Arrays.asList(chain));
                } catch (CertificateException e) {
                    return new ValueHolder(-1);
                }
            }
        }
        return new ValueHolder(-1);
    }
}
