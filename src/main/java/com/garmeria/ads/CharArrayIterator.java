/*
 * Walks a char array from index 0 upward for Kotlin's CharIterator, with position holding the
 * index of the next char to return.
 */
package com.garmeria.ads;

import java.util.NoSuchElementException;
import kotlin.collections.CharIterator;

public final class CharArrayIterator extends CharIterator {
    public int position;
    public final char[] chars;


    public CharArrayIterator(final char[] chars) {
        this.chars = chars;
    }

    @Override
    public boolean hasNext() {
        return position < chars.length;
    }

    @Override
    public char nextChar() {
        try {
            return chars[position++];
        } catch (ArrayIndexOutOfBoundsException e) {
            // Stepping back keeps position at chars.length after a read past the end, so hasNext
            // stays false, and the array error surfaces as NoSuchElementException as iterators
            // require.
            --position;
            throw new NoSuchElementException(e.getMessage());
        }
    }

}
