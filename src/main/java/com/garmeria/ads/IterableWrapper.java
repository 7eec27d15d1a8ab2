package com.garmeria.ads;

import java.util.Iterator;

public final class IterableWrapper implements Iterable {
    public final TypedIterable source;

    public IterableWrapper(TypedIterable iterable) {
        this.source = iterable;
    }

    @Override
    public Iterator iterator() {
        return source.iterator();
    }
}
