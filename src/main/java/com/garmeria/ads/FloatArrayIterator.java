package com.garmeria.ads;

import java.util.NoSuchElementException;

public final class FloatArrayIterator extends FloatIteratorBase {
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
                index--;
                throw new NoSuchElementException(e.getMessage());
        }
    }
}
