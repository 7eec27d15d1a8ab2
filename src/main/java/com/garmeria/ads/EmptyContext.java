/*
 * Singleton empty coroutine-style context: it holds no elements, so folding returns the initial
 * value, every lookup returns null and removing any key returns the same instance.
 */
package com.garmeria.ads;

import kotlin.jvm.functions.Function2;

public final class EmptyContext implements ScopedContext {
    public static final EmptyContext INSTANCE = new EmptyContext();

    @Override
    public <R> R fold(R r, Function2<? super R, ? super Element, ? extends R> function2) {
        return r;
    }

    @Override
    public <E extends Element> E get(Key<E> key) {
        return null;
    }

    @Override
    public int hashCode() {
        // A constant hash fits a stateless singleton whose instances are all equal.
        return 0;
    }

    @Override
    public ScopedContext minusKey(Key<?> key) {
        // A null key is rejected even though the result never depends on the key.
        if (key == null) {
            CheckUtils.throwParameterIsNull("key");
            throw null;
        }
        return this;
    }

    @Override
    public String toString() {
        return "EmptyCoroutineContext";
    }
}
