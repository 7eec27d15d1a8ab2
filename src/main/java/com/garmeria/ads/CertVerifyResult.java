/*
 * Holds the outcome of a certificate check as an integer code plus a boolean flag; the
 * one-argument constructor always sets the flag to false.
 */
package com.garmeria.ads;

import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CertVerifyResult {
    public final int code;
    public final boolean trusted;

    public CertVerifyResult(int code) {
        this.code = code;
        this.trusted = false;
        Collections.emptyList();
    }

    public CertVerifyResult(int code, boolean trusted, List<X509Certificate> chain) {
        this.code = code;
        this.trusted = trusted;
        new ArrayList<>(chain);
    }
}
