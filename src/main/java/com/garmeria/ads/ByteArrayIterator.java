/*
 * Walks a byte array from index 0 as a Kotlin ByteIterator, with position counting the bytes
 * already returned.
 */
package com.garmeria.ads;

import java.util.NoSuchElementException;
import kotlin.collections.ByteIterator;

public final class ByteArrayIterator extends ByteIterator {
    public final byte[] bytes;
    public int position;

    public ByteArrayIterator(byte[] b) {
        this.bytes = b;
    }

    @Override
    public boolean hasNext() {
        return position < bytes.length;
    }

    @Override
    public byte nextByte() {
        try {
            return bytes[position++];
        } catch (ArrayIndexOutOfBoundsException ex) {
            // Undoes the increment so that position stays at the array length after a failed read
            // past the end.
            --position;
            throw new NoSuchElementException(ex.getMessage());
        }
    }
}
