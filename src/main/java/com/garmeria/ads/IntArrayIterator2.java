/*
 * Iterates an int array in order and hands out primitive ints without boxing them.
 */
package com.garmeria.ads;

import java.util.NoSuchElementException;
import kotlin.collections.IntIterator;

public final class IntArrayIterator2 extends IntIterator {
    public final int[] array;
    public int index = 0;

    public IntArrayIterator2(int[] array) {
        this.array = array;
    }

    @Override
    public boolean hasNext() {
        return index < array.length;
    }

    @Override
    public int nextInt() {
        try {
            return array[index++];
        } catch (ArrayIndexOutOfBoundsException e) {
            // index++ has already moved past the end, so it is undone before rethrowing. hasNext
            // stays false, and each further call throws the same way.
            index--;
            throw new NoSuchElementException(e.getMessage());
        }
    }
}
