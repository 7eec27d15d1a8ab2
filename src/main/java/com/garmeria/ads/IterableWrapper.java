/*
 * Adapts a Kotlin Sequence to Iterable for for-each loops; each iterator() call asks the sequence
 * for a new iterator.
 */
package com.garmeria.ads;

import java.util.Iterator;

import kotlin.sequences.Sequence;

public final class IterableWrapper implements Iterable {
    public final Sequence source;

    public IterableWrapper(Sequence iterable) {
        this.source = iterable;
    }

    @Override
    public Iterator iterator() {
        return source.iterator();
    }
}
