/*
 * Walks a fixed array from front to back as a read-only Iterator. index is the next slot to
 * return, and remove always throws.
 */
package com.garmeria.ads;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ArrayIterator<T> implements Iterator<T> {
    public int index;
    public final T[] items;

    public ArrayIterator(T[] items) {
        this.items = items;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.index < this.items.length;
    }

    @Override // java.util.Iterator
    public final T next() {
        try {
            int i = this.index;
            this.index = i + 1;
            return this.items[i];
        } catch (ArrayIndexOutOfBoundsException e) {
            // Undo the increment so that calls past the end keep failing at the same place. For
            // example, with length 2 and index 2, next bumps index to 3, the read fails, and index
            // goes back to 2, so hasNext stays false.
            this.index--;
            throw new NoSuchElementException(e.getMessage());
        }
    }

    @Override // java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
