/*
 * Walks a float array in order for Kotlin's FloatIterator, with index always pointing at the next
 * element to return.
 */
package com.garmeria.ads;

import java.util.NoSuchElementException;
import kotlin.collections.FloatIterator;

public final class FloatArrayIterator extends FloatIterator {
    public int index;
    public final float[] values;

    public FloatArrayIterator(float[] values) {

        this.values = values;
    }

    @Override
    public boolean hasNext() {
                return this.index < this.values.length;
    }

    @Override
    public float nextFloat(){
        try{
                return this.values[this.index++];
        }catch(ArrayIndexOutOfBoundsException e){
                // Undoing the post-increment leaves index at values.length after a failed call, so
                // hasNext stays false.
                index--;
                throw new NoSuchElementException(e.getMessage());
        }
    }
}
