/*
 * Wraps an InputStream and forwards reads, skips, mark, reset and close to it unchanged,
 * overriding only available to report the count given at construction.
 */
package com.garmeria.ads;

import java.io.IOException;
import java.io.InputStream;

public class LimitedInputStream extends InputStream {
    public final int availableBytes;
    public final InputStream stream;

    public LimitedInputStream(InputStream input, int availableBytes) {
        this.stream = input;
        this.availableBytes = availableBytes;
    }

    @Override
    public int available() {
        // The count is fixed and never reduced, so a stream built with 100 still reports 100 after
        // 10 bytes are read.
        return availableBytes;
    }

    @Override
    public void close() throws IOException {
        this.stream.close();
    }

    @Override
    public void mark(int readlimit) {
        this.stream.mark(readlimit);
    }

    @Override
    public boolean markSupported() {
        return this.stream.markSupported();
    }

    @Override
    public int read() throws IOException {
        return this.stream.read();
    }

    @Override
    public void reset() throws IOException {
        this.stream.reset();
    }

    @Override
    public long skip(long paramLong) throws IOException {
        return this.stream.skip(paramLong);
    }

    @Override
    public int read(byte[] arrayOfByte) throws IOException {
        return this.stream.read(arrayOfByte);
    }

    @Override
    public int read(byte[] arrayOfByte, int paramInt1, int paramInt2) throws IOException {
        // Both array reads forward directly to the wrapped stream instead of using InputStream's
        // default, which loops over the single-byte read.
        return this.stream.read(arrayOfByte, paramInt1, paramInt2);
    }
}
