package com.garmeria.ads;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * X509TrustManager 实现，用于 HTTPS 证书校验。
 * 委托给 CertificateVerifier 进行实际验证。
 *
 * X509TrustManager implementation for HTTPS certificate verification.
 * Delegates to CertificateVerifier for the actual verification logic.
 */
public final class CertTrustManager implements X509TrustManager {

    @Override
    public final void checkClientTrusted(X509Certificate[] chain, String authType) {
        // No-op: client auth not required
    }

    @Override
    public final void checkServerTrusted(X509Certificate[] chain, String authType)
            throws CertificateException {
        try {
            ValueHolder verifyResult = CertificateVerifier.verifyChain(chain, authType);
            if (verifyResult.code != 0 || !verifyResult.enabled) {
                throw new CertificateException();
            }
        } catch (Exception e) {
            throw new CertificateException(e);
        }
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }
}
