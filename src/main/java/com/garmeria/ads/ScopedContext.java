/*
 * Keyed context: elements are looked up by a typed Key, folded together with an accumulator, or
 * removed by key to give a new context. Each Element is itself a context that carries its own key.
 */
package com.garmeria.ads;

import kotlin.jvm.functions.Function2;

public interface ScopedContext {
    <R> R fold(R initial, Function2<? super R, ? super ScopedContext.Element, ? extends R> operation);

    <E extends Element> E get(ScopedContext.Key<E> key);

    ScopedContext minusKey(ScopedContext.Key<?> key);

    public static interface Element extends ScopedContext {
        ScopedContext.Key<?> getKey();

        @Override
        <E extends ScopedContext.Element> E get(ScopedContext.Key<E> key);
    }

    public static interface Key<E extends ScopedContext.Element> {
    }
}
