/*
 * Walks a short array in order for Kotlin's ShortIterator and turns a read past the end into
 * NoSuchElementException.
 */
package com.garmeria.ads;

import java.util.NoSuchElementException;
import kotlin.collections.ShortIterator;

public final class ShortArrayIterator extends ShortIterator {
    public final short[] data;
    public int position = 0;

    public ShortArrayIterator(short[] data) {
        this.data = data;
    }

    @Override
    public boolean hasNext() {
        return this.position < this.data.length;
    }

    @Override
    public short nextShort() {
        try {
            return this.data[this.position++];
        } catch (ArrayIndexOutOfBoundsException e) {
            // Undo the increment so that a failed read leaves position at the array length.
            this.position--;
            throw new NoSuchElementException(e.getMessage());
        }
    }
}
