/*
 * Kotlin BooleanIterator that walks a boolean array from index 0 to its end.
 */
package com.garmeria.ads;

import java.util.NoSuchElementException;
import kotlin.collections.BooleanIterator;

public final class BooleanArrayIterator extends BooleanIterator {

    public int index;
    public final boolean[] array;

    public BooleanArrayIterator(boolean[] array) {
        this.array = array;
    }

    @Override
    public boolean hasNext() {
        return index < array.length;
    }

    @Override
    public boolean nextBoolean() {
        try {
            boolean[] arr = array;
            int i = index;
            // The index is advanced before the access. On an out-of-range read it is stepped back,
            // so it stays at array.length and hasNext remains false.
            index = i + 1;
            return arr[i];
        } catch (ArrayIndexOutOfBoundsException e) {
            index--;
            throw new NoSuchElementException(e.getMessage());
        }
    }
}
