/*
 * Walks a long array from index 0 upward as a Kotlin LongIterator, one element per nextLong call.
 */
package com.garmeria.ads;

import java.util.NoSuchElementException;
import kotlin.collections.LongIterator;

public final class LongArrayIterator2 extends LongIterator {
    public final long[] values;
    public int index;
    public LongArrayIterator2(long[] values) {
        this.values = values;
    }

    @Override
    public boolean hasNext() {
        return this.index < this.values.length;
    }

    @Override
    public long nextLong() {
        try {
            long[] array = this.values;
            int current = this.index;
            this.index = current + 1;
            return array[current];
        } catch (ArrayIndexOutOfBoundsException e) {
            // Reading past the end has already advanced index, so it is stepped back to stay at
            // the array length. The bounds error is rethrown as the NoSuchElementException that
            // iterators throw.
            this.index--;
            throw new NoSuchElementException(e.getMessage());
        }
    }
}
