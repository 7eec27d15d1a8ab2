/*
 * Trust manager whose server check delegates to CertificateVerifier.verifyChain. The chain is
 * rejected unless the returned holder has code 0 and enabled set.
 */
package com.garmeria.ads;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

public final class CertTrustManager3 implements X509TrustManager {
    @Override
    public final void checkClientTrusted(X509Certificate[] chain, String authType) {
    }

    @Override
    public final void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        try {
            ValueHolder result = CertificateVerifier.verifyChain(chain, authType);
            if (result.code != 0 || !result.enabled) {
                throw new CertificateException();
            }
        } catch (Exception e) {
            // Any exception from verification, including the one thrown just above, is rethrown
            // wrapped in a new CertificateException.
            throw new CertificateException(e);
        }
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }
}
