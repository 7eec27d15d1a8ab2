/*
 * Walks a short array from index 0 to its end, returning one element per nextShort call.
 */
package com.garmeria.ads;

import java.util.NoSuchElementException;
import kotlin.collections.ShortIterator;

public final class ShortArrayIterator2 extends ShortIterator {
    public int index;
    public final short[] array;

    public ShortArrayIterator2(short[] array) {
        // A null array is rejected through CheckUtils.throwParameterIsNull before any field is
        // set.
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
    public short nextShort() {
        int i = index;
        short[] array = this.array;
        // Reading past the end throws NoSuchElementException with the current index. A 2-element
        // array fails on the third call with 2.
        if (i >= array.length) {
            throw new NoSuchElementException(String.valueOf(index));
        }
        index = i + 1;
        return array[i];
    }
}
