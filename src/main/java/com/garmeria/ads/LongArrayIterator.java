package com.garmeria.ads;

import java.util.NoSuchElementException;

public final class LongArrayIterator extends PrimitiveLongIterator {
    public final long[] array;
    public int index;

    public LongArrayIterator(long[] array) {
        if (array != null) {
            this.array = array;
        } else {
            CheckUtils.checkNotNullParameter("array");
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
        if (i >= longs.length) {
            throw new NoSuchElementException(String.valueOf(this.index));
        }
        this.index = i + 1;
        return longs[i];
    }
}
