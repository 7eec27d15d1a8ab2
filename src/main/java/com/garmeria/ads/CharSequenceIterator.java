/*
 * Walks the characters of a CharSequence in order, as a Kotlin CharIterator.
 */
package com.garmeria.ads;

import kotlin.collections.CharIterator;

public final class CharSequenceIterator extends CharIterator {
    public int index;
    public final CharSequence source;

    public CharSequenceIterator(CharSequence sequence) {
        this.source = sequence;
    }

    @Override
    public boolean hasNext() {
        // The length is reread on every call, so a sequence that changes size while being iterated
        // changes where iteration stops.
        return this.index < this.source.length();
    }

    @Override
    public char nextChar() {
        return this.source.charAt(this.index++);
    }
}
