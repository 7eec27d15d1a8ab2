/*
 * Declares a keyed context: get looks up elements by Key, plus combines contexts, minusKey removes
 * an entry, and fold accumulates over the elements.
 */
package com.garmeria.ads;

import kotlin.jvm.functions.Function2;

public interface CoroutineContext {
    /**
     * An Element is itself a context and reports its own key.
     */
    interface Element extends CoroutineContext {
        Key<?> getKey();

        @Override
        <E extends Element> E get(Key<E> key);
    }

    interface Key<E extends Element> {
    }

    CoroutineContext plus(CoroutineContext context);

    <R> R fold(R initial, Function2<? super R, ? super Element, ? extends R> operation);

    <E extends Element> E get(Key<E> key);

    CoroutineContext minusKey(Key<?> key);
}
