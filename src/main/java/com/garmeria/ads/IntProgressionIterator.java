/*
 * Iterates an arithmetic progression from first toward last by step, and stops once the value
 * equal to last has been returned.
 */
package com.garmeria.ads;

import java.util.NoSuchElementException;
import kotlin.collections.IntIterator;

public final class IntProgressionIterator extends IntIterator {
    public final int step;
    public final int last;

    public boolean hasNext;
    public int next;

    public IntProgressionIterator(int first, int last, int step) {
        this.step = step;
        this.last = last;
        // An empty range, such as first 5, last 3 and step 1, starts with hasNext false and next
        // set to last.
        hasNext = step > 0 ? first <= last : first >= last;
        next = hasNext ? first : last;
    }

    @Override
    public boolean hasNext() {
        return hasNext;
    }

    @Override
    public int nextInt() {
        int value = next;
        // Only equality with last ends iteration, so last must be reachable from first in whole
        // steps. For example, 1 to 5 by 2 yields 1, 3 and 5.
        if (value == last) {
            if (!hasNext) {
                throw new NoSuchElementException();
            }
            hasNext = false;
        } else {
            next = value + step;
        }
        return value;
    }
}
