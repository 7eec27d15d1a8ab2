/*
 * Iterates a long array from front to back without boxing, keeping the next position in index.
 */
package com.garmeria.ads;

import java.util.NoSuchElementException;
import kotlin.collections.LongIterator;

public final class LongArrayIterator extends LongIterator {
    public final long[] array;
    public int index;

    public LongArrayIterator(long[] array) {
        // A null array is rejected at construction, so hasNext and nextLong can read its length
        // without checks.
        if (array != null) {
            this.array = array;
        } else {
            CheckUtils.throwParameterIsNull("array");
            throw null;
        }
    }

    @Override
    public boolean hasNext() {
        return this.index < this.array.length;
    }

    @Override
    public long nextLong() {
        int i = this.index;
        long[] longs = this.array;
        // Past the end it throws NoSuchElementException carrying the current index; e.g. on a
        // 2-element array, a third call throws with message 2.
        if (i >= longs.length) {
            throw new NoSuchElementException(String.valueOf(this.index));
        }
        this.index = i + 1;
        return longs[i];
    }
}
