package com.garmeria.ads;

import java.util.Iterator;

public final class IterableStub implements TypedIterable {
    public IterableStub() {
    }

    @Override // java.lang.Iterable
    public final Iterator iterator() {
        return null;
    }
}
