package com.garmeria.ads;

import java.util.NoSuchElementException;

public final class BooleanArrayIterator extends AbstractBooleanIterator {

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
            index = i + 1;
            return arr[i];
        } catch (ArrayIndexOutOfBoundsException e) {
            index--;
            throw new NoSuchElementException(e.getMessage());
        }
    }
}
