/*
 * Input stream wrapper whose skip keeps calling the underlying skip until the requested count is
 * reached or the stream ends.
 */
package com.garmeria.ads;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FullySkippingInputStream extends FilterInputStream {
    public FullySkippingInputStream(InputStream in) {
        super(in);
    }

    // Keeps skipping until n bytes are skipped or the stream ends.
    @Override
    public long skip(long n) throws IOException {
        long skipped = 0;
        while (skipped < n) {
            long delta = in.skip(n - skipped);
            // A zero skip may not mean the end, so one byte is read to tell the two apart. If that
            // read returns end of stream, the partial count is returned; otherwise that byte
            // counts as skipped.
            if (delta == 0) {
                if (read() < 0) {
                    return skipped;
                }
                delta = 1;
            }
            skipped += delta;
        }
        return skipped;
    }
}
