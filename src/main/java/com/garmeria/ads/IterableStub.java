/*
 * A Kotlin Sequence whose iterator method returns null rather than an Iterator.
 */
package com.garmeria.ads;

import java.util.Iterator;

import kotlin.sequences.Sequence;

public final class IterableStub implements Sequence {
    public IterableStub() {
    }

    @Override // java.lang.Iterable
    public final Iterator iterator() {
        return null;
    }
}
