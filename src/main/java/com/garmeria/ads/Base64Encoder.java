/*
 * Holds the settings and running state of one Base64 encoding, derived from android.util.Base64
 * flags.
 */
package com.garmeria.ads;

import android.util.Base64;

/** The state of one Base64 encoding that ut.base64Encode runs (flags as android.util.Base64's). */
public final class Base64Encoder {
    public final boolean doPadding;
    public final boolean doNewline;
    public final boolean doCr;
    public final byte[] alphabet;
    public final byte[] tail;
    public int tailLen;
    public int count;
    public int op;
    public byte[] output;

    public Base64Encoder(int flags, byte[] output, byte[] tail) {
        this.output = output;
        this.doPadding = (flags & Base64.NO_PADDING) == 0;
        this.doNewline = (flags & Base64.NO_WRAP) == 0;
        this.doCr = (flags & Base64.CRLF) != 0;
        this.alphabet = (flags & Base64.URL_SAFE) == 0 ? Base64Tables.ENCODE : Base64Tables.ENCODE_WEBSAFE;
        // Holds up to 2 input bytes left over between calls, since Base64 encodes whole groups of
        // 3 bytes.
        this.tail = tail != null ? tail : new byte[2];
        // 19 groups of 4 characters make 76-character lines; -1 means lines are never wrapped.
        this.count = doNewline ? 19 : -1;
    }
}
