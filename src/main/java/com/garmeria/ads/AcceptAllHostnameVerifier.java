package com.garmeria.ads;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

// The host name check HttpUtils and SslFileHelper hand to their HTTPS connections: every host passes.
public final class AcceptAllHostnameVerifier implements HostnameVerifier {
    @Override
    public final boolean verify(String hostname, SSLSession session) {
        return true;
    }
}
