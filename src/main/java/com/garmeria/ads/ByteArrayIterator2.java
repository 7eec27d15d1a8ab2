/*
 * Kotlin ByteIterator over a byte array that rejects a null array when constructed. It checks
 * bounds before each read and reports the failing index when the array is exhausted.
 */
package com.garmeria.ads;

import java.util.NoSuchElementException;
import kotlin.collections.ByteIterator;

public final class ByteArrayIterator2 extends ByteIterator {

    public int index;
    public final byte[] array;

    public ByteArrayIterator2(byte[] array) {
        super();
        if (array == null) {
            CheckUtils.throwParameterIsNull("array");
            throw null;
        }
        this.array = array;
    }

    @Override
    public boolean hasNext() {
        return index < array.length;
    }

    @Override
    public byte nextByte() {
        // The index only moves after the bounds check, so a failed call leaves it unchanged. The
        // exception message is the index as text.
        if (index < array.length) {
            int addr = index;
            index += 1;
            return array[addr];
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append(index);
            throw new NoSuchElementException(sb.toString());
        }
    }
}
